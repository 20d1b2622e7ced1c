/*
 * Binds R.layout.activity_edit_my_settings: a nested progress-bar binding, two ImageViews, a name
 * EditText and a name-error TextView, under a LinearLayout root. Both inflate overloads route into
 * bind. bind resolves the five ids in declaration order, wrapping the progress-bar view in
 * LayoutProgressBarBinding, and only then calls the private constructor. The fields are final and
 * public, so callers read the views directly but cannot reassign them.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.LayoutProgressBarBinding;

public final class ActivityEditMySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView editPhotoButton;

  @NonNull
  public final EditText userNameInput;

  @NonNull
  public final TextView userNameError;

  private ActivityEditMySettingsBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBarBinding layoutProgressBar, @NonNull ImageView profileImage, @NonNull ImageView editPhotoButton, @NonNull EditText userNameInput, @NonNull TextView userNameError) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.profileImage = profileImage;
    this.editPhotoButton = editPhotoButton;
    this.userNameInput = userNameInput;
    this.userNameError = userNameError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given. That way the returned root,
    // not the parent, is what bind receives. addView then attaches it if asked, and fails with
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_edit_my_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      // This id is looked up as a plain View first, because the field is a binding object built
      // from it rather than the view itself.
      View layoutProgressBar_ = rootView.findViewById(id);
      if (layoutProgressBar_ == null) {
        break missingId;
      }
      // Any exception from LayoutProgressBarBinding.bind passes straight out of this method. None
      // of the later ids are checked in that case.
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBar_);

      id = R.id.profileImage;
      // profileImage and editPhotoButton share the ImageView type and differ only by id. Swapping
      // their ids in the layout would bind them the wrong way round without any error.
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.editPhotoButton;
      ImageView editPhotoButton = rootView.findViewById(id);
      if (editPhotoButton == null) {
        break missingId;
      }

      id = R.id.userNameInput;
      EditText userNameInput = rootView.findViewById(id);
      if (userNameInput == null) {
        break missingId;
      }

      id = R.id.userNameError;
      TextView userNameError = rootView.findViewById(id);
      if (userNameError == null) {
        break missingId;
      }

      return new ActivityEditMySettingsBinding((LinearLayout) rootView, layoutProgressBar, profileImage, editPhotoButton, userNameInput, userNameError);
    }
    // Reached only by a break, with id still set to the lookup that failed. For example, if
    // userNameInput is missing, the message names id/userNameInput even though userNameError was
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
