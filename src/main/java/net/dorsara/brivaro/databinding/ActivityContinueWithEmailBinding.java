/*
 * Gives typed access to the views of R.layout.activity_continue_with_email: a KolToolbar, an email
 * EditText, an error TextView, a continue Button and a nested ProgressBarLayoutBinding. Callers
 * get an instance from inflate, which inflates and then calls bind, or from bind on an existing
 * root. bind walks the five ids in a fixed order. It throws NullPointerException at the first
 * absent one, so a constructed instance never has a null field.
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
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolToolbar;
import unnamed.ProgressBarLayoutBinding;

public final class ActivityContinueWithEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KolToolbar kolToolbar;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailErrorView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  private ActivityContinueWithEmailBinding(@NonNull LinearLayout rootView, @NonNull KolToolbar kolToolbar, @NonNull EditText emailEditText, @NonNull TextView emailErrorView, @NonNull Button continueButton, @NonNull ProgressBarLayoutBinding layoutProgressBar) {
    this.rootView = rootView;
    this.kolToolbar = kolToolbar;
    this.emailEditText = emailEditText;
    this.emailErrorView = emailErrorView;
    this.continueButton = continueButton;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContinueWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContinueWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use the parent's layout
    // params without adding the view. addView below does the attaching only when requested, and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_continue_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContinueWithEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kolToolbar;
      // findViewById is generic, so the cast to KolToolbar happens at this assignment. A view with
      // this id of another class throws ClassCastException here instead of reaching the missingId
      // branch.
      KolToolbar kolToolbar = rootView.findViewById(id);
      if (kolToolbar == null) {
        break missingId;
      }
      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }
      id = R.id.emailErrorView;
      TextView emailErrorView = rootView.findViewById(id);
      if (emailErrorView == null) {
        break missingId;
      }
      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.layoutProgressBar;
      // Unlike the sibling close-account and settings bindings, the layoutProgressBar id here is
      // wrapped by ProgressBarLayoutBinding. The field type therefore differs from those files
      // even though the id name is the same.
      View layoutProgressBar_view = rootView.findViewById(id);
      if (layoutProgressBar_view == null) {
        break missingId;
      }
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBar_view);
      return new ActivityContinueWithEmailBinding((LinearLayout) rootView, kolToolbar, emailEditText, emailErrorView, continueButton, layoutProgressBar);
    }
    // getResourceName returns the full package:type/entry form, so a missing emailErrorView yields
    // a message ending in id/emailErrorView. An id that is not a valid resource would instead make
    // this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
