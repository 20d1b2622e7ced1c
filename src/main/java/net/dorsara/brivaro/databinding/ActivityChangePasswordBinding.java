/*
 * Typed view holder for the change-password screen: a nested progress-bar binding, three password
 * fields each paired with an error TextView, and a forgot-password text. bind resolves them in
 * that order and refuses to build a partial binding; the first id that is not found aborts with an
 * exception naming it.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.LayoutProgressBarBinding;

/**
 * All fields are final and non-null once constructed, and the private constructor leaves bind as
 * the only place they are set.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  @NonNull
  public final EditText currentPasswordEditText;

  @NonNull
  public final TextView currentPasswordErrorView;

  @NonNull
  public final EditText newPasswordEditText;

  @NonNull
  public final TextView newPasswordErrorView;

  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final TextView confirmPasswordErrorView;

  @NonNull
  public final TextView forgotPasswordTextView;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBarBinding layoutProgressBar, @NonNull EditText currentPasswordEditText, @NonNull TextView currentPasswordErrorView, @NonNull EditText newPasswordEditText, @NonNull TextView newPasswordErrorView, @NonNull EditText confirmPasswordEditText, @NonNull TextView confirmPasswordErrorView, @NonNull TextView forgotPasswordTextView) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordErrorView = currentPasswordErrorView;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordErrorView = newPasswordErrorView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordErrorView = confirmPasswordErrorView;
    this.forgotPasswordTextView = forgotPasswordTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate: the result is detached, and its root's layout_ attributes are not yet
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching false lets the inflater use it for the root's layout params
    // without adding the view. The addView below attaches only when asked, and needs parent to be
    // non-null then.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for all lookups: every failed check breaks to the code
    // after it with id still set to the view being sought. For example, a missing
    // newPasswordEditText leaves id at R.id.newPasswordEditText, and no later view is looked up.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBar_ = rootView.findViewById(id);
      if (layoutProgressBar_ == null) {
        break missingId;
      }
      // The included progress-bar layout is found as a plain View, then wrapped by
      // LayoutProgressBarBinding.bind into the nested binding stored in the field.
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBar_);

      id = R.id.currentPasswordEditText;
      EditText currentPasswordEditText = rootView.findViewById(id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.currentPasswordErrorView;
      TextView currentPasswordErrorView = rootView.findViewById(id);
      if (currentPasswordErrorView == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      EditText newPasswordEditText = rootView.findViewById(id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordErrorView;
      TextView newPasswordErrorView = rootView.findViewById(id);
      if (newPasswordErrorView == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      EditText confirmPasswordEditText = rootView.findViewById(id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordErrorView;
      TextView confirmPasswordErrorView = rootView.findViewById(id);
      if (confirmPasswordErrorView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = rootView.findViewById(id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, layoutProgressBar, currentPasswordEditText, currentPasswordErrorView, newPasswordEditText, newPasswordErrorView, confirmPasswordEditText, confirmPasswordErrorView, forgotPasswordTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with the id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
