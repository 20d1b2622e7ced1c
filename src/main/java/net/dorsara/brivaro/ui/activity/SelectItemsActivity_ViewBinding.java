/*
 * Assigns the tab layout, view pager and next button fields of SelectItemsActivity from required
 * views in the source, and unbind sets them back to null. Each lookup throws if the view is
 * missing or has the wrong type.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorsara.brivaro.R;

public class SelectItemsActivity_ViewBinding implements Unbinder {
  private SelectItemsActivity target;

  @UiThread
  public SelectItemsActivity_ViewBinding(SelectItemsActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.selectItemsActivity_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mLooksViewPager = Utils.findRequiredViewAsType(source, R.id.selectItemsActivity_viewPager, "field 'mLooksViewPager'", ViewPager2.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItemsActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mLooksViewPager = null;
    target.nextButton = null;
  }
}
