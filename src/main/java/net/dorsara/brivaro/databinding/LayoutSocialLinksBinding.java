/*
 * Binds the layout_social_links layout, whose LinearLayout root holds three SocialSettingsView
 * rows for Google, Apple and Facebook. bind takes the container straight from the root instead of
 * searching for it. It then looks up the three rows in that order and stops at the first one
 * missing. The resulting holder exposes the root twice, through getRoot() and as socialContainer.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.SocialSettingsView;

public final class LayoutSocialLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, set by a cast rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout socialContainer;

  @NonNull
  public final SocialSettingsView googleSocialView;

  @NonNull
  public final SocialSettingsView appleSocialView;

  @NonNull
  public final SocialSettingsView facebookSocialView;

  private LayoutSocialLinksBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout socialContainer, @NonNull SocialSettingsView googleSocialView, @NonNull SocialSettingsView appleSocialView, @NonNull SocialSettingsView facebookSocialView) {
    this.rootView = rootView;
    this.socialContainer = socialContainer;
    this.googleSocialView = googleSocialView;
    this.appleSocialView = appleSocialView;
    this.facebookSocialView = facebookSocialView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_social_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialLinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container needs no lookup because it is the root. This cast, like the one below,
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout socialContainer = (LinearLayout) rootView;

      id = R.id.googleSocialView;
      SocialSettingsView googleSocialView = rootView.findViewById(id);
      if (googleSocialView == null) {
        break missingId;
      }

      id = R.id.appleSocialView;
      SocialSettingsView appleSocialView = rootView.findViewById(id);
      if (appleSocialView == null) {
        break missingId;
      }

      id = R.id.facebookSocialView;
      SocialSettingsView facebookSocialView = rootView.findViewById(id);
      if (facebookSocialView == null) {
        break missingId;
      }

      // rootView and socialContainer are the same reference, passed twice to fill both fields.
      return new LayoutSocialLinksBinding((LinearLayout) rootView, socialContainer, googleSocialView, appleSocialView, facebookSocialView);
    }
    // id is assigned only just before each of the three SocialSettingsView lookups, so the message
    // always names one of their ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
