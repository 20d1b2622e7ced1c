/*
 * Copies the AR guide pager and its circle indicator from a given root view onto
 * BrivaroARActivity's fields, and unbind sets them back to null. Both lookups are optional, so a
 * layout without either id leaves that field null instead of failing during binding.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.ViewPagerIndicator;

public final class BrivaroARActivity_ViewBinding implements Unbinder {
  private BrivaroARActivity target;

  @UiThread
  public BrivaroARActivity_ViewBinding(BrivaroARActivity target, View source) {
    this.target = target;

    target.mARGuidesPager = Utils.findOptionalViewAsType(source, R.id.arGuideActivity_tutorialViewPager, "field 'mARGuidesPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findOptionalViewAsType(source, R.id.arGuideActivity__circleIndicator, "field 'mCircleIndicator'", ViewPagerIndicator.class);
  }

  @Override
  public void unbind() {
    BrivaroARActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mARGuidesPager = null;
    target.mCircleIndicator = null;
  }
}
