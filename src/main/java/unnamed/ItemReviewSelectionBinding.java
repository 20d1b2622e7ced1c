/*
 * Gives typed access to the item_review_selection layout: two image views, itemImage and
 * removeButton, and three text views. Inflating always ends in bind, which looks each view up
 * under the root and builds the object only when all five are found. Otherwise it throws an
 * exception naming the missing id. Callers hold the returned object and reach the views through
 * its fields; getRoot gives the top LinearLayout to place in a container.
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

public final class ItemReviewSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView removeButton;

  private ItemReviewSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage, @NonNull TextView codeText, @NonNull TextView descriptionText, @NonNull TextView priceText, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.codeText = codeText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false here, so parent is used only for layout parameters. The
    // optional attach is done afterwards with addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_review_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewSelectionBinding bind(@NonNull View rootView) {
    // Lookups run in field order and overwrite id before each one. When the labelled block is left
    // early, id is exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageView removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. Any other root type fails here
      // with ClassCastException rather than the missing-id message.
      return new ItemReviewSelectionBinding((LinearLayout) rootView, itemImage, codeText, descriptionText, priceText, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
