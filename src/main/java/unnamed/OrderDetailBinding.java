/*
 * Binds the order_detail layout. Both inflate overloads inflate that layout and then pass the
 * result to bind, and bind can also take a view inflated elsewhere. bind finds one image view and
 * eight text views by id and keeps them in final fields, next to the LinearLayout root that
 * getRoot returns. If any of the nine ids is missing from the view tree, bind throws and returns
 * no binding, so no field of a built instance is null.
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
import net.dorsara.brivaro.R;

public final class OrderDetailBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, so the layout's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView messageText;

  /**
   * The constructor is private, so instances come only from bind, after all nine lookups have
   * found a view.
   */
  private OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull TextView sizeText, @NonNull TextView priceText, @NonNull TextView originalPriceText, @NonNull TextView quantityLabel, @NonNull TextView quantityText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.image = image;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.sizeText = sizeText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.quantityLabel = quantityLabel;
    this.quantityText = quantityText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes are then not turned into layout
   * parameters, and the root is attached nowhere.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and uses parent only for the root's layout parameters,
   * then adds the root by hand when attachToParent is true. In that case parent must not be null,
   * or the addView call throws.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found. The
    // lookups run in field order, so if several views are missing, only the first in that order is
    // reported.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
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

      id = R.id.quantityLabel;
      TextView quantityLabel = rootView.findViewById(id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = rootView.findViewById(id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new OrderDetailBinding((LinearLayout) rootView, image, nameText, subtitleText, sizeText, priceText, originalPriceText, quantityLabel, quantityText, messageText);
    }
    // Turns the numeric id into its resource name, of the form package:id/priceText, so the
    // exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
