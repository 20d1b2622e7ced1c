/*
 * Single-method listener for a long press on an item at a list position.
 */
package net.dorsara.brivaro.util;

import android.view.View;

import androidx.annotation.NonNull;

public interface ItemLongClickListener<T> {
    boolean onItemLongClick(View v, @NonNull T data, int position);
}
