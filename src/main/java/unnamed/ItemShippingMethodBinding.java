/*
 * Gives typed access to the item_shipping_method layout: a RadioButton and four text views for
 * method name, fee, free-shipping label and preferred badge. Either inflate method ends in bind.
 * bind looks each view up under the root and returns a binding only when all five exist, so its
 * fields are never null. A missing view makes bind throw with that view's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of item_shipping_method.xml, written by hand. */
public final class ItemShippingMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView methodName;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView freeShippingLabel;

  @NonNull
  public final TextView preferredBadge;

  private ItemShippingMethodBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull TextView methodName, @NonNull TextView feeText, @NonNull TextView freeShippingLabel, @NonNull TextView preferredBadge) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.methodName = methodName;
    this.feeText = feeText;
    this.freeShippingLabel = freeShippingLabel;
    this.preferredBadge = preferredBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; parent only lends layout parameters. With
    // attachToParent true the root is added by addView, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingMethodBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after a failed one. The error therefore
    // names the first missing view in this order, radioButton through preferredBadge.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.methodName;
      TextView methodName = rootView.findViewById(id);
      if (methodName == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.freeShippingLabel;
      TextView freeShippingLabel = rootView.findViewById(id);
      if (freeShippingLabel == null) {
        break missingId;
      }

      id = R.id.preferredBadge;
      TextView preferredBadge = rootView.findViewById(id);
      if (preferredBadge == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose top view has another type passes every id
      // check but fails here with ClassCastException.
      return new ItemShippingMethodBinding((LinearLayout) rootView, radioButton, methodName, feeText, freeShippingLabel, preferredBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
