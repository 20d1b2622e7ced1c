/*
 * Binds the shipping-address list layout to typed fields. inflate loads
 * R.layout.activity_shipping_address_list and passes the root to bind. bind finds the included
 * progress-bar root and wraps it in a nested binding, then finds the list, the empty-state layout
 * and the add button. The first missing ID ends the lookup with a NullPointerException that names
 * it, and a binding is created only after every lookup succeeds.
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

/** View binding of activity_shipping_address_list.xml, written by hand. */
public final class ActivityShippingAddressListBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout; a root of another type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding from ProgressBarLayoutBinding.bind, built on the view found under
   * R.id.layoutProgressBar.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final RecyclerView addressRecyclerView;

  /**
   * Typed as a LinearLayout, so a view of another class with this ID fails the cast in bind.
   */
  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final Button addAddressButton;

  private ActivityShippingAddressListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull RecyclerView addressRecyclerView, @NonNull LinearLayout emptyStateLayout, @NonNull Button addAddressButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.addressRecyclerView = addressRecyclerView;
    this.emptyStateLayout = emptyStateLayout;
    this.addAddressButton = addAddressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true, addView does so, and a null
    // parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_shipping_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingAddressListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the ID of the missing view here.
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarRoot = rootView.findViewById(id);
      if (layoutProgressBarRoot == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind is never handed null. It runs before
      // the remaining lookups, so it happens even if a later view turns out to be missing.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarRoot);

      id = R.id.addressRecyclerView;
      RecyclerView addressRecyclerView = rootView.findViewById(id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = rootView.findViewById(id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.addAddressButton;
      Button addAddressButton = rootView.findViewById(id);
      if (addAddressButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityShippingAddressListBinding((LinearLayout) rootView, layoutProgressBar, addressRecyclerView, emptyStateLayout, addAddressButton);
    }
    // Example: if emptyStateLayout is absent, the progress bar and list are found, id stays
    // R.id.emptyStateLayout, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
