/*
 * Retry callback for a failed brand search; it reissues the same query and page through the
 * fragment held by the handler.
 */
package net.dorsara.brivaro.ui.fragment;

import unnamed.ErrorDialog;

class BrandSearchRetry implements ErrorDialog.RetryCallback {
    final BrandSearchHandler handler;

    BrandSearchRetry(BrandSearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRetry() {
        handler.fragment.searchBrands(handler.query, handler.page);
    }
}
