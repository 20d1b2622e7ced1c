/*
 * Receives the outcome of one brand search request for a fixed page and query and writes it into
 * SearchBrandFragment's package-visible fields: the loading flag, paging state, brand list and
 * adapter. SearchBrandFragment.searchBrands creates one handler per request. On error it gives the
 * activity an ErrorDialog whose BrandSearchRetry repeats the same request.
 */
package net.dorsara.brivaro.ui.fragment;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import net.dorsara.brivaro.ui.activity.BaseActivity;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;

import unnamed.Analytics2;
import unnamed.ApiError;
import unnamed.BrandModel;
import unnamed.BrandSearchResult;
import unnamed.ErrorDialog;

class BrandSearchHandler extends ButtonStateCallback<BrandSearchResult, ApiError> {

    final SearchBrandFragment fragment;
    final int page;
    final String query;

    BrandSearchHandler(SearchBrandFragment fragment, int page, String query) {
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
        // Records fragment.currentQuery, which searchBrands has already set to this request's
        // query before creating the handler.
        Analytics2.INSTANCE.trackText(fragment.currentQuery);

        fragment.isLoading = true;
        fragment.adapter.setSearching(true);
    }

    @Override
    public void onError(ApiError error) {
        fragment.isLoading = false;
        fragment.adapter.setSearching(false);

        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).handleError(error, new ErrorDialog("searchBrand", new BrandSearchRetry(this)));
        }
    }

    @Override
    public void onSuccess(BrandSearchResult result) {
        // Drops responses for a query that is no longer current: if "shoe" is pending when the
        // user's text becomes "shoes", currentQuery is "shoes" and the "shoe" result is discarded.
        if (!TextUtils.equals(query, fragment.currentQuery)) {
            return;
        }
        fragment.currentPage = page;
        fragment.hasMore = result.hasMore();

        // Page 1 replaces the list and installs a fresh layout manager, returning the grid to the
        // top; later pages append to what is shown.
        if (page == 1) {
            fragment.brands.clear();
            fragment.initLayoutManager();
        }
        List<BrandModel> brandModelList = result.getBrands();
        fragment.brands.addAll(brandModelList);
        fragment.adapter.setSuggestions(result.getSuggestions());
        fragment.adapter.notifyDataSetChanged();

        Log.d(SearchBrandFragment.TAG, "***** Total Items in Brand Search List = " + fragment.adapter.getItemCount() + " *****");
    }
}
