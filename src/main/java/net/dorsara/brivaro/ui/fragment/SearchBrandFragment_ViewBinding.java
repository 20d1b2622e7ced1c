/*
 * Binds SearchBrandFragment's view fields for ButterKnife. The constructor looks up the
 * swipe-refresh layout and the recycler view in the given view by their layout ids and assigns
 * them; Utils.findRequiredViewAsType throws when a view is missing or has another type. unbind
 * clears both fields and drops the target.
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

public class SearchBrandFragment_ViewBinding implements Unbinder {
  private SearchBrandFragment target;

  @UiThread
  public SearchBrandFragment_ViewBinding(SearchBrandFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResult_recyclerView, "field 'mImagesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBrandFragment target = this.target;
    // A second unbind throws, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mImagesRecyclerView = null;
  }
}
