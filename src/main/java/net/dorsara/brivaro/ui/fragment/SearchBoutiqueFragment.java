/*
 * Shows boutique search results in a two-column staggered grid and loads them page by page as the
 * user types and scrolls. onTextChanged starts page 1 for any non-empty text, loadSearchPage sends
 * a request only for queries of three or more characters, and SearchBoutiqueCallback writes
 * results back into items, currentQuery, currentPage, hasMorePages and isLoading. Scrolling down
 * to the end requests the next page while no load runs and more pages exist; pull-to-refresh
 * reloads page 1. Clearing the text empties the list and turns refresh off.
 */
package net.dorsara.brivaro.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import net.dorsara.brivaro.ui.activity.NewCommunityUserActivity;
import net.dorsara.brivaro.ui.adapter.SearchBoutiqueAdapter;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.simplerestclienthandler.base.ResponseHandler;

import unnamed.BoutiqueItem;
import unnamed.CardFormatter;
import unnamed.SearchApi;
import unnamed.TextChangeListener;

public class SearchBoutiqueFragment extends BaseFragment implements TextChangeListener , SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SearchBoutiqueFragment.class.getSimpleName();

    SearchBoutiqueAdapter adapter;
    /**
     * Shared with the adapter and with SearchBoutiqueCallback, which clears and appends to it; the
     * adapter is notified after each change.
     */
    List<BoutiqueItem> items = new ArrayList<>();

    private String searchText = "";
    private int sessionId;
    /**
     * Query of the latest request; callbacks compare against it to drop stale replies. Empty while
     * no search is active.
     */
    String currentQuery = "";
    int currentPage;
    boolean hasMorePages;
    /**
     * True from request start until its response or error; while set, the scroll listener requests
     * no further page.
     */
    boolean isLoading;

    private int firstVisibleItem;
    private StaggeredGridLayoutManager layoutManager;

    @BindView(R.id.searchResult_swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchResult_recyclerView)
    protected RecyclerView mImagesRecyclerView;
    private int totalItemCount;
    private int visibleItemCount;

    /**
     * Tapping an item opens that item's user together with its store; skipped while detached.
     */
    private ItemCallback<BoutiqueItem> itemClickListener = new ItemCallback<BoutiqueItem>() {
        @Override
        public void onItemChanged(@NonNull BoutiqueItem item, int position) {
            Context context = getContext();
            if (context != null) {
                startActivity(
                        NewCommunityUserActivity.CommunityUserIntentFactory.createIntentWithStore(
                                context,
                                item.getUser().getId(),
                                false));
            }
        }
    };

    public SearchBoutiqueFragment() {
        super(R.layout.fragment_search_results);
    }

    private void setupRefresh() {
        // Stays off until a query of three or more characters is loaded.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupAdapter() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        adapter = new SearchBoutiqueAdapter(
                getActivity(),
                items,
                itemClickListener);
        // The adapter must be assigned first, because setupRecyclerView attaches it to the
        // RecyclerView.
        setupRecyclerView();
        adapter.setQuery(searchText);
    }

    public static SearchBoutiqueFragment newInstance() {
        return new SearchBoutiqueFragment();
    }

    final void loadSearchPage(String query, int pageNo) {
        // A query such as "ab" sends no request and turns refresh off.
        if (query == null || query.length() < 3) {
            swipeRefreshLayout.setEnabled(false);
            return;
        }

        swipeRefreshLayout.setEnabled(true);
        // Set before the request so the new callback's query matches and any older callback's does
        // not.
        currentQuery = query;

        FirebaseCrashlytics.getInstance().log(
                "Search Boutique API. "
                        + "Query = " + query
                        + "; pageNo = " + pageNo);
        SearchApi.searchBoutique(
                new ResponseHandler<>(
                        new SearchBoutiqueCallback(this, pageNo, query)),
                query,
                pageNo,
                TAG);
    }

    /**
     * A fresh layout manager drops the previous scroll position. The scroll listener added in
     * setupRecyclerView stays attached and reads the layoutManager field, which now holds this new
     * instance.
     */
    final void setupLayoutManager() {
        layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL);
        mImagesRecyclerView.setHasFixedSize(true);
        mImagesRecyclerView.setLayoutManager(layoutManager);
        mImagesRecyclerView.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL);

        mImagesRecyclerView.setHasFixedSize(true);
        mImagesRecyclerView.setLayoutManager(layoutManager);
        mImagesRecyclerView.setAdapter(adapter);
        // Loads the next page once the end of the list is reached while scrolling down
        mImagesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if(dy > 0 ) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    // With two spans this yields one position per span; the first span's position
                    // is used.
                    int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                    if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0) {
                        firstVisibleItem = firstVisibleItemPositions[0];
                    }

                    if (!isLoading && hasMorePages) {
                        // Example: 6 children laid out, first visible position 14, 20 items in
                        // total; 6 + 14 = 20 reaches the end, so page currentPage + 1 is
                        // requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loadSearchPage(currentQuery, currentPage + 1);
                        }
                    }
                }
            }
        });
    }

    @Override
    public String getText() {
        return searchText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);

        // A session id is taken only while the field is still 0, so view re-creation keeps the
        // existing one.
        if (sessionId == 0) {
            sessionId = CardFormatter.getSessionId();
        }

        setupRefresh();
        setupAdapter();
        // On first creation currentQuery is empty, shorter than three characters, so nothing is
        // requested.
        onRefresh();

        return root;
    }

    @Override
    public void onRefresh() {
        loadSearchPage(currentQuery, 1);
    }

    @Override
    public void onTextChanged(String text) {
        searchText = text;
        adapter.setQuery(text);

        // text must be non-null, since isEmpty is called on it.
        if (!text.isEmpty()) {
            loadSearchPage(text, 1);
        } else {
            // Resetting currentQuery makes any reply still in flight fail the callback's query
            // check.
            currentQuery = "";
            isLoading = false;
            adapter.setSearching(false);
            swipeRefreshLayout.setEnabled(false);
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
