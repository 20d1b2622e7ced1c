/*
 * Binds the favorite_item layout's thirteen child views (plain views, images, texts and buttons)
 * to typed fields on a LinearLayout root. Both inflate forms end in bind. bind does one lookup per
 * child in field order and builds the binding only after every lookup succeeds.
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

/** View binding of favorite_item.xml, written by hand. */
public final class FavoriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The divider fields are plain Views, so the lookup accepts any view class for these ids. Only
   * the image, text and button fields demand a specific class.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View topDividerInset;

  @NonNull
  public final View firstItemDivider;

  @NonNull
  public final View singleItemDivider;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView favoriteBadge;

  @NonNull
  public final ImageButton favoriteToggle;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  private FavoriteItemBinding(@NonNull LinearLayout rootView, @NonNull View topDivider, @NonNull View topDividerInset, @NonNull View firstItemDivider, @NonNull View singleItemDivider, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull TextView priceLabel, @NonNull TextView priceText, @NonNull ImageView favoriteBadge, @NonNull ImageButton favoriteToggle, @NonNull ImageButton dismissButton, @NonNull View middleDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.topDividerInset = topDividerInset;
    this.firstItemDivider = firstItemDivider;
    this.singleItemDivider = singleItemDivider;
    this.productImage = productImage;
    this.productName = productName;
    this.priceLabel = priceLabel;
    this.priceText = priceText;
    this.favoriteBadge = favoriteBadge;
    this.favoriteToggle = favoriteToggle;
    this.dismissButton = dismissButton;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes can't be turned into layout params, so the
    // root has none until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching is asked for. The view is added by addView
    // just below, so the returned root is the inflated row itself and not the parent.
    View root = inflater.inflate(R.layout.favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.topDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topDividerInset;
      View topDividerInset = rootView.findViewById(id);
      if (topDividerInset == null) {
        break missingId;
      }

      id = R.id.firstItemDivider;
      View firstItemDivider = rootView.findViewById(id);
      if (firstItemDivider == null) {
        break missingId;
      }

      id = R.id.singleItemDivider;
      View singleItemDivider = rootView.findViewById(id);
      if (singleItemDivider == null) {
        break missingId;
      }

      id = R.id.productImage;
      // findViewById is generic, so a view with this id whose class isn't ImageView fails with a
      // ClassCastException at this assignment, before the null check.
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.favoriteBadge;
      ImageView favoriteBadge = rootView.findViewById(id);
      if (favoriteBadge == null) {
        break missingId;
      }

      id = R.id.favoriteToggle;
      ImageButton favoriteToggle = rootView.findViewById(id);
      if (favoriteToggle == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageButton dismissButton = rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.middleDivider;
      View middleDivider = rootView.findViewById(id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The root cast assumes the layout's
      // top element is a LinearLayout.
      return new FavoriteItemBinding((LinearLayout) rootView, topDivider, topDividerInset, firstItemDivider, singleItemDivider, productImage, productName, priceLabel, priceText, favoriteBadge, favoriteToggle, dismissButton, middleDivider, bottomDivider);
    }
    // getResourceName gives the id in package:type/entry form. For example, with productImage and
    // every earlier view found but productName absent, the message ends with id/productName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
