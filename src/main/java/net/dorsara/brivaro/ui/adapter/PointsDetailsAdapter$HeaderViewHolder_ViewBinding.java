/*
 * Binds and releases the date text view of a points-detail header holder: the constructor finds
 * the view by id in the given root and stores it in the holder, and unbind clears that field and
 * the stored holder.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class PointsDetailsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private PointsDetailsAdapter.HeaderViewHolder target;

    @UiThread
    public PointsDetailsAdapter$HeaderViewHolder_ViewBinding(PointsDetailsAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.pointDetailHeader_dateTextView, "field 'mDateTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsDetailsAdapter.HeaderViewHolder target = this.target;
        // target is cleared by the first unbind, so a second call finds it null and throws; each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDateTextView = null;
    }
}
