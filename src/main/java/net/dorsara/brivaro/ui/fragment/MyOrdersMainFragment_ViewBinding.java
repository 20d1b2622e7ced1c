/*
 * Finds the tab bar and pager of the orders screen in the given root view, stores them on the
 * fragment, and nulls them again on unbind.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorsara.brivaro.R;

public class MyOrdersMainFragment_ViewBinding implements Unbinder {
  private MyOrdersMainFragment target;

  @UiThread
  public MyOrdersMainFragment_ViewBinding(MyOrdersMainFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException here.
    target.mTblOrderCategory = Utils.findRequiredViewAsType(source, R.id.idTblOrderCategory, "field 'mTblOrderCategory'", TabLayout.class);
    target.mVpOrderPager = Utils.findRequiredViewAsType(source, R.id.idVpOrderPager, "field 'mVpOrderPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersMainFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTblOrderCategory = null;
    target.mVpOrderPager = null;
  }
}
