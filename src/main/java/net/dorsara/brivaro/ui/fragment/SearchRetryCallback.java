/*
 * Retry action for the search error dialog: it reruns the search on the handler's fragment with
 * the same query and page that failed.
 */
package net.dorsara.brivaro.ui.fragment;

import unnamed.ErrorDialog;

class SearchRetryCallback implements ErrorDialog.RetryCallback {

    final SearchUsersHandler handler;

    SearchRetryCallback(SearchUsersHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRetry() {
        handler.fragment.loadSearchResults(handler.query, handler.page);
    }
}
