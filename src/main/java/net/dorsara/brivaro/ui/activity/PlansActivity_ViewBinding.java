/*
 * Assigns PlansActivity's pager and circle indicator from a root view and nulls them again in
 * unbind. Both are looked up as required, so a missing id or a mismatched view type fails at bind
 * time.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import net.dorsara.brivaro.R;

public class PlansActivity_ViewBinding implements Unbinder {
  private PlansActivity target;

  @UiThread
  public PlansActivity_ViewBinding(PlansActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.plansActivity_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.plansActivity_circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlansActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCircleIndicator = null;
  }
}
