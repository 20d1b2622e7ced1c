/*
 * Binds the layout for signing in with a password while connecting a social account to typed
 * fields. inflate loads R.layout.activity_signin_password_and_connect_social and passes the root
 * to bind. bind looks up eight plain views, then the included progress-bar root, which it wraps
 * with ProgressBarLayoutBinding.bind. The first ID not found stops the lookup with a
 * NullPointerException naming that ID. The constructor is private, so every instance comes from a
 * bind that found all nine.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolToolbar;
import unnamed.ProgressBarLayoutBinding;

public final class ActivitySigninPasswordAndConnectSocialBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so another root type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KolToolbar kolToolbar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView providerIcon;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button bindButton;

  /**
   * Typed as a TextView despite the name, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView forgotButton;

  /**
   * Nested binding over the included progress-bar layout, not a single view.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  /**
   * Stores each argument as given; bind has already checked every one against null.
   */
  private ActivitySigninPasswordAndConnectSocialBinding(@NonNull LinearLayout rootView, @NonNull KolToolbar kolToolbar, @NonNull ImageView avatarImage, @NonNull ImageView providerIcon, @NonNull TextView emailText, @NonNull TextInputLayout passwordLayout, @NonNull EditText passwordEditText, @NonNull Button bindButton, @NonNull TextView forgotButton, @NonNull ProgressBarLayoutBinding layoutProgressBar) {
    this.rootView = rootView;
    this.kolToolbar = kolToolbar;
    this.avatarImage = avatarImage;
    this.providerIcon = providerIcon;
    this.emailText = emailText;
    this.passwordLayout = passwordLayout;
    this.passwordEditText = passwordEditText;
    this.bindButton = bindButton;
    this.forgotButton = forgotButton;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninPasswordAndConnectSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninPasswordAndConnectSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. addView does it when attachToParent is true, and a
    // null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_signin_password_and_connect_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninPasswordAndConnectSocialBinding bind(@NonNull View rootView) {
    // Holds the ID being sought, so after a break it still names the missing view.
    int id;
    // Lookups follow the field order, and the first null leaves this block, skipping every check
    // after it.
    missingId: {
      id = R.id.kolToolbar;
      KolToolbar kolToolbar = rootView.findViewById(id);
      if (kolToolbar == null) {
        break missingId;
      }
      id = R.id.avatarImage;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.providerIcon;
      ImageView providerIcon = rootView.findViewById(id);
      if (providerIcon == null) {
        break missingId;
      }
      id = R.id.emailText;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }
      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }
      id = R.id.bindButton;
      Button bindButton = rootView.findViewById(id);
      if (bindButton == null) {
        break missingId;
      }
      id = R.id.forgotButton;
      TextView forgotButton = rootView.findViewById(id);
      if (forgotButton == null) {
        break missingId;
      }
      // The progress-bar lookup comes last, so the nested binding is built only after all eight
      // other views were found.
      id = R.id.layoutProgressBar;
      View layoutProgressBar_view = rootView.findViewById(id);
      if (layoutProgressBar_view == null) {
        break missingId;
      }
      // Safe from null here, since the check above has passed.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBar_view);
      return new ActivitySigninPasswordAndConnectSocialBinding((LinearLayout) rootView, kolToolbar, avatarImage, providerIcon, emailText, passwordLayout, passwordEditText, bindButton, forgotButton, layoutProgressBar);
    }
    // Example: if providerIcon is missing, the toolbar and avatar are found, id is
    // R.id.providerIcon at the break, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
