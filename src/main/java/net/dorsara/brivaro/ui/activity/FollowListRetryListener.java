/*
 * Retry action for the follow-list error dialog: it calls loadFollowUsers again with the user id
 * and follow type kept in the failed request's callback.
 */
package net.dorsara.brivaro.ui.activity;

import unnamed.ErrorDialog;

class FollowListRetryListener implements ErrorDialog.RetryCallback {
    final FollowListCallback callback;

    FollowListRetryListener(FollowListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        callback.activity.loadFollowUsers(callback.userId, callback.followType);
    }
}
