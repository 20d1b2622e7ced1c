/*
 * Binds the views of pair_up_for_good_view to typed fields. inflate builds the layout and passes
 * its root to bind. bind looks up the five required children by id and returns the binding only
 * when it finds all of them; otherwise it throws an exception naming the first missing id. bind
 * casts the root to RelativeLayout, so the layout's root must be one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.RatingView;

public final class PairUpForGoodViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView priceText;

  private PairUpForGoodViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView productImage, @NonNull RatingView ratingView, @NonNull ImageView badge, @NonNull TextView title, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.ratingView = ratingView;
    this.badge = badge;
    this.title = title;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairUpForGoodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairUpForGoodViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so parent only lends layout params. The root is
    // added by hand below when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.pair_up_for_good_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairUpForGoodViewBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the missing view. If badge is
    // absent, for example, the message names R.id.badge.
    int id;
    missingId: {
      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.ratingView;
      RatingView ratingView = rootView.findViewById(id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new PairUpForGoodViewBinding((RelativeLayout) rootView, productImage, ratingView, badge, title, priceText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
