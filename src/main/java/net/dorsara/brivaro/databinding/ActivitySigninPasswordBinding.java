/*
 * Binds the password sign-in layout's toolbar, password field layout, text field, sign-in and
 * forgot buttons, and included progress bar to final fields. inflate loads
 * R.layout.activity_signin_password and passes its root to bind. bind checks those six IDs in
 * order and throws a NullPointerException naming the first one missing. The progress-bar root is
 * wrapped with ProgressBarLayoutBinding.bind only after the other five are found.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolToolbar;
import unnamed.ProgressBarLayoutBinding;

public final class ActivitySigninPasswordBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of any other type throws a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KolToolbar kolToolbar;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button signInButton;

  /**
   * Typed as a TextView, not a Button, so callers get only TextView methods.
   */
  @NonNull
  public final TextView forgotButton;

  /**
   * Nested binding made from the included root found under R.id.layoutProgressBar.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  private ActivitySigninPasswordBinding(@NonNull LinearLayout rootView, @NonNull KolToolbar kolToolbar, @NonNull TextInputLayout passwordLayout, @NonNull EditText passwordEditText, @NonNull Button signInButton, @NonNull TextView forgotButton, @NonNull ProgressBarLayoutBinding layoutProgressBar) {
    this.rootView = rootView;
    this.kolToolbar = kolToolbar;
    this.passwordLayout = passwordLayout;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
    this.forgotButton = forgotButton;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. addView handles it when asked, and a null parent
    // then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_signin_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path reports the ID that was not found.
    int id;
    missingId: {
      id = R.id.kolToolbar;
      KolToolbar kolToolbar = rootView.findViewById(id);
      if (kolToolbar == null) {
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
      id = R.id.signInButton;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }
      id = R.id.forgotButton;
      TextView forgotButton = rootView.findViewById(id);
      if (forgotButton == null) {
        break missingId;
      }
      // Checked last. A missing progress-bar root is reported only when the five views before it
      // are present.
      id = R.id.layoutProgressBar;
      View layoutProgressBar_view = rootView.findViewById(id);
      if (layoutProgressBar_view == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind gets a real view.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBar_view);
      return new ActivitySigninPasswordBinding((LinearLayout) rootView, kolToolbar, passwordLayout, passwordEditText, signInButton, forgotButton, layoutProgressBar);
    }
    // Example: if forgotButton is absent, id is R.id.forgotButton at the break, and the message
    // ends with that resource name; the progress bar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
