/*
 * Looks up PointsDetailsActivity's history list and its earned and used points text views as
 * required views of the given root and stores them in its fields; unbind clears all three. A
 * missing id or a wrong view type fails during binding.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class PointsDetailsActivity_ViewBinding implements Unbinder {
  private PointsDetailsActivity target;

  @UiThread
  public PointsDetailsActivity_ViewBinding(PointsDetailsActivity target, View source) {
    this.target = target;

    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.pointsDetailsActivity_recyclerView, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.mPointsEarnedTextView = Utils.findRequiredViewAsType(source, R.id.pointsDetailsActivity_pointsEarnedTextView, "field 'mPointsEarnedTextView'", TextView.class);
    target.mPointsUsedTextView = Utils.findRequiredViewAsType(source, R.id.pointsDetailsActivity_pointsUsedTextView, "field 'mPointsUsedTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsDetailsActivity target = this.target;
    // target is set to null on the first call and serves as the bound flag, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryRecyclerView = null;
    target.mPointsEarnedTextView = null;
    target.mPointsUsedTextView = null;
  }
}
