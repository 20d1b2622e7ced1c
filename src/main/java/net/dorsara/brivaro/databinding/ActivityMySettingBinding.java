/*
 * Gives typed, direct access to the views of the activity_my_setting layout, so callers need no
 * lookups of their own. Either inflate method builds the view tree from that layout and passes its
 * root to bind, or a caller hands an already inflated tree straight to bind. bind searches the
 * tree for each required ID in a fixed order and wraps the two included sub-layouts in their own
 * binding objects. It constructs the binding only after every lookup has succeeded. The first ID
 * that is not found ends the search and is reported by name in an exception.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.UserCoverView;
import unnamed.LayoutProgressBarBinding;

/**
 * Only bind calls the private constructor, and only after all lookups succeed, so every public
 * field is non-null for the life of the object.
 */
public final class ActivityMySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object of an included sub-layout, not a plain view, so the views inside that
   * sub-layout are reached through this object's own fields.
   */
  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final UserCoverView userCoverView;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final Button editProfileButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final TextView planText;

  @NonNull
  public final LinearLayout shippingAddressLayout;

  @NonNull
  public final TextView shippingAddressText;

  @NonNull
  public final LinearLayout creditCardLayout;

  @NonNull
  public final TextView creditCardText;

  @NonNull
  public final Button changePasswordButton;

  /**
   * Like layoutProgressBar, this is the binding of an included sub-layout, built by
   * LayoutSocialLinksBinding.bind from the view carrying the socialLinks ID.
   */
  @NonNull
  public final LayoutSocialLinksBinding socialLinks;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final Button closeAccountButton;

  /**
   * Stores the references exactly as given and checks nothing, so the non-null guarantee depends
   * on bind being the only caller.
   */
  private ActivityMySettingBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBarBinding layoutProgressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull UserCoverView userCoverView, @NonNull TextView userNameText, @NonNull Button editProfileButton, @NonNull Button shareButton, @NonNull Button inviteButton, @NonNull LinearLayout planLayout, @NonNull TextView planText, @NonNull LinearLayout shippingAddressLayout, @NonNull TextView shippingAddressText, @NonNull LinearLayout creditCardLayout, @NonNull TextView creditCardText, @NonNull Button changePasswordButton, @NonNull LayoutSocialLinksBinding socialLinks, @NonNull Button signOutButton, @NonNull Button closeAccountButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userCoverView = userCoverView;
    this.userNameText = userNameText;
    this.editProfileButton = editProfileButton;
    this.shareButton = shareButton;
    this.inviteButton = inviteButton;
    this.planLayout = planLayout;
    this.planText = planText;
    this.shippingAddressLayout = shippingAddressLayout;
    this.shippingAddressText = shippingAddressText;
    this.creditCardLayout = creditCardLayout;
    this.creditCardText = creditCardText;
    this.changePasswordButton = changePasswordButton;
    this.socialLinks = socialLinks;
    this.signOutButton = signOutButton;
    this.closeAccountButton = closeAccountButton;
  }

  /**
   * Meets the ViewBinding contract, and the narrowed LinearLayout return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the null case reaches
   * parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each break skips the return at the end of this block and falls through to the error path
    // below it, so one error path serves all seventeen lookups.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBar_ = rootView.findViewById(id);
      if (layoutProgressBar_ == null) {
        break missingId;
      }
      // findViewById returns the root of the included layout, found by the include's ID, and that
      // root is wrapped in its own binding.
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBar_);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.userCoverView;
      UserCoverView userCoverView = rootView.findViewById(id);
      if (userCoverView == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      Button editProfileButton = rootView.findViewById(id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      Button inviteButton = rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.planLayout;
      LinearLayout planLayout = rootView.findViewById(id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.planText;
      TextView planText = rootView.findViewById(id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
      LinearLayout shippingAddressLayout = rootView.findViewById(id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.shippingAddressText;
      TextView shippingAddressText = rootView.findViewById(id);
      if (shippingAddressText == null) {
        break missingId;
      }

      id = R.id.creditCardLayout;
      LinearLayout creditCardLayout = rootView.findViewById(id);
      if (creditCardLayout == null) {
        break missingId;
      }

      id = R.id.creditCardText;
      TextView creditCardText = rootView.findViewById(id);
      if (creditCardText == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      Button changePasswordButton = rootView.findViewById(id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.socialLinks;
      View socialLinks_ = rootView.findViewById(id);
      if (socialLinks_ == null) {
        break missingId;
      }
      LayoutSocialLinksBinding socialLinks = LayoutSocialLinksBinding.bind(socialLinks_);

      id = R.id.signOutButton;
      Button signOutButton = rootView.findViewById(id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.closeAccountButton;
      Button closeAccountButton = rootView.findViewById(id);
      if (closeAccountButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child lookup succeeded.
      return new ActivityMySettingBinding((LinearLayout) rootView, layoutProgressBar, swipeRefreshLayout, userCoverView, userNameText, editProfileButton, shareButton, inviteButton, planLayout, planText, shippingAddressLayout, shippingAddressText, creditCardLayout, creditCardText, changePasswordButton, socialLinks, signOutButton, closeAccountButton);
    }
    // Turns the numeric ID back into a "package:id/name" string. For example, if the signOutButton
    // lookup failed, the message ends in ":id/signOutButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return type always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
