/*
 * Binds and releases the single benefit text view of a plan-benefit holder: the constructor finds
 * the view by its id in the given root and stores it in the holder, and unbind clears that field
 * and the stored holder.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class PlanBenefitsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlanBenefitsAdapter.ViewHolder target;

    @UiThread
    public PlanBenefitsAdapter$ViewHolder_ViewBinding(PlanBenefitsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mBenefitTextView = Utils.findRequiredViewAsType(source, R.id.planBenefitItem_benefitTextView, "field 'mBenefitTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanBenefitsAdapter.ViewHolder target = this.target;
        // target is cleared by the first unbind, so a second call finds it null and throws; each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBenefitTextView = null;
    }
}
