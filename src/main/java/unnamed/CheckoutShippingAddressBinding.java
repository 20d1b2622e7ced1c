/*
 * Binds the checkout_shipping_address layout to typed fields: idViewShippingAddress, an
 * AddressView, plus idLlEditAddress and idTvEditAddress. Either inflate overload inflates the
 * layout and hands its root to bind, which looks up the three views in that order and fails with a
 * NullPointerException naming the first id it cannot find, rather than returning a binding with a
 * null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.AddressView;

/** View binding of checkout_shipping_address.xml, written by hand. */
public final class CheckoutShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressView idViewShippingAddress;

  @NonNull
  public final LinearLayout idLlEditAddress;

  @NonNull
  public final TextView idTvEditAddress;

  private CheckoutShippingAddressBinding(@NonNull LinearLayout rootView, @NonNull AddressView idViewShippingAddress, @NonNull LinearLayout idLlEditAddress, @NonNull TextView idTvEditAddress) {
    this.rootView = rootView;
    this.idViewShippingAddress = idViewShippingAddress;
    this.idLlEditAddress = idLlEditAddress;
    this.idTvEditAddress = idTvEditAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only supplies layout parameters; the root is not attached at this step.
    View root = inflater.inflate(R.layout.checkout_shipping_address, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent would make this call fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path.
    missingId: {
      id = R.id.idViewShippingAddress;
      AddressView idViewShippingAddress = rootView.findViewById(id);
      if (idViewShippingAddress == null) {
        break missingId;
      }

      id = R.id.idLlEditAddress;
      LinearLayout idLlEditAddress = rootView.findViewById(id);
      if (idLlEditAddress == null) {
        break missingId;
      }

      id = R.id.idTvEditAddress;
      TextView idTvEditAddress = rootView.findViewById(id);
      if (idTvEditAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CheckoutShippingAddressBinding((LinearLayout) rootView, idViewShippingAddress, idLlEditAddress, idTvEditAddress);
    }
    // getResourceName turns the int id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
