/*
 * Binds the views of the goldbox_return_item layout to typed fields. inflate builds the layout and
 * hands its root to bind. bind finds each required view by id and, if one is absent, fails with
 * that id's resource name. The fields are final and set once in the private constructor, which
 * runs only after every view is found, so a binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import net.dorsara.brivaro.R;

public final class GoldboxReturnItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView skuText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView keepLabel;

  /**
   * Typed SwitchMaterial: bind assigns findViewById's result to this type, so a view of another
   * class under this id throws ClassCastException there.
   */
  @NonNull
  public final SwitchMaterial keepSwitch;

  private GoldboxReturnItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull TextView titleText, @NonNull TextView skuText, @NonNull TextView priceText, @NonNull TextView originalPriceText, @NonNull TextView statusText, @NonNull TextView keepLabel, @NonNull SwitchMaterial keepSwitch) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.titleText = titleText;
    this.skuText = skuText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.statusText = statusText;
    this.keepLabel = keepLabel;
    this.keepSwitch = keepSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldboxReturnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldboxReturnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and the root
    // returned is the item itself rather than the parent; attaching is done by hand below when
    // asked.
    View root = inflater.inflate(R.layout.goldbox_return_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldboxReturnItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on the first null the break leaves id naming that
    // view, and views later in the order go unchecked. E.g. if titleText is absent, id is
    // R.id.titleText and the exception names it.
    missingId: {
      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.skuText;
      TextView skuText = rootView.findViewById(id);
      if (skuText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.keepLabel;
      TextView keepLabel = rootView.findViewById(id);
      if (keepLabel == null) {
        break missingId;
      }

      id = R.id.keepSwitch;
      SwitchMaterial keepSwitch = rootView.findViewById(id);
      if (keepSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new GoldboxReturnItemBinding((LinearLayout) rootView, productImage, titleText, skuText, priceText, originalPriceText, statusText, keepLabel, keepSwitch);
    }
    // getResourceName gives the full package:id/name form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
