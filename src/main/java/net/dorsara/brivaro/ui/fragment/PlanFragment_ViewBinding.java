/*
 * Binds the plan screen's icon, name, price and benefits list from a root view onto the fragment,
 * and clears them on unbind. PlanFragment calls populateViews right after binding, so the
 * constructor must set all four fields.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  @UiThread
  public PlanFragment_ViewBinding(PlanFragment target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, makes this throw
    // IllegalStateException quoting the field name.
    target.mPlanIconImageView = Utils.findRequiredViewAsType(source, R.id.planFragment_planIconImageView, "field 'mPlanIconImageView'", ImageView.class);
    target.mPlanNameTextView = Utils.findRequiredViewAsType(source, R.id.planFragment_planNameTextView, "field 'mPlanNameTextView'", TextView.class);
    target.mPlanPriceTextView = Utils.findRequiredViewAsType(source, R.id.planFragment_planPriceTextView, "field 'mPlanPriceTextView'", TextView.class);
    target.mBenefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.planFragment_benefitsRecyclerView, "field 'mBenefitsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanIconImageView = null;
    target.mPlanNameTextView = null;
    target.mPlanPriceTextView = null;
    target.mBenefitsRecyclerView = null;
  }
}
