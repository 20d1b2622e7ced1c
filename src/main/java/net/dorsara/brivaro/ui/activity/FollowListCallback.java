/*
 * Routes the outcome of a follow-list request into UserListingActivity: b and c hide and show its
 * progress dialog, d hands over the users, and a shows an error dialog whose retry repeats the
 * request with the stored user id and follow type.
 */
package net.dorsara.brivaro.ui.activity;

import java.util.List;

import net.dorsara.simplerestclienthandler.base.h;

import unnamed.ApiError;
import unnamed.ErrorDialog;
import unnamed.User;

class FollowListCallback extends h<List<User>, ApiError> {
    final UserListingActivity activity;
    final String userId;
    final int followType;

    FollowListCallback(UserListingActivity activity, String userId, int followType) {
        this.activity = activity;
        this.userId = userId;
        this.followType = followType;
    }

    @Override
    public void b() {
        activity.dismissProgressDialog();
    }

    @Override
    public void c() {
        activity.showProgressDialog();
    }

    @Override
    public void a(ApiError error) {
        activity.handleError(error,
                new ErrorDialog("retrieveFollowList", new FollowListRetryListener(this)));
    }

    @Override
    public void d(List<User> users) {
        // Stored first because setupRecyclerView reads activity.users.
        activity.users = users;
        activity.setupRecyclerView();
    }
}
