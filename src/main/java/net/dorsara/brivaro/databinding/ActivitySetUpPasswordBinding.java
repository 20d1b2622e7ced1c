/*
 * Binds the set-up-password layout's four required views to final fields. inflate loads
 * R.layout.activity_set_up_password and hands its root to bind. bind checks the toolbar, password
 * field layout, text field and button in that order, and throws a NullPointerException naming the
 * first one absent. A binding is created only after all four lookups succeed.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolToolbar;

public final class ActivitySetUpPasswordBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so any other root type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KolToolbar kolToolbar;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Typed as a plain EditText, so a subclass found under this ID is accepted as is.
   */
  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button continueButton;

  private ActivitySetUpPasswordBinding(@NonNull LinearLayout rootView, @NonNull KolToolbar kolToolbar, @NonNull TextInputLayout passwordLayout, @NonNull EditText passwordEditText, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.kolToolbar = kolToolbar;
    this.passwordLayout = passwordLayout;
    this.passwordEditText = passwordEditText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. addView attaches the root only when
    // requested, and throws a NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.activity_set_up_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpPasswordBinding bind(@NonNull View rootView) {
    // Holds the current ID, so after a break it names the view that was not found.
    int id;
    // The first failed lookup leaves this block; the views after it are not searched.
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
      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      // Runs only once all four views were found.
      return new ActivitySetUpPasswordBinding((LinearLayout) rootView, kolToolbar, passwordLayout, passwordEditText, continueButton);
    }
    // Example: if continueButton is missing, id is R.id.continueButton when the block breaks, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
