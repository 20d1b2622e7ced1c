/*
 * Receives the outcome of one item search request for a fixed page and query and writes it into
 * SearchItemFragment's package-visible fields: the loading flag, paging state, search token,
 * product list and adapter. SearchItemFragment.searchItems creates one handler per request. On
 * error it gives the activity an ErrorDialog whose ItemSearchRetry repeats the same request.
 */
package net.dorsara.brivaro.ui.fragment;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import net.dorsara.brivaro.ui.activity.BaseActivity;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;

import unnamed.Analytics2;
import unnamed.ApiError;
import unnamed.ErrorDialog;
import unnamed.ItemSearchResult;
import unnamed.Product;

class ItemSearchHandler extends ButtonStateCallback<ItemSearchResult, ApiError> {

    final SearchItemFragment fragment;
    final int page;
    final String query;

    ItemSearchHandler(SearchItemFragment fragment, int page, String query) {
        super();
        this.fragment = fragment;
        this.page = page;
        this.query = query;
    }

    @Override
    public void enableView() {

        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.isLoading = false;
        fragment.adapter.setSearching(false);
    }

    @Override
    public void disableView() {
        // Records fragment.currentQuery, which searchItems sets to this request's query before
        // building the handler.
        Analytics2.INSTANCE.trackText(fragment.currentQuery);

        fragment.isLoading = true;
        fragment.adapter.setSearching(true);
    }

    @Override
    public void onError(ApiError error) {
        fragment.isLoading = false;
        fragment.adapter.setSearching(false);

        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).handleError(error, new ErrorDialog("searchItem", new ItemSearchRetry(this)));
        }
    }

    @Override
    public void onSuccess(ItemSearchResult result) {
        // A response whose query no longer matches currentQuery belongs to older text and is
        // ignored, leaving paging state and the list untouched.
        if (!TextUtils.equals(query, fragment.currentQuery)) {
            return;
        }
        fragment.currentPage = page;
        // The token from the latest accepted page replaces the previous one and is later passed
        // along when an item detail is opened.
        fragment.searchToken = result.getSearchToken();
        fragment.hasMore = result.hasMore();

        // Page 1 clears the old results and resets the grid with a new layout manager; any other
        // page appends.
        if (page == 1) {
            fragment.items.clear();
            fragment.initLayoutManager();
        }
        List<Product> brandModelList = result.getItems();
        fragment.items.addAll(brandModelList);
        fragment.adapter.notifyDataSetChanged();

        Log.d(SearchItemFragment.TAG, "***** Total Items in Item Search List = " + fragment.adapter.getItemCount() + " *****");
    }
}
