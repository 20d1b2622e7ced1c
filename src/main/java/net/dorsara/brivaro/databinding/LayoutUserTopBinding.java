/*
 * Binds the layout_user_top layout: a LinearLayout root holding a header LinearLayout, a title
 * TextView, an included user profile layout and a FrameLayout panel container. bind reuses the
 * root as userTopLayout, then finds the header, the title, the profile include and the panel
 * container in that order. The profile include's root is passed to UserProfileBinding.bind, and
 * the resulting holder is stored next to the plain views.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.UserProfileBinding;

public final class LayoutUserTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userTopLayout;

  /**
   * Found through the id userTopHeaderLayout, not an id named headerLayout, so the field name and
   * the layout id must be kept matched separately.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UserProfileBinding userProfile;

  @NonNull
  public final FrameLayout panelContainer;

  private LayoutUserTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout userTopLayout, @NonNull LinearLayout headerLayout, @NonNull TextView titleText, @NonNull UserProfileBinding userProfile, @NonNull FrameLayout panelContainer) {
    this.rootView = rootView;
    this.userTopLayout = userTopLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.userProfile = userProfile;
    this.panelContainer = panelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout userTopLayout = (LinearLayout) rootView;

      // If the header is missing, the error message names userTopHeaderLayout, which differs from
      // this field's name.
      id = R.id.userTopHeaderLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userProfile;
      // Looked up as a plain View. Only its presence is checked here before it is passed on.
      View userProfile_ = rootView.findViewById(id);
      if (userProfile_ == null) {
        break missingId;
      }
      UserProfileBinding userProfile = UserProfileBinding.bind(userProfile_);

      id = R.id.panelContainer;
      FrameLayout panelContainer = rootView.findViewById(id);
      if (panelContainer == null) {
        break missingId;
      }

      // userTopLayout and the private root are the same object, both cast from rootView.
      return new LayoutUserTopBinding((LinearLayout) rootView, userTopLayout, headerLayout, titleText, userProfile, panelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
