/*
 * Retry action for a failed boutique search: reissues the failed callback's query and page through
 * the fragment's loadSearchPage.
 */
package net.dorsara.brivaro.ui.fragment;

import unnamed.ErrorDialog;

class SearchBoutiqueRetry implements ErrorDialog.RetryCallback {

    final SearchBoutiqueCallback callback;

    SearchBoutiqueRetry(SearchBoutiqueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        callback.fragment.loadSearchPage(callback.query, callback.page);
    }
}
