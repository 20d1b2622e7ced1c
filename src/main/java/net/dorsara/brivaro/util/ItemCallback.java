/*
 * Callback for list item events whose defaults all do nothing, so an implementer overrides only
 * the click, child, change or refresh events it needs.
 */
package net.dorsara.brivaro.util;

import android.view.View;

import androidx.annotation.NonNull;

public interface ItemCallback<T> {
    default void onItemClick(@NonNull T item) {

    }

    default void onViewClick(View view, @NonNull T item) {

    }

    default void onRefresh() {

    }

    /**
     * Forwards to onRefresh unless overridden, so one handler can serve both refresh paths.
     */
    default void onRefresh2() {
        onRefresh();
    }

    default void onItemChildClick(View view, @NonNull T data, int position) {

    }

    default void onItemChanged(@NonNull T item, int index) {

    }
}
