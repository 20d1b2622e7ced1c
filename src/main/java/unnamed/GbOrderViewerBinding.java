/*
 * Binds the activity_gb_order_viewer layout: a ConstraintLayout root holding a RecyclerView, seven
 * TextViews for the price lines and a Group. The inflate overloads inflate the layout detached,
 * attach it only when asked and pass the root to bind. bind looks up all nine views in a fixed
 * order inside one labeled block. It builds the binding only when every view is found, and
 * otherwise throws naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class GbOrderViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView orderItemsRecyclerView;

  @NonNull
  public final TextView itemsTotalText;

  @NonNull
  public final TextView couponDiscountText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView taxText;

  /**
   * handlingFeeGroup is a ConstraintLayout Group, so setting its visibility shows or hides all the
   * views it references in the layout together, without touching each one.
   */
  @NonNull
  public final Group handlingFeeGroup;

  @NonNull
  public final TextView handlingFeeText;

  @NonNull
  public final TextView handlingFeeDescriptionText;

  @NonNull
  public final TextView grandTotalText;

  private GbOrderViewerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView orderItemsRecyclerView, @NonNull TextView itemsTotalText, @NonNull TextView couponDiscountText, @NonNull TextView shippingText, @NonNull TextView taxText, @NonNull Group handlingFeeGroup, @NonNull TextView handlingFeeText, @NonNull TextView handlingFeeDescriptionText, @NonNull TextView grandTotalText) {
    this.rootView = rootView;
    this.orderItemsRecyclerView = orderItemsRecyclerView;
    this.itemsTotalText = itemsTotalText;
    this.couponDiscountText = couponDiscountText;
    this.shippingText = shippingText;
    this.taxText = taxText;
    this.handlingFeeGroup = handlingFeeGroup;
    this.handlingFeeText = handlingFeeText;
    this.handlingFeeDescriptionText = handlingFeeDescriptionText;
    this.grandTotalText = grandTotalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbOrderViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbOrderViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout name differs from the class name; this binding still inflates
    // activity_gb_order_viewer. A true attachToParent needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_gb_order_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbOrderViewerBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the error lines below.
    // Inside the block, id holds the id of the lookup in progress.
    missingId: {
      id = R.id.orderItemsRecyclerView;
      RecyclerView orderItemsRecyclerView = rootView.findViewById(id);
      if (orderItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.itemsTotalText;
      TextView itemsTotalText = rootView.findViewById(id);
      if (itemsTotalText == null) {
        break missingId;
      }

      id = R.id.couponDiscountText;
      TextView couponDiscountText = rootView.findViewById(id);
      if (couponDiscountText == null) {
        break missingId;
      }

      id = R.id.shippingText;
      TextView shippingText = rootView.findViewById(id);
      if (shippingText == null) {
        break missingId;
      }

      id = R.id.taxText;
      TextView taxText = rootView.findViewById(id);
      if (taxText == null) {
        break missingId;
      }

      // The Group is found like any other view. If handlingFeeGroup is missing, the lookups for
      // the handling-fee and grand-total texts never run and the message names handlingFeeGroup.
      id = R.id.handlingFeeGroup;
      Group handlingFeeGroup = rootView.findViewById(id);
      if (handlingFeeGroup == null) {
        break missingId;
      }

      id = R.id.handlingFeeText;
      TextView handlingFeeText = rootView.findViewById(id);
      if (handlingFeeText == null) {
        break missingId;
      }

      id = R.id.handlingFeeDescriptionText;
      TextView handlingFeeDescriptionText = rootView.findViewById(id);
      if (handlingFeeDescriptionText == null) {
        break missingId;
      }

      id = R.id.grandTotalText;
      TextView grandTotalText = rootView.findViewById(id);
      if (grandTotalText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching getRoot. The nine found views are passed in
      // the same order as the constructor's parameters.
      return new GbOrderViewerBinding((ConstraintLayout) rootView, orderItemsRecyclerView, itemsTotalText, couponDiscountText, shippingText, taxText, handlingFeeGroup, handlingFeeText, handlingFeeDescriptionText, grandTotalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
