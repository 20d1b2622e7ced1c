/*
 * Retry callback for a failed item search; it runs searchItems again with the handler's query and
 * page.
 */
package net.dorsara.brivaro.ui.fragment;

import unnamed.ErrorDialog;

class ItemSearchRetry implements ErrorDialog.RetryCallback {
    final ItemSearchHandler handler;

    ItemSearchRetry(ItemSearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRetry() {
        handler.fragment.searchItems(handler.query, handler.page);
    }
}
