/*
 * Abstract result callback with success and error hooks. It can also toggle a view's enabled
 * state.
 */
package net.dorsara.simplerestclienthandler.base;

import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class ButtonStateCallback<R, E> {
    /**
     * The view is held weakly so the callback doesn't keep it alive; both toggles do nothing while
     * the reference is null or cleared.
     */
    private WeakReference<View> viewRef;

    protected void enableView() {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setEnabled(true);
        }
    }

    protected void disableView() {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setEnabled(false);
        }
    }

    protected abstract void onError(@Nullable E error);
    protected abstract void onSuccess(R result);
}
