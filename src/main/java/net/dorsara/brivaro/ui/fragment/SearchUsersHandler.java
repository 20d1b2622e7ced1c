/*
 * Receives the result of one search request, for one query and one page, and writes it back into
 * SearchPeopleFragment. disableView marks the fragment as loading, shows the adapter's searching
 * state and records the query in analytics. enableView and onError clear those states, and onError
 * also passes the error to the hosting BaseActivity with a retry dialog. onSuccess applies a
 * matching response to the paging fields and the adapter.
 */
package net.dorsara.brivaro.ui.fragment;

import android.text.TextUtils;
import android.util.Log;

import net.dorsara.brivaro.ui.activity.BaseActivity;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;

import unnamed.Analytics2;
import unnamed.ApiError;
import unnamed.ErrorDialog;
import unnamed.SearchUserResponse;

class SearchUsersHandler extends ButtonStateCallback<SearchUserResponse, ApiError> {

    final SearchPeopleFragment fragment;
    final int page;
    final String query;

    SearchUsersHandler(SearchPeopleFragment fragment, int page, String query) {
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
        Analytics2.INSTANCE.trackText(fragment.searchQuery);
        fragment.isLoading = true;
        fragment.adapter.setSearching(true);
    }

    @Override
    public void onError(ApiError apiError) {
        fragment.isLoading = false;
        fragment.adapter.setSearching(false);
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).handleError(apiError, new ErrorDialog("searchUser", new SearchRetryCallback(this)));
        }
    }

    @Override
    public void onSuccess(SearchUserResponse response) {
        // Drops stale responses. Example: typing "abc" and then "abcd" sends two requests; if the
        // "abc" reply arrives after searchQuery has become "abcd", it is ignored and does not
        // overwrite the newer results.
        if (!TextUtils.equals(query, fragment.searchQuery)) {
            return;
        }
        fragment.currentPage = page;
        fragment.hasMorePages = response.getHasMore();

        // Only page 1 replaces the list; later pages are appended to it.
        if (page == 1) {
            fragment.adapter.clearUsers(false);
            fragment.resetLayoutManager();
        }

        fragment.adapter.addUsers(response.getSearchUserList());

        Log.d(SearchPeopleFragment.TAG, "***** Total Items in Search User List = " + fragment.adapter.getItemCount() + " *****");
    }

}
