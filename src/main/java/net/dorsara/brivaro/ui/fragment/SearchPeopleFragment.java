/*
 * Runs a paged user search. Text from onTextChanged is stored as the pending query, and queries of
 * three or more characters are sent through ApiClient with a SearchUsersHandler that reports back
 * into this fragment's package-visible fields. Page 1 is requested on each new text or
 * pull-to-refresh, and further pages are requested when a downward scroll reaches the end of the
 * two-column staggered grid. The handler's callbacks keep the isLoading, hasMorePages and
 * currentPage fields in step with the adapter.
 */
package net.dorsara.brivaro.ui.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.activity.InviteEntourageActivity;
import net.dorsara.brivaro.ui.activity.NewCommunityUserActivity;
import net.dorsara.brivaro.ui.adapter.SearchPeopleAdapter;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.simplerestclienthandler.base.CallbackWrapper;

import unnamed.ApiClient;
import unnamed.CardFormatter;
import unnamed.SearchUser;
import unnamed.TextChangeListener;

public class SearchPeopleFragment extends BaseFragment implements TextChangeListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SearchPeopleFragment.class.getSimpleName();

    @BindView(R.id.searchResult_swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchResult_recyclerView)
    protected RecyclerView mImagesRecyclerView;

    private int columnCount;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Written by SearchUsersHandler: set while a request is in flight and cleared on completion or
     * error, so that scrolling does not start a second page load meanwhile.
     */
    boolean isLoading;
    boolean hasMorePages;
    int currentPage;
    String searchQuery = "";
    SearchPeopleAdapter adapter;

    /**
     * The latest text received, even when it is too short to search. It is reapplied to each new
     * adapter so that a rebuilt view keeps the highlighted query.
     */
    private String pendingQuery = "";

    private int firstVisiblePosition, visibleItemCount, totalItemCount;

    public SearchPeopleFragment() {
        super(R.layout.fragment_search_results);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        adapter = new SearchPeopleAdapter(getActivity(), communityUserListener, inviteListener);
        setupRecyclerView();
        adapter.setQuery(pendingQuery);
    }

    public static SearchPeopleFragment newInstance() {
        return new SearchPeopleFragment();
    }

    final void loadSearchResults(String query, int pageNo) {
        // Queries shorter than three characters never reach the API. searchQuery keeps its
        // previous value here, so for "ab" the last valid query stays the one that paging and
        // refresh use.
        if (query == null || query.length() < 3) {
            swipeRefreshLayout.setEnabled(false);
            return;
        }
        swipeRefreshLayout.setEnabled(true);
        // Set before the request so that SearchUsersHandler.onSuccess can drop responses whose
        // query no longer matches.
        searchQuery = query;
        FirebaseCrashlytics.getInstance().log("Search Store API. Query = " + query + "; pageNo = " + pageNo);
        ApiClient.searchUsers(new CallbackWrapper<>(new SearchUsersHandler(this, pageNo, query)), query, pageNo, TAG);
    }

    /**
     * Called by the handler for page 1 after the list is cleared. The scroll listener reads the
     * layoutManager field on each scroll, so it picks up this new instance.
     */
    final void resetLayoutManager() {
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
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        firstVisiblePosition = firstVisibleItems[0];
                    }
                    // Load the next page once the end of the list is reached
                    if (!isLoading) {
                        // Example: with 6 children visible, a first visible position of 14 and 20
                        // items in total, 6 + 14 >= 20, so page currentPage + 1 is requested.
                        // currentPage only advances when a page succeeds, so a failed page is
                        // asked for again on the next scroll.
                        if (hasMorePages && (visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                            loadSearchResults(searchQuery, currentPage + 1);
                        }
                    }
                }
            }
        });
    }

    private ItemCallback inviteListener = new ItemCallback<Object>() {
        @Override
        public void onItemClick(Object item) {
            startActivity(InviteEntourageActivity.IntentFactory.newIntent(getContext()));
        }

        @Override
        public void onItemChanged(Object item, int position) {
            startActivity(InviteEntourageActivity.IntentFactory.newIntent(getContext()));
        }
    };

    private ItemCallback<SearchUser> communityUserListener = new ItemCallback<SearchUser>() {
        @Override
        public void onItemClick(@NonNull SearchUser item) {
            startActivity(NewCommunityUserActivity.CommunityUserIntentFactory.createIntent(getContext(), item.getId()));
        }
    };

    @Nullable
    @Override
    public String getText() {
        return pendingQuery;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        if (columnCount == 0) {
            columnCount = CardFormatter.getColumnCount();
        }

        setupSwipeRefresh();
        initAdapter();
        // On a first creation searchQuery is empty and this only leaves refresh disabled. When the
        // view is rebuilt, page 1 of the last valid query is loaded again into the new adapter.
        onRefresh();

        return view;
    }

    @Override
    public void onRefresh() {
        loadSearchResults(searchQuery, 1);
    }

    @Override
    public void onTextChanged(String text) {
        pendingQuery = text;
        adapter.setQuery(text);
        // Clearing the text resets searchQuery to empty, so later refreshes and scroll paging stop
        // at the length check in loadSearchResults.
        if (!text.isEmpty()) {
            loadSearchResults(text, 1);
        } else {
            searchQuery = "";
            swipeRefreshLayout.setEnabled(false);
            adapter.clearUsers(true);
        }
    }

}
