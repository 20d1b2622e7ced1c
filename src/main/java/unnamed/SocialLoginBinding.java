/*
 * Gives typed access to the views of the social login layout. The inflate overloads create that
 * layout and pass its root to bind. bind finds each required view by ID in order and wraps the
 * progress bar include in its own binding class. It throws naming the first missing ID, and the
 * private constructor only stores the results. getRoot returns the same RelativeLayout that
 * rootLayout holds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;

public final class SocialLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appleButton;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView descriptionImageView;

  @NonNull
  public final TextView emailButton;

  @NonNull
  public final TextView facebookButton;

  @NonNull
  public final TextView googleButton;

  /**
   * A nested binding rather than a View. bind built it by passing the view found under
   * R.id.layoutProgressBar to ProgressBarLayoutBinding.bind, and that layout's views are reached
   * through this object.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final RelativeLayout orLayout;

  @NonNull
  public final View orLeftLine;

  @NonNull
  public final View orRightLine;

  @NonNull
  public final TextView orText;

  /**
   * The same object as rootView. bind takes it from the root without a lookup, so it is never the
   * view reported as missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView termOfServicesText;

  /**
   * Private; bind is the only caller, and it has already null-checked every view argument.
   */
  private SocialLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView appleButton,
      @NonNull ImageView bgImageView, @NonNull ImageButton closeButton,
      @NonNull ImageView descriptionImageView, @NonNull TextView emailButton,
      @NonNull TextView facebookButton, @NonNull TextView googleButton,
      @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull ImageView logoImageView,
      @NonNull RelativeLayout orLayout, @NonNull View orLeftLine, @NonNull View orRightLine,
      @NonNull TextView orText, @NonNull RelativeLayout rootLayout,
      @NonNull TextView termOfServicesText) {
    this.rootView = rootView;
    this.appleButton = appleButton;
    this.bgImageView = bgImageView;
    this.closeButton = closeButton;
    this.descriptionImageView = descriptionImageView;
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.layoutProgressBar = layoutProgressBar;
    this.logoImageView = logoImageView;
    this.orLayout = orLayout;
    this.orLeftLine = orLeftLine;
    this.orRightLine = orRightLine;
    this.orText = orText;
    this.rootLayout = rootLayout;
    this.termOfServicesText = termOfServicesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root's layout_ attributes get no container to build parameters
   * from. A caller that adds the root to a container later must supply layout parameters.
   */
  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // parameters from it, and the next lines attach the root by hand.
    View root = inflater.inflate(R.layout.activity_social_login, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SocialLoginBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the latest lookup, so the throw after this labeled block can name the view that
    // was missing.
    missingId: {
      id = R.id.appleButton;
      TextView appleButton = rootView.findViewById(id);
      if (appleButton == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = rootView.findViewById(id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descriptionImageView;
      ImageView descriptionImageView = rootView.findViewById(id);
      if (descriptionImageView == null) {
        break missingId;
      }

      id = R.id.emailButton;
      TextView emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      TextView facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.googleButton;
      TextView googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      // Found as a plain View first, so a missing include is reported through the usual null check
      // before ProgressBarLayoutBinding.bind receives it.
      View layoutProgressBar = rootView.findViewById(id);
      if (layoutProgressBar == null) {
        break missingId;
      }
      ProgressBarLayoutBinding binding_layoutProgressBar =
          ProgressBarLayoutBinding.bind(layoutProgressBar);

      id = R.id.logoImageView;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.orLayout;
      RelativeLayout orLayout = rootView.findViewById(id);
      if (orLayout == null) {
        break missingId;
      }

      id = R.id.orLeftLine;
      View orLeftLine = rootView.findViewById(id);
      if (orLeftLine == null) {
        break missingId;
      }

      id = R.id.orRightLine;
      View orRightLine = rootView.findViewById(id);
      if (orRightLine == null) {
        break missingId;
      }

      // The resource ID is or_text while the field is orText. A rename in the layout must change
      // this ID, not the field.
      id = R.id.or_text;
      TextView orText = rootView.findViewById(id);
      if (orText == null) {
        break missingId;
      }

      // There is no lookup here, because the root itself is rootLayout. This cast throws
      // ClassCastException if the layout's root is not a RelativeLayout, and it does so before the
      // last lookup runs.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The resource ID termOfServicesTextView differs from the field name termOfServicesText.
      id = R.id.termOfServicesTextView;
      TextView termOfServicesText = rootView.findViewById(id);
      if (termOfServicesText == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rootLayout.
      return new SocialLoginBinding((RelativeLayout) rootView, appleButton, bgImageView, closeButton,
          descriptionImageView, emailButton, facebookButton, googleButton, binding_layoutProgressBar,
          logoImageView, orLayout, orLeftLine, orRightLine, orText, rootLayout, termOfServicesText);
    }
    // id still holds the ID of the failed lookup, and getResourceName gives it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
