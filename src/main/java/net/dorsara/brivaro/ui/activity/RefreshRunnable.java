/*
 * Refreshes the activity's toolbar title and cart state when the delayed post from a page load
 * runs.
 */
package net.dorsara.brivaro.ui.activity;

class RefreshRunnable implements Runnable {
    final DiscoveryImagesHandler handler;

    RefreshRunnable(DiscoveryImagesHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.refreshTitle();
    }
}
