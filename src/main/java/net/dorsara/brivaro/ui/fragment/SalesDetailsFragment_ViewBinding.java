/*
 * Connects SalesDetailsFragment's view fields and two click handlers to an inflated layout, and
 * undoes it on unbind. The constructor looks up each required view by id, checks its type and
 * stores it in the fragment; the redeem button and the points-details row also get listeners that
 * call onRedeemPointsClick and onPoinstDetailsClick. unbind nulls every field and detaches both
 * listeners, and may run only once per instance.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class SalesDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; set to null by unbind, which is how a second
   * call is detected.
   */
  private SalesDetailsFragment target;

  /**
   * Kept only so unbind can remove the listener again; the fragment has no field for this row.
   */
  private View pointsDetailsView;

  private View redeemPointsView;

  @UiThread
  public SalesDetailsFragment_ViewBinding(final SalesDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with an error naming the field from the description string if the id is
    // missing or the view has another type, so a layout change fails at bind time rather than as a
    // later null.
    target.mSellerTypeImageView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_rankingImageView, "field 'mSellerTypeImageView'", ImageView.class);
    target.mRankingType = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_rankingTypeTextView, "field 'mRankingType'", TextView.class);
    target.mRankingPosition = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_rankingPositionTextView, "field 'mRankingPosition'", TextView.class);
    target.mMyStoreEarningsTextView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_myStoreEarningsTextView, "field 'mMyStoreEarningsTextView'", TextView.class);
    target.mFriendsEarningsTextView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_friendsEarningsTextView, "field 'mFriendsEarningsTextView'", TextView.class);
    target.mPointsAvailableTextView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_pointsAvailableTextView, "field 'mPointsAvailableTextView'", TextView.class);
    target.mPointsUsedTextView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_pointsUsedTextView, "field 'mPointsUsedTextView'", TextView.class);
    target.mPointsEarnedTextView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_pointsEarnedTextView, "field 'mPointsEarnedTextView'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTotalBlingsRefundedTextView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_totalBlingsRefundedTextView, "field 'mTotalBlingsRefundedTextView'", TextView.class);
    target.mEntourageEarningsTextView = Utils.findRequiredViewAsType(source, R.id.salesDetailsFragment_entourageEarningsTextView, "field 'mEntourageEarningsTextView'", TextView.class);
    // The button is looked up once and serves both the field and the listener; the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.salesDetailsFragment_redeemPointsButton, "field 'mRedeemPointsButton' and method 'onRedeemPointsClick'");
    target.mRedeemPointsButton = Utils.castView(view, R.id.salesDetailsFragment_redeemPointsButton, "field 'mRedeemPointsButton'", Button.class);
    redeemPointsView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap opens
    // one redeem screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRedeemPointsClick();
      }
    });
    // Only the click is needed from this row, so nothing is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.salesDetailsFragment_pointsDetailsRelativeLayout, "method 'onPoinstDetailsClick'");
    pointsDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoinstDetailsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDetailsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSellerTypeImageView = null;
    target.mRankingType = null;
    target.mRankingPosition = null;
    target.mMyStoreEarningsTextView = null;
    target.mFriendsEarningsTextView = null;
    target.mPointsAvailableTextView = null;
    target.mPointsUsedTextView = null;
    target.mPointsEarnedTextView = null;
    target.mScrollView = null;
    target.mTotalBlingsRefundedTextView = null;
    target.mEntourageEarningsTextView = null;
    target.mRedeemPointsButton = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners, which capture target.
    redeemPointsView.setOnClickListener(null);
    redeemPointsView = null;
    pointsDetailsView.setOnClickListener(null);
    pointsDetailsView = null;
  }
}
