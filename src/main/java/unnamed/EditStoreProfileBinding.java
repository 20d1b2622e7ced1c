/*
 * Binds the edit-store-profile layout: a LinearLayout root holding an included progress bar, a
 * store banner preview, a take-photo button with its error text, name and description inputs with
 * their layouts, and a flexbox. inflate inflates the layout without attaching it and hands the
 * root to bind. bind looks up each view by id in a fixed order and either builds the binding or
 * throws for the first missing id. The view found under layoutProgressBar is bound as its own
 * ProgressBarLayoutBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.StoreBannerView;

/**
 * All nine child fields are non-null once the binding is built, since bind throws before
 * construction if any lookup fails.
 */
public final class EditStoreProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding built from the view found under this id, and the progress bar's own
   * views are reached through it.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final StoreBannerView previewStoreView;

  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final TextView tvTakePhotoErrorMessage;

  @NonNull
  public final TextInputLayout storeNameInputLayout;

  @NonNull
  public final TextInputEditText storeNameEditText;

  @NonNull
  public final TextInputLayout storeDescriptionInputLayout;

  @NonNull
  public final TextInputEditText storeDescriptionEditText;

  @NonNull
  public final FlexboxLayout flexbox;

  private EditStoreProfileBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull StoreBannerView previewStoreView, @NonNull Button takePhotoButton, @NonNull TextView tvTakePhotoErrorMessage, @NonNull TextInputLayout storeNameInputLayout, @NonNull TextInputEditText storeNameEditText, @NonNull TextInputLayout storeDescriptionInputLayout, @NonNull TextInputEditText storeDescriptionEditText, @NonNull FlexboxLayout flexbox) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.previewStoreView = previewStoreView;
    this.takePhotoButton = takePhotoButton;
    this.tvTakePhotoErrorMessage = tvTakePhotoErrorMessage;
    this.storeNameInputLayout = storeNameInputLayout;
    this.storeNameEditText = storeNameEditText;
    this.storeDescriptionInputLayout = storeDescriptionInputLayout;
    this.storeDescriptionEditText = storeDescriptionEditText;
    this.flexbox = flexbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoreProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditStoreProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added below only when requested,
    // and parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_store_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoreProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view's id; for example, a
    // layout lacking flexbox passes the first eight checks and fails on the ninth, naming flexbox.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarView);

      id = R.id.previewStoreView;
      StoreBannerView previewStoreView = rootView.findViewById(id);
      if (previewStoreView == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      Button takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.tvTakePhotoErrorMessage;
      TextView tvTakePhotoErrorMessage = rootView.findViewById(id);
      if (tvTakePhotoErrorMessage == null) {
        break missingId;
      }

      id = R.id.storeNameInputLayout;
      TextInputLayout storeNameInputLayout = rootView.findViewById(id);
      if (storeNameInputLayout == null) {
        break missingId;
      }

      id = R.id.storeNameEditText;
      TextInputEditText storeNameEditText = rootView.findViewById(id);
      if (storeNameEditText == null) {
        break missingId;
      }

      id = R.id.storeDescriptionInputLayout;
      TextInputLayout storeDescriptionInputLayout = rootView.findViewById(id);
      if (storeDescriptionInputLayout == null) {
        break missingId;
      }

      id = R.id.storeDescriptionEditText;
      TextInputEditText storeDescriptionEditText = rootView.findViewById(id);
      if (storeDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.flexbox;
      FlexboxLayout flexbox = rootView.findViewById(id);
      if (flexbox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new EditStoreProfileBinding((LinearLayout) rootView, layoutProgressBar, previewStoreView, takePhotoButton, tvTakePhotoErrorMessage, storeNameInputLayout, storeNameEditText, storeDescriptionInputLayout, storeDescriptionEditText, flexbox);
    }
    // getResourceName turns the missing numeric id into its full resource name for the message, in
    // the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
