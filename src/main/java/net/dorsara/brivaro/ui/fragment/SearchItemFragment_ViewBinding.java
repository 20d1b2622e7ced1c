/*
 * Connects SearchItemFragment to its layout. The constructor finds the swipe-refresh layout and
 * the recycler view by id inside the given root view and stores them in the fragment's fields, and
 * unbind sets both fields back to null. The target reference is cleared before the fields, so each
 * binding can be unbound only once and a second unbind throws.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class SearchItemFragment_ViewBinding implements Unbinder {
    private SearchItemFragment target;

    @UiThread
    public SearchItemFragment_ViewBinding(SearchItemFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResult_recyclerView, "field 'mImagesRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mImagesRecyclerView = null;
    }
}
