/*
 * Binds SearchFragment's view fields for ButterKnife. The constructor looks up the search
 * EditText, the tabs ViewPager and the TabLayout in the given view by their layout ids;
 * Utils.findRequiredViewAsType throws when a view is missing or has another type. unbind sets all
 * three fields back to null and drops the target.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorsara.brivaro.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.fragSearch_EditText, "field 'mSearchEditText'", EditText.class);
    target.mTabsViewPager = Utils.findRequiredViewAsType(source, R.id.fragSearch_TabsPager, "field 'mTabsViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragSearch_tabsLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind again throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditText = null;
    target.mTabsViewPager = null;
    target.mTabLayout = null;
  }
}
