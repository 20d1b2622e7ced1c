/*
 * Assigns SearchBoutiqueFragment's swipe-refresh layout and RecyclerView from the inflated view,
 * throwing a named error if either is missing or of another type, and nulls both fields on unbind.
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

public class SearchBoutiqueFragment_ViewBinding implements Unbinder {
  private SearchBoutiqueFragment target;

  @UiThread
  public SearchBoutiqueFragment_ViewBinding(SearchBoutiqueFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResult_recyclerView, "field 'mImagesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBoutiqueFragment target = this.target;
    // target doubles as the bound flag, so unbind may run only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mImagesRecyclerView = null;
  }
}
