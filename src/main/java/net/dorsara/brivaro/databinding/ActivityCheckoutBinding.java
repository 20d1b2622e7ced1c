/*
 * Binds the checkout screen's views: a nested progress-bar binding, a NestedScrollView, the
 * shipping-address, billing-address and payment views, the cart RecyclerView, the total TextView
 * and the place-order button. inflate always goes through bind, which either returns a binding
 * with every field set or throws naming the first id missing from the tree.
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
import net.dorsara.brivaro.ui.component.CheckoutBillingAddressView;
import net.dorsara.brivaro.ui.component.CheckoutPaymentView;
import net.dorsara.brivaro.ui.component.CheckoutShippingAddressView;
import unnamed.ProgressBarLayoutBinding;

/** View binding of activity_checkout.xml, written by hand. */
public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding that bind builds from the included layout's root, not the root View
   * itself.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final NestedScrollView detailsScroll;

  @NonNull
  public final CheckoutShippingAddressView shippingAddress;

  @NonNull
  public final CheckoutBillingAddressView billingAddress;

  @NonNull
  public final CheckoutPaymentView paymentOption;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final TextView total;

  @NonNull
  public final Button placeOrderButton;

  private ActivityCheckoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull NestedScrollView detailsScroll, @NonNull CheckoutShippingAddressView shippingAddress, @NonNull CheckoutBillingAddressView billingAddress, @NonNull CheckoutPaymentView paymentOption, @NonNull RecyclerView rvCart, @NonNull TextView total, @NonNull Button placeOrderButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.detailsScroll = detailsScroll;
    this.shippingAddress = shippingAddress;
    this.billingAddress = billingAddress;
    this.paymentOption = paymentOption;
    this.rvCart = rvCart;
    this.total = total;
    this.placeOrderButton = placeOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a parent, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; parent, when given, is used for layout params only. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its id first; a null result breaks out of the
    // block, so only the first missing view is reported. For example, without shippingAddress the
    // message names that id, and billingAddress is never searched.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarRoot = rootView.findViewById(id);
      if (layoutProgressBarRoot == null) {
        break missingId;
      }
      // The progress-bar root is found as a View and only then turned into its nested binding.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarRoot);

      id = R.id.detailsScroll;
      NestedScrollView detailsScroll = rootView.findViewById(id);
      if (detailsScroll == null) {
        break missingId;
      }

      id = R.id.shippingAddress;
      // findViewById's result is cast to the assigned view type, so a view of another type under
      // this id throws ClassCastException.
      CheckoutShippingAddressView shippingAddress = rootView.findViewById(id);
      if (shippingAddress == null) {
        break missingId;
      }

      id = R.id.billingAddress;
      CheckoutBillingAddressView billingAddress = rootView.findViewById(id);
      if (billingAddress == null) {
        break missingId;
      }

      id = R.id.paymentOption;
      CheckoutPaymentView paymentOption = rootView.findViewById(id);
      if (paymentOption == null) {
        break missingId;
      }

      id = R.id.rvCart;
      RecyclerView rvCart = rootView.findViewById(id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.placeOrderButton;
      Button placeOrderButton = rootView.findViewById(id);
      if (placeOrderButton == null) {
        break missingId;
      }

      // All eight lookups passed; the root is cast to LinearLayout.
      return new ActivityCheckoutBinding((LinearLayout) rootView, layoutProgressBar, detailsScroll, shippingAddress, billingAddress, paymentOption, rvCart, total, placeOrderButton);
    }
    // Only reached through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
