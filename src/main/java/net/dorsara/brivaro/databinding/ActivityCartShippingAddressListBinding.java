/*
 * Holds the cart shipping-address list screen's views: a nested progress-bar binding, the address
 * list and the add button. bind checks them in that order and stops at the first one not found,
 * reporting its resource name.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.ProgressBarLayoutBinding;

/** View binding of activity_cart_shipping_address_list.xml, written by hand. */
public final class ActivityCartShippingAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final Button addAddressButton;

  private ActivityCartShippingAddressListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull RecyclerView addressRecyclerView, @NonNull Button addAddressButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.addressRecyclerView = addressRecyclerView;
    this.addAddressButton = addAddressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartShippingAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartShippingAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; attaching happens below, after which bind reads the views
    // from this same root.
    View root = inflater.inflate(R.layout.activity_cart_shipping_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartShippingAddressListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so when the block is left by break, the
    // code after it knows which view was missing.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarRoot = rootView.findViewById(id);
      if (layoutProgressBarRoot == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and wrapped by its own binding's bind,
      // so the field holds that binding rather than the raw view.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarRoot);

      id = R.id.addressRecyclerView;
      RecyclerView addressRecyclerView = rootView.findViewById(id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.addAddressButton;
      Button addAddressButton = rootView.findViewById(id);
      if (addAddressButton == null) {
        break missingId;
      }

      return new ActivityCartShippingAddressListBinding((LinearLayout) rootView, layoutProgressBar, addressRecyclerView, addAddressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
