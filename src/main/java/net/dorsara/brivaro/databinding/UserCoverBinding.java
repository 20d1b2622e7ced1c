/*
 * Binds the user cover layout: a FrameLayout root with a border View, a ShapeableImageView avatar
 * and a badge ImageView. bind checks border, avatar and badge in that order and builds the holder
 * only when all three exist. inflate creates the layout and hands it to bind.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import net.dorsara.brivaro.R;

public final class UserCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView badge;

  private UserCoverBinding(@NonNull FrameLayout rootView, @NonNull View border, @NonNull ShapeableImageView avatar, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.border = border;
    this.avatar = avatar;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters. The separate
    // addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border;
      View border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.avatar;
      // findViewById casts to the declared type, so a view with this id that is not a
      // ShapeableImageView throws ClassCastException instead of reaching the missing-view path.
      ShapeableImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      return new UserCoverBinding((FrameLayout) rootView, border, avatar, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
