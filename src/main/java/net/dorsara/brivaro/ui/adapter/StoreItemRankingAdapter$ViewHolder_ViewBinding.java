/*
 * Connects a StoreItemRankingAdapter.ViewHolder to its ranking row. The constructor fills the
 * holder's thumbnail, name and two divider fields from the inflated view, and unbind nulls them
 * again. No listeners are attached, so unbind has only fields to clear.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class StoreItemRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreItemRankingAdapter.ViewHolder target;

  @UiThread
  public StoreItemRankingAdapter$ViewHolder_ViewBinding(StoreItemRankingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemImageView = Utils.findRequiredViewAsType(source, R.id.storeProductRanking_thumbImageView, "field 'mItemImageView'", ImageView.class);
    target.mItemNameTextView = Utils.findRequiredViewAsType(source, R.id.storeProductRanking_nameTextView, "field 'mItemNameTextView'", TextView.class);
    // The dividers are fetched as plain Views with no cast; a missing id still throws
    // IllegalStateException.
    target.mLeftSeparatorView = Utils.findRequiredView(source, R.id.storeProductRanking_dividerHorizontalLeftView, "field 'mLeftSeparatorView'");
    target.mRightSeparatorView = Utils.findRequiredView(source, R.id.storeProductRanking_dividerHorizontalRightView, "field 'mRightSeparatorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreItemRankingAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemImageView = null;
    target.mItemNameTextView = null;
    target.mLeftSeparatorView = null;
    target.mRightSeparatorView = null;
  }
}
