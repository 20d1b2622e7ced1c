/*
 * Holds typed references to the cart-row views of item_cart_product. inflate creates the row and
 * passes its root to bind, which resolves fourteen views by id in field order. The binding is
 * built only when every one of them is found. On the first absent id, bind throws a
 * NullPointerException carrying that id's resource name, so a layout that lacks a view fails at
 * bind time rather than when the view is later used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of item_cart_product.xml, written by hand. */
public final class ItemCartProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusBorder;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeHeader;

  /**
   * Typed LinearLayout although named a button: the layout's view under this id must be a
   * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout sizeButton;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final TextView sizeText;

  /**
   * Same rule as sizeButton: quantityButton must be a LinearLayout in the layout.
   */
  @NonNull
  public final LinearLayout quantityButton;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  /**
   * The ImageButton type of favoriteButton and removeButton is enforced the same way when bind
   * assigns them.
   */
  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextView statusMessage;

  private ItemCartProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusBorder, @NonNull ImageView thumbnail, @NonNull TextView nameText, @NonNull TextView sizeHeader, @NonNull LinearLayout sizeButton, @NonNull TextView sizeLabel, @NonNull TextView sizeText, @NonNull LinearLayout quantityButton, @NonNull TextView quantityText, @NonNull TextView originalPriceText, @NonNull TextView priceText, @NonNull ImageButton favoriteButton, @NonNull ImageButton removeButton, @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.statusBorder = statusBorder;
    this.thumbnail = thumbnail;
    this.nameText = nameText;
    this.sizeHeader = sizeHeader;
    this.sizeButton = sizeButton;
    this.sizeLabel = sizeLabel;
    this.sizeText = sizeText;
    this.quantityButton = quantityButton;
    this.quantityText = quantityText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.favoriteButton = favoriteButton;
    this.removeButton = removeButton;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of ViewBinding.getRoot, so callers get the LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets the parent's layout params apply while the returned root stays the
    // row itself; the manual addView below does any attaching.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, when a view is missing, the break leaves it holding
    // that view's id. E.g. with thumbnail present but nameText absent, id is R.id.nameText and the
    // message names nameText; views after it go unchecked.
    missingId: {
      id = R.id.statusBorder;
      ImageView statusBorder = rootView.findViewById(id);
      if (statusBorder == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sizeHeader;
      TextView sizeHeader = rootView.findViewById(id);
      if (sizeHeader == null) {
        break missingId;
      }

      id = R.id.sizeButton;
      LinearLayout sizeButton = rootView.findViewById(id);
      if (sizeButton == null) {
        break missingId;
      }

      id = R.id.sizeLabel;
      TextView sizeLabel = rootView.findViewById(id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.quantityButton;
      LinearLayout quantityButton = rootView.findViewById(id);
      if (quantityButton == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = rootView.findViewById(id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageButton favoriteButton = rootView.findViewById(id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageButton removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      // Arguments are positional and repeat types (many TextViews), so swapping two would still
      // compile but bind the wrong views; the cast needs the row root to be a LinearLayout.
      return new ItemCartProductBinding((LinearLayout) rootView, statusBorder, thumbnail, nameText, sizeHeader, sizeButton, sizeLabel, sizeText, quantityButton, quantityText, originalPriceText, priceText, favoriteButton, removeButton, statusMessage);
    }
    // Resource name in package:id/name form, looked up through the row's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
