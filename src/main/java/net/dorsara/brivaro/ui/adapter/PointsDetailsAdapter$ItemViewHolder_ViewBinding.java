/*
 * Connects the description, order number and value text views and the item layout of a point-entry
 * row to the fields of PointsDetailsAdapter.ItemViewHolder, then releases them. The constructor
 * finds each view by id in the row's root and assigns it, failing at once if an id is absent.
 * unbind sets all four fields back to null and drops the stored holder.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class PointsDetailsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PointsDetailsAdapter.ItemViewHolder target;

    @UiThread
    public PointsDetailsAdapter$ItemViewHolder_ViewBinding(PointsDetailsAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.mPointDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.pointDetailBody_descriptionTextView, "field 'mPointDescriptionTextView'", TextView.class);
        target.mOrderNumberTextView = Utils.findRequiredViewAsType(source, R.id.pointDetailBody_orderNumberTextView, "field 'mOrderNumberTextView'", TextView.class);
        target.mPointValueTextView = Utils.findRequiredViewAsType(source, R.id.pointDetailBody_valueTextView, "field 'mPointValueTextView'", TextView.class);
        // The item layout is looked up as a plain View with no type cast, unlike the three text
        // views above.
        target.mPointItemLayout = Utils.findRequiredView(source, R.id.blingDetails_pointItemLayout, "field 'mPointItemLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsDetailsAdapter.ItemViewHolder target = this.target;
        // target is cleared after the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPointDescriptionTextView = null;
        target.mOrderNumberTextView = null;
        target.mPointValueTextView = null;
        target.mPointItemLayout = null;
    }
}
