/*
 * Handles one boutique search request for a SearchBoutiqueFragment, keeping the query and page it
 * was issued for. Results are applied only while that query is still the fragment's currentQuery,
 * so a reply to an older query is ignored after the user types further. It writes the fragment's
 * loading flag, page counters, item list and adapter directly; page 1 replaces the list and later
 * pages append. Errors offer a retry through SearchBoutiqueRetry with the same query and page.
 */
package net.dorsara.brivaro.ui.fragment;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import net.dorsara.brivaro.ui.activity.BaseActivity;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;

import unnamed.Analytics2;
import unnamed.ApiError;
import unnamed.BoutiqueItem;
import unnamed.ErrorDialog;
import unnamed.SearchPage;

class SearchBoutiqueCallback extends ButtonStateCallback<SearchPage, ApiError> {

    final String query;
    final int page;
    final SearchBoutiqueFragment fragment;

    SearchBoutiqueCallback(SearchBoutiqueFragment fragment, int pageNo, String query) {
        this.fragment = fragment;
        this.page = pageNo;
        this.query = query;
    }

    private boolean isCurrentQuery() {
        return TextUtils.equals(query, fragment.currentQuery);
    }

    @Override
    public void enableView() {
        if (!isCurrentQuery()) {
            return;
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.isLoading = false;
        fragment.adapter.setSearching(false);
    }

    @Override
    public void disableView() {
        // Unlike the other callbacks this has no query check, and it tracks fragment.currentQuery
        // rather than this callback's own query.
        Analytics2.INSTANCE.trackText(fragment.currentQuery);
        fragment.isLoading = true;
        fragment.adapter.setSearching(true);
    }

    @Override
    public void onError(ApiError error) {
        if (!isCurrentQuery()) {
            return;
        }
        fragment.isLoading = false;
        fragment.adapter.setSearching(false);
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).handleError(
                    error,
                    new ErrorDialog("searchBoutique", new SearchBoutiqueRetry(this)));
        }
    }

    @Override
    public void onSuccess(SearchPage searchPage) {
        if (!isCurrentQuery()) {
            return;
        }
        // currentPage advances only on success; if page 3 fails, currentPage stays 2 and the next
        // scroll asks for page 3 again.
        fragment.currentPage = page;
        fragment.hasMorePages = searchPage.hasMore();
        // Page 1, from a new query or a refresh, clears old results and rebuilds the layout
        // manager, resetting the grid.
        if (this.page == 1) {
            fragment.items.clear();
            fragment.setupLayoutManager();
        }

        List<BoutiqueItem> items = searchPage.getItems();
        fragment.items.addAll(items);
        fragment.adapter.notifyDataSetChanged();
        Log.d(SearchBoutiqueFragment.TAG, "***** Total Items in Store Search List = " + fragment.adapter.getItemCount() + " *****");
    }
}
