/*
 * Binds the large R.layout.activity_goldbox_place_order tree to typed fields. The fields cover a
 * nested progress-bar binding, a NestedScrollView, custom shipping, billing, payment and coupon
 * views, a shipping-method RecyclerView, a group of total and fee TextViews and a place-order
 * Button. inflate creates the tree and calls bind. bind resolves all seventeen ids one after
 * another, with id tracking the current one, and either builds the instance from all of them or
 * throws NullPointerException naming the first id not found. Because the constructor is private
 * and only bind calls it, no field of a constructed instance is ever null.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.ApplyCouponView;
import net.dorsara.brivaro.ui.component.CheckoutBillingAddressView;
import net.dorsara.brivaro.ui.component.CheckoutPaymentView;
import net.dorsara.brivaro.ui.component.CheckoutShippingAddressView;
import unnamed.LayoutProgressBarBinding;

public final class ActivityGoldboxPlaceOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CheckoutShippingAddressView shippingAddress;

  @NonNull
  public final CheckoutBillingAddressView billingAddress;

  @NonNull
  public final CheckoutPaymentView payment;

  @NonNull
  public final RecyclerView shippingMethodList;

  @NonNull
  public final ApplyCouponView couponView;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView shippingFeeText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout handlingFeeRow;

  @NonNull
  public final TextView handlingFeeLabel;

  @NonNull
  public final TextView handlingFeeText;

  @NonNull
  public final TextView grandTotalText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final Button placeOrderButton;

  /**
   * The eighteen parameters come in the same order as the lookups in bind, with rootView first.
   * Adding a view means extending the field list, this signature, its assignments and the call in
   * bind together.
   */
  private ActivityGoldboxPlaceOrderBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBarBinding layoutProgressBar, @NonNull NestedScrollView scrollView, @NonNull CheckoutShippingAddressView shippingAddress, @NonNull CheckoutBillingAddressView billingAddress, @NonNull CheckoutPaymentView payment, @NonNull RecyclerView shippingMethodList, @NonNull ApplyCouponView couponView, @NonNull TextView subtotalText, @NonNull TextView shippingFeeText, @NonNull TextView taxText, @NonNull TextView discountText, @NonNull LinearLayout handlingFeeRow, @NonNull TextView handlingFeeLabel, @NonNull TextView handlingFeeText, @NonNull TextView grandTotalText, @NonNull TextView totalText, @NonNull Button placeOrderButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.scrollView = scrollView;
    this.shippingAddress = shippingAddress;
    this.billingAddress = billingAddress;
    this.payment = payment;
    this.shippingMethodList = shippingMethodList;
    this.couponView = couponView;
    this.subtotalText = subtotalText;
    this.shippingFeeText = shippingFeeText;
    this.taxText = taxText;
    this.discountText = discountText;
    this.handlingFeeRow = handlingFeeRow;
    this.handlingFeeLabel = handlingFeeLabel;
    this.handlingFeeText = handlingFeeText;
    this.grandTotalText = grandTotalText;
    this.totalText = totalText;
    this.placeOrderButton = placeOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldboxPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldboxPlaceOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and, if requested, added afterwards with addView. The value
    // handed to bind is therefore always the layout root. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_goldbox_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldboxPlaceOrderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups below run strictly in this order. Once a null breaks out, no later id is
    // searched and id stays on the failed one. For example, a missing payment view yields a
    // message naming id/payment, even if totalText is also missing.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      // The stored field is the LayoutProgressBarBinding wrapper, not the view. Exceptions from
      // its bind call leave this method directly, before scrollView is checked.
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBarView);

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shippingAddress;
      // findViewById infers its return type from the assignment. If the view with this id is not a
      // CheckoutShippingAddressView, a ClassCastException is thrown here rather than a
      // missing-view error. The same holds for the billing, payment and coupon views below.
      CheckoutShippingAddressView shippingAddress = rootView.findViewById(id);
      if (shippingAddress == null) {
        break missingId;
      }

      id = R.id.billingAddress;
      CheckoutBillingAddressView billingAddress = rootView.findViewById(id);
      if (billingAddress == null) {
        break missingId;
      }

      id = R.id.payment;
      CheckoutPaymentView payment = rootView.findViewById(id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.shippingMethodList;
      RecyclerView shippingMethodList = rootView.findViewById(id);
      if (shippingMethodList == null) {
        break missingId;
      }

      id = R.id.couponView;
      ApplyCouponView couponView = rootView.findViewById(id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.subtotalText;
      TextView subtotalText = rootView.findViewById(id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.shippingFeeText;
      TextView shippingFeeText = rootView.findViewById(id);
      if (shippingFeeText == null) {
        break missingId;
      }

      id = R.id.taxText;
      TextView taxText = rootView.findViewById(id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.handlingFeeRow;
      // handlingFeeRow is bound as a LinearLayout, separately from the handlingFeeLabel and
      // handlingFeeText TextViews looked up next. Callers therefore hold the row container and its
      // two text views independently.
      LinearLayout handlingFeeRow = rootView.findViewById(id);
      if (handlingFeeRow == null) {
        break missingId;
      }

      id = R.id.handlingFeeLabel;
      TextView handlingFeeLabel = rootView.findViewById(id);
      if (handlingFeeLabel == null) {
        break missingId;
      }

      id = R.id.handlingFeeText;
      TextView handlingFeeText = rootView.findViewById(id);
      if (handlingFeeText == null) {
        break missingId;
      }

      id = R.id.grandTotalText;
      TextView grandTotalText = rootView.findViewById(id);
      if (grandTotalText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.placeOrderButton;
      Button placeOrderButton = rootView.findViewById(id);
      if (placeOrderButton == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. The LinearLayout cast of
      // rootView is the last check, and a root of another class throws ClassCastException.
      return new ActivityGoldboxPlaceOrderBinding((LinearLayout) rootView, layoutProgressBar, scrollView, shippingAddress, billingAddress, payment, shippingMethodList, couponView, subtotalText, shippingFeeText, taxText, discountText, handlingFeeRow, handlingFeeLabel, handlingFeeText, grandTotalText, totalText, placeOrderButton);
    }
    // getResourceName turns the failing id into its package:type/entry name. An id with no
    // resource entry would make this call throw Resources.NotFoundException instead of reaching
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
