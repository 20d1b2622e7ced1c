/*
 * Binds the activity_initial layout, whose root is a FrameLayout, exposing two logo image views
 * and a description text. bind finds the three ids in order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException built from the missing id's resource
 * name.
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

public final class ActivityInitialBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout type. bind's cast fails with ClassCastException if the
   * layout's top element is another class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Required like every other field: bind throws if this id is absent. findViewById also finds
   * views that are not shown, so the view's visibility does not affect the lookup.
   */
  @NonNull
  public final ImageView invisibleLogoImageView;

  @NonNull
  public final TextView descriptionView;

  private ActivityInitialBinding(@NonNull FrameLayout rootView, @NonNull ImageView logoImageView, @NonNull ImageView invisibleLogoImageView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.invisibleLogoImageView = invisibleLogoImageView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root. When attachToParent is true, the parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoImageView;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }
      id = R.id.invisibleLogoImageView;
      ImageView invisibleLogoImageView = rootView.findViewById(id);
      if (invisibleLogoImageView == null) {
        break missingId;
      }
      id = R.id.descriptionView;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }
      return new ActivityInitialBinding((FrameLayout) rootView, logoImageView, invisibleLogoImageView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
