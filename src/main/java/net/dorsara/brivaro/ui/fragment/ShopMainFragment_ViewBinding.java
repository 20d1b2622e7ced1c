/*
 * Connects ShopMainFragment to its layout by finding the tab layout by id and storing it in the
 * fragment's mTabLayout field. unbind clears that field again.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.CustomTabLayout;

public class ShopMainFragment_ViewBinding implements Unbinder {
    private ShopMainFragment target;

    @UiThread
    public ShopMainFragment_ViewBinding(ShopMainFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragmentHome_tabsLayout, "field 'mTabLayout'", CustomTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMainFragment target = this.target;
        // The target is cleared first, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
    }
}
