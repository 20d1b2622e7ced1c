/*
 * Connects a product tile's views to an ItemViewHolder and routes taps on the xperience icon to
 * the holder's onXperienceClick. The constructor resolves each required view by id and installs
 * the click listener. unbind nulls the fields, then detaches that listener from the view kept in
 * xperienceView. Each binding may be unbound only once.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class SearchItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchItemsAdapter.ItemViewHolder target;

  /**
   * Kept only so unbind can remove the click listener after the holder's own field has been
   * cleared.
   */
  private View xperienceView;

  @UiThread
  public SearchItemsAdapter$ItemViewHolder_ViewBinding(final SearchItemsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mThumbImageView = Utils.findRequiredViewAsType(source, R.id.storeItem_thumbImageView, "field 'mThumbImageView'", ImageView.class);
    target.mTvSoldOut = Utils.findRequiredViewAsType(source, R.id.idTvSoldOut, "field 'mTvSoldOut'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.idXperience, "field 'mIvXperience' and method 'onXperienceClick'");
    target.mIvXperience = Utils.castView(view, R.id.idXperience, "field 'mIvXperience'", ImageView.class);
    xperienceView = view;
    // The debouncing listener makes a burst of rapid taps reach onXperienceClick once rather than
    // many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onXperienceClick(clickedView);
      }
    });
    target.preOrderLabelTextView = Utils.findRequiredViewAsType(source, R.id.preOrderLabelTextView, "field 'preOrderLabelTextView'", TextView.class);
    target.mDividerVerticalView = Utils.findRequiredView(source, R.id.storeItem_dividerVerticalView, "field 'mDividerVerticalView'");
    target.mDividerVerticalTopView = Utils.findRequiredView(source, R.id.storeItem_dividerVerticalTopView, "field 'mDividerVerticalTopView'");
    target.mDividerVerticalBottomView = Utils.findRequiredView(source, R.id.storeItem_dividerVerticalBottomView, "field 'mDividerVerticalBottomView'");
    target.mDividerHorizonalRightView = Utils.findRequiredView(source, R.id.storeItem_dividerHorizontalRightView, "field 'mDividerHorizonalRightView'");
    target.mDividerHorizonalLeftView = Utils.findRequiredView(source, R.id.storeItem_dividerHorizontalLeftView, "field 'mDividerHorizonalLeftView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemsAdapter.ItemViewHolder target = this.target;
    // Throws on a repeated unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbImageView = null;
    target.mTvSoldOut = null;
    target.mIvXperience = null;
    target.preOrderLabelTextView = null;
    target.mDividerVerticalView = null;
    target.mDividerVerticalTopView = null;
    target.mDividerVerticalBottomView = null;
    target.mDividerHorizonalRightView = null;
    target.mDividerHorizonalLeftView = null;

    // Removing the listener releases the anonymous class, which still holds the holder as target.
    xperienceView.setOnClickListener(null);
    xperienceView = null;
  }
}
