/*
 * Inflates or binds the return_order_item layout and holds its LinearLayout root and twelve child
 * views: the item container, a single image, an image grid with four grid images, and texts for
 * date, order number, status, refund blings and refund amount. bind resolves them in declaration
 * order and throws a NullPointerException naming the first ID it cannot find.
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

public final class ReturnOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView singleImage;

  @NonNull
  public final LinearLayout imageGrid;

  @NonNull
  public final ImageView gridImage1;

  @NonNull
  public final ImageView gridImage2;

  @NonNull
  public final ImageView gridImage3;

  @NonNull
  public final ImageView gridImage4;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView refundBlingsText;

  @NonNull
  public final TextView refundAmountText;

  /**
   * Every argument has already been checked non-null by bind, the only caller.
   */
  private ReturnOrderItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull ImageView singleImage, @NonNull LinearLayout imageGrid, @NonNull ImageView gridImage1, @NonNull ImageView gridImage2, @NonNull ImageView gridImage3, @NonNull ImageView gridImage4, @NonNull TextView dateText, @NonNull TextView orderNumberText, @NonNull TextView statusText, @NonNull TextView refundBlingsText, @NonNull TextView refundAmountText) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.singleImage = singleImage;
    this.imageGrid = imageGrid;
    this.gridImage1 = gridImage1;
    this.gridImage2 = gridImage2;
    this.gridImage3 = gridImage3;
    this.gridImage4 = gridImage4;
    this.dateText = dateText;
    this.orderNumberText = orderNumberText;
    this.statusText = statusText;
    this.refundBlingsText = refundBlingsText;
    this.refundAmountText = refundAmountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below so the returned root is always the inflated layout
    // itself; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.return_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view the code breaks out of this block, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.itemContainer;
      // The lookup covers the root and every descendant, and the result is cast to LinearLayout; a
      // different view class under this ID throws ClassCastException.
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.singleImage;
      // singleImage and the imageGrid views are all required; a layout lacking either form fails
      // here rather than later.
      ImageView singleImage = rootView.findViewById(id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.imageGrid;
      LinearLayout imageGrid = rootView.findViewById(id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.gridImage1;
      // The four grid images are checked one at a time, so a layout with gridImage1 and gridImage2
      // but no gridImage3 fails naming gridImage3.
      ImageView gridImage1 = rootView.findViewById(id);
      if (gridImage1 == null) {
        break missingId;
      }

      id = R.id.gridImage2;
      ImageView gridImage2 = rootView.findViewById(id);
      if (gridImage2 == null) {
        break missingId;
      }

      id = R.id.gridImage3;
      ImageView gridImage3 = rootView.findViewById(id);
      if (gridImage3 == null) {
        break missingId;
      }

      id = R.id.gridImage4;
      ImageView gridImage4 = rootView.findViewById(id);
      if (gridImage4 == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = rootView.findViewById(id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.refundBlingsText;
      TextView refundBlingsText = rootView.findViewById(id);
      if (refundBlingsText == null) {
        break missingId;
      }

      id = R.id.refundAmountText;
      TextView refundAmountText = rootView.findViewById(id);
      if (refundAmountText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ReturnOrderItemBinding((LinearLayout) rootView, itemContainer, singleImage, imageGrid, gridImage1, gridImage2, gridImage3, gridImage4, dateText, orderNumberText, statusText, refundBlingsText, refundAmountText);
    }
    // The name comes back as package:id/entry, so the message reads, for example, "Missing
    // required view with ID: <package>:id/gridImage3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
