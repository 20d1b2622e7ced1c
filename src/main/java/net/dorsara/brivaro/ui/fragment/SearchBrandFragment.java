/*
 * Shows brand search results in a two-column staggered grid and pages through them. Text from
 * SearchFragment arrives via onTextChanged. searchBrands sends a request for queries of three or
 * more characters, and a BrandSearchHandler writes the result back into isLoading, hasMore,
 * currentPage and brands. Scrolling near the end requests currentPage + 1, and swipe-to-refresh
 * reloads page 1 of currentQuery. Tapping a card opens the brand detail, tapping its image goes
 * through ArNavigator, and a long press shows the image full screen.
 */
package net.dorsara.brivaro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.activity.ItemDetailActivity;
import net.dorsara.brivaro.ui.adapter.SearchBrandsAdapter;
import net.dorsara.brivaro.util.ArNavigator;
import net.dorsara.brivaro.util.DisplayUtils;
import net.dorsara.brivaro.util.FullScreenImageDialog;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.brivaro.util.ItemLongClickListener;
import net.dorsara.simplerestclienthandler.base.ResponseHandler;

import unnamed.BrandModel;
import unnamed.BrandsApi;
import unnamed.CardFormatter;
import unnamed.TextChangeListener;

public class SearchBrandFragment extends ListenerFragment implements TextChangeListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SearchBrandFragment.class.getSimpleName();
    public static String CATEGORY_ID_EXTRA = "EXTRA_CATEGORY_ID";
    /**
     * Set and cleared by BrandSearchHandler; while true the scroll listener requests no further
     * page.
     */
    boolean isLoading;
    /**
     * Taken from the last accepted result; false stops scroll paging.
     */
    boolean hasMore;
    /**
     * Page number of the last accepted result, so the next scroll load asks for currentPage + 1.
     */
    int currentPage;
    /**
     * Last query actually sent, always three or more characters unless reset to empty. It is used
     * by refresh, paging and the handler's staleness check, while queryText holds the raw text,
     * which may be shorter.
     */
    String currentQuery = "";
    List<BrandModel> brands = new ArrayList<>();
    SearchBrandsAdapter adapter;
    String queryText = "";
    @BindView(R.id.searchResult_recyclerView)
    protected RecyclerView mImagesRecyclerView;
    @BindView(R.id.searchResult_swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    private StaggeredGridLayoutManager layoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private String categoryId;
    private int instanceId;
    private ItemCallback<BrandModel> onBrandClick = new ItemCallback<BrandModel>() {
        @Override
        public void onItemChanged(@NonNull BrandModel brand, int position) {
            openBrandDetail(brand);
        }
    };
    private ItemLongClickListener<BrandModel> onBrandLongClick = new ItemLongClickListener<BrandModel>() {
        @Override
        public boolean onItemLongClick(View view, @NonNull BrandModel brand, int position) {
            // Shows nothing while detached; the listener returns false in every case.
            if (getActivity() != null)
                FullScreenImageDialog.showFullScreenImage(getActivity(), brand.getImageUrl());
            return false;
        }
    };
    private ItemCallback<BrandModel> onBrandImageClick = new ItemCallback<BrandModel>() {
        @Override
        public void onItemChanged(@NonNull BrandModel brand, int position) {
            setListener(ArNavigator.openArForStore(getActivity(), brand.getStore()), true);
        }
    };

    public SearchBrandFragment() {
        super(R.layout.fragment_search_results);
    }

    private void setupSwipeRefresh() {
        // The gesture stays off until a query long enough to search has been sent; searchBrands
        // turns it on and off.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupAdapter() {
        // Column width is computed for two spans to match the two-column grid the RecyclerView is
        // given.
        int colWidth = DisplayUtils.computeColumnWidthForSpan(getActivity(), 2);
        adapter = new SearchBrandsAdapter(
                getActivity(),
                brands,
                colWidth,
                onBrandClick,
                onBrandImageClick,
                onBrandLongClick);

        setupRecyclerView();
        adapter.setQuery(queryText);
    }

    private void openBrandDetail(BrandModel brand) {
        startActivity(ItemDetailActivity.newBrandIntent(getActivity(), false, brand));
    }

    public static SearchBrandFragment newInstance() {
        SearchBrandFragment fragment = new SearchBrandFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The category id is read only when the arguments carry that key; otherwise it stays null.
        if (getArguments() != null) {
            if (getArguments().containsKey(CATEGORY_ID_EXTRA))
                categoryId = getArguments().getString(CATEGORY_ID_EXTRA);
        }

        ButterKnife.bind(this, view);

        // Assigned only while still zero, so a view recreated for the same fragment instance keeps
        // its first id.
        if (instanceId == 0) instanceId = CardFormatter.nextId();
        setupSwipeRefresh();
        setupAdapter();
        // Initial load: on a new fragment currentQuery is empty, so this only turns the swipe off;
        // after the view is recreated it reloads page 1 of the last query.
        onRefresh();

        return view;
    }

    /**
     * Every brand request passes through here, from text changes, refresh, scroll paging and
     * retry. currentQuery is updated before the request so the handler can tell whether its
     * response is still wanted.
     */
    final void searchBrands(String searchQuery, int pageNo) {

        // Searches start at three characters
        if (searchQuery == null || searchQuery.length() < 3) {
            // A too-short query sends nothing and keeps the current list and currentQuery as they
            // are.
            swipeRefreshLayout.setEnabled(false);
            return;
        }

        swipeRefreshLayout.setEnabled(true);
        currentQuery = searchQuery;
        FirebaseCrashlytics.getInstance().log("Search Brands. Query = " + searchQuery + "; Page No. = " + pageNo);

        BrandsApi.searchBrands(
                new ResponseHandler<>(new BrandSearchHandler(this, pageNo, searchQuery)),
                searchQuery, pageNo, TAG);
    }

    /**
     * Called by BrandSearchHandler for page 1; the new layout manager drops the old scroll
     * position. The scroll listener reads the layoutManager field on each event, so it picks up
     * this manager.
     */
    final void initLayoutManager() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mImagesRecyclerView.setHasFixedSize(true);
        mImagesRecyclerView.setLayoutManager(layoutManager);
        mImagesRecyclerView.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mImagesRecyclerView.setHasFixedSize(true);
        mImagesRecyclerView.setLayoutManager(layoutManager);
        mImagesRecyclerView.setAdapter(adapter);
        mImagesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    // A staggered grid reports one first-visible position per span; the first
                    // span's value is used.
                    int positions[] = layoutManager.findFirstVisibleItemPositions(null);
                    if (positions != null && positions.length > 0)
                        firstVisibleItem = positions[0];

                    // Loads the next page when nothing is loading, more pages exist and the
                    // visible block reaches the end: with 20 items, first visible 14 and 6
                    // children, 14 + 6 >= 20 requests currentPage + 1.
                    if (!isLoading && hasMore) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            int pageToLoad = currentPage + 1;

                            searchBrands(currentQuery, pageToLoad);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the last text received, even if too short to search, so SearchFragment can tell
     * whether this tab already has the current text.
     */
    @Override
    public String getText() {
        return queryText;
    }

    /**
     * Reloads from page 1 of the last sent query; the handler clears the list before adding the
     * new results.
     */
    @Override
    public void onRefresh() {
        searchBrands(currentQuery, 1);
    }

    /**
     * Empty text resets currentQuery and clears the list. Text of one or two characters still
     * reaches searchBrands, which sends nothing and leaves the shown results in place.
     */
    @Override
    public void onTextChanged(String query) {
        queryText = query;
        adapter.setQuery(query);

        if (!query.isEmpty()) searchBrands(query, 1);
        else {
            currentQuery = "";
            swipeRefreshLayout.setEnabled(false);
            brands.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
