/*
 * Binds and releases the single text view of a spinner item holder: the constructor looks up the
 * view with the spinnerTextView id in the given root and stores it in the holder's field, and
 * unbind clears that field and the stored holder.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class BrivaroSpinnerAdapter$ItemHolder_ViewBinding implements Unbinder {
    private BrivaroSpinnerAdapter.ItemHolder target;

    @UiThread
    public BrivaroSpinnerAdapter$ItemHolder_ViewBinding(BrivaroSpinnerAdapter.ItemHolder target, View source) {
        this.target = target;

        target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.spinnerTextView, "field 'mContentTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrivaroSpinnerAdapter.ItemHolder target = this.target;
        // target is cleared by the first unbind, so a second call finds it null and throws; each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTextView = null;
    }
}
