/*
 * Binds the filter_item layout. Both inflate forms build the view tree and then call bind, which
 * finds the colour image, check mark and colour name under the LinearLayout root and wraps them.
 * Lookups run in field order and stop at the first absent view.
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

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView colorNameTextView;

  private FilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorImage, @NonNull ImageView checkMark, @NonNull TextView colorNameTextView) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.checkMark = checkMark;
    this.colorNameTextView = colorNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done by addView below, so
    // the root is what bind receives.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a view is missing it holds that view's id. For example, with
    // colorImage present and checkMark absent, it is R.id.checkMark.
    int id;
    missingId: {
      id = R.id.colorImage;
      ImageView colorImage = rootView.findViewById(id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.checkMark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.colorNameTextView;
      TextView colorNameTextView = rootView.findViewById(id);
      if (colorNameTextView == null) {
        break missingId;
      }

      // The cast assumes the row's top element is a LinearLayout; another type throws a
      // ClassCastException.
      return new FilterItemBinding((LinearLayout) rootView, colorImage, checkMark, colorNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
