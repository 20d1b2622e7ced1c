/*
 * Binds the latest_item layout. bind finds four children by id, three ImageViews and the
 * preOrderBadge TextView, and wraps them with the FrameLayout root in a binding that cannot
 * change. Both inflate overloads end in bind, so a layout lacking any of these ids fails during
 * inflation with a NullPointerException naming that id, rather than later at first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class LatestItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageView linkedIcon;

  @NonNull
  public final TextView preOrderBadge;

  private LatestItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull ImageView itemImageView, @NonNull ImageView linkedIcon, @NonNull TextView preOrderBadge) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemImageView = itemImageView;
    this.linkedIcon = linkedIcon;
    this.preOrderBadge = preOrderBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id; for example, a missing linkedIcon leaves id as R.id.linkedIcon.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageView itemImageView = rootView.findViewById(id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.linkedIcon;
      ImageView linkedIcon = rootView.findViewById(id);
      if (linkedIcon == null) {
        break missingId;
      }

      id = R.id.preOrderBadge;
      TextView preOrderBadge = rootView.findViewById(id);
      if (preOrderBadge == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. The cast runs only after all four lookups succeed, so a
      // wrong root type surfaces here as ClassCastException.
      return new LatestItemBinding((FrameLayout) rootView, imageView, itemImageView, linkedIcon, preOrderBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
