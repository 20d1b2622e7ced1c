/*
 * Looks up the eight views of the escrow points screen in a given root view and stores them in the
 * fragment's fields, then clears those fields again on unbind. The constructor fills every field
 * at once, so the fragment can use them right after construction. unbind empties them so the
 * fragment holds no views once its layout is gone. The instance keeps its target only between
 * these two calls.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class EscrowPointsFragment_ViewBinding implements Unbinder {
  private EscrowPointsFragment target;

  @UiThread
  public EscrowPointsFragment_ViewBinding(EscrowPointsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // from source or the view is not of the given class, so a layout change fails here rather than
    // as a later null.
    target.mSellerTypeImageView = Utils.findRequiredViewAsType(source, R.id.escrowPointsFragment_rankingImageView, "field 'mSellerTypeImageView'", ImageView.class);
    target.mRankingType = Utils.findRequiredViewAsType(source, R.id.escrowPointsFragment_rankingTypeTextView, "field 'mRankingType'", TextView.class);
    target.mRankingPosition = Utils.findRequiredViewAsType(source, R.id.escrowPointsFragment_rankingPositionTextView, "field 'mRankingPosition'", TextView.class);
    target.mMyEscrowPointsTextView = Utils.findRequiredViewAsType(source, R.id.escrowPointsFragment_myEscrowPointsTextView, "field 'mMyEscrowPointsTextView'", TextView.class);
    target.mFriendsEscrowPointsTextView = Utils.findRequiredViewAsType(source, R.id.escrowPointsFragment_friendsEscrowPointsTextView, "field 'mFriendsEscrowPointsTextView'", TextView.class);
    target.mTotalEscrowPointsTextView = Utils.findRequiredViewAsType(source, R.id.escrowPointsFragment_totalEscrowPointsTextView, "field 'mTotalEscrowPointsTextView'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.escrowPointsFragment_scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mBlingsAvailableTextView = Utils.findRequiredViewAsType(source, R.id.escrowPointsFragment_blingsAvailableDaysTextView, "field 'mBlingsAvailableTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EscrowPointsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSellerTypeImageView = null;
    target.mRankingType = null;
    target.mRankingPosition = null;
    target.mMyEscrowPointsTextView = null;
    target.mFriendsEscrowPointsTextView = null;
    target.mTotalEscrowPointsTextView = null;
    target.mScrollView = null;
    target.mBlingsAvailableTextView = null;
  }
}
