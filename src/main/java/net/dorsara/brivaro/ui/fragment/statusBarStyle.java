package net.dorsara.brivaro.ui.fragment;

import androidx.annotation.Nullable;

import unnamed.AccessTokenProvider;
import unnamed.AppState;

/**
 * The session as the earnings tabs name it: the signed-in user, and whether that user may redeem
 * points (only a user with a store earns and redeems them).
 */
final class statusBarStyle {
    private static final statusBarStyle INSTANCE = new statusBarStyle();

    private statusBarStyle() {
    }

    static statusBarStyle getInstance() {
        return INSTANCE;
    }

    @Nullable
    static AccessTokenProvider getCurrentUser() {
        return AppState.INSTANCE.currentUser();
    }

    boolean isRedeemEnabled() {
        AccessTokenProvider user = getCurrentUser();
        return user != null && user.getStore() != null;
    }
}
