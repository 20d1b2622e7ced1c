/*
 * Lets the error dialog retry a failed request by reloading the same page number the failed
 * handler was created for.
 */
package net.dorsara.brivaro.ui.activity;

import unnamed.ErrorDialog;

class RetryCallback implements ErrorDialog.RetryCallback {
    final DiscoveryImagesHandler handler;

    RetryCallback(DiscoveryImagesHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRetry() {
        handler.activity.loadPage(handler.page);
    }
}
