/*
 * Connects a StoreRankingAdapter.ViewHolder to its store row. The constructor stores the name,
 * container, store image and plan image views in the holder, and sends debounced clicks on the
 * container to onStoreProductRankingClick. unbind nulls those fields and detaches the listener.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class StoreRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreRankingAdapter.ViewHolder target;

  /**
   * Same view as mStoreListItemRootLayout, kept here so unbind can still remove the listener after
   * clearing the holder's field.
   */
  private View containerView;

  @UiThread
  public StoreRankingAdapter$ViewHolder_ViewBinding(
      final StoreRankingAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mStoreNameTextView = Utils.findRequiredViewAsType(source, R.id.storeRankingItem_storeNameTextView, "field 'mStoreNameTextView'", TextView.class);
    // One lookup serves both the field and the click target; if it is not a LinearLayout, castView
    // throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.storeProductRanking_containerLinearLayout, "field 'mStoreListItemRootLayout' and method 'onStoreProductRankingClick'");
    target.mStoreListItemRootLayout = Utils.castView(view, R.id.storeProductRanking_containerLinearLayout, "field 'mStoreListItemRootLayout'", LinearLayout.class);
    containerView = view;
    // Repeat clicks are ignored until the listener's posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStoreProductRankingClick(v);
      }
    });
    target.mStoreImageView = Utils.findRequiredViewAsType(source, R.id.storeRankingItem_storeImageView, "field 'mStoreImageView'", ImageView.class);
    target.mPlanImageView = Utils.findRequiredViewAsType(source, R.id.storeRankingItem_planImageView, "field 'mPlanImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRankingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreNameTextView = null;
    target.mStoreListItemRootLayout = null;
    target.mStoreImageView = null;
    target.mPlanImageView = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
