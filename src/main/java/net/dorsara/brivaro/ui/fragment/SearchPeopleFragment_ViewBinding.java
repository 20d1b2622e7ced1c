/*
 * Connects SearchPeopleFragment to its layout by finding the swipe-refresh layout and the recycler
 * view by id in the root view and storing them in the fragment's fields. unbind nulls those fields
 * again.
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

public class SearchPeopleFragment_ViewBinding implements Unbinder {
    private SearchPeopleFragment target;

    @UiThread
    public SearchPeopleFragment_ViewBinding(SearchPeopleFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResult_recyclerView, "field 'mImagesRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPeopleFragment target = this.target;
        // The target reference is cleared before the fields are released, so a second unbind
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mImagesRecyclerView = null;
    }
}
