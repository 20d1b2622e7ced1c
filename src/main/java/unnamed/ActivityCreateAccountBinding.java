/*
 * Collects the views of the activity_create_account layout: toolbar, photo and camera images,
 * email text, user-name and birth-year inputs with their TextInputLayout wrappers, and a
 * birth-year check box. It also holds the inviter search field and inviter row, the invite info
 * text, the create button and a nested progress bar binding. bind checks eighteen lookups in a
 * fixed order and builds the instance only when every one succeeds; the progress bar view is
 * wrapped in its own binding last. Callers reach bind through either inflate overload, or call it
 * directly on a tree they already have.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.InviterAvatarView;
import net.dorsara.brivaro.ui.component.KolToolbar;

public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KolToolbar kolToolbar;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final TextView emailTextView;

  /**
   * Found by its own id, independently of userNameEditText. The binding does not check that the
   * edit text sits inside this layout.
   */
  @NonNull
  public final TextInputLayout userNameInputLayout;

  @NonNull
  public final EditText userNameEditText;

  @NonNull
  public final TextInputLayout birthYearInputLayout;

  @NonNull
  public final EditText birthYearEditText;

  @NonNull
  public final CheckBox birthYearCheckBox;

  @NonNull
  public final EditText searchInviterField;

  /**
   * The avatar, user name, level and edit views are found from the root, not from this container.
   * If an id repeats in the tree, findViewById returns the first match.
   */
  @NonNull
  public final LinearLayout inviterLayout;

  @NonNull
  public final InviterAvatarView inviterAvatarView;

  @NonNull
  public final TextView inviterUserNameTextView;

  @NonNull
  public final TextView inviterLevelTextView;

  @NonNull
  public final ImageButton editInviterButton;

  @NonNull
  public final TextView inviteInfoTextView;

  @NonNull
  public final Button createAccountButton;

  /**
   * Unlike the other fields, this one is built from the included layout's root by
   * ProgressBarLayoutBinding.bind, and it is the last reference bind resolves.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  /**
   * Parameter order must match the argument order in bind. Neighbours such as photoImageView and
   * cameraImageView share a type, so swapping them would still compile but bind the wrong view.
   */
  private ActivityCreateAccountBinding(@NonNull LinearLayout rootView, @NonNull KolToolbar kolToolbar, @NonNull ImageView photoImageView, @NonNull ImageView cameraImageView, @NonNull TextView emailTextView, @NonNull TextInputLayout userNameInputLayout, @NonNull EditText userNameEditText, @NonNull TextInputLayout birthYearInputLayout, @NonNull EditText birthYearEditText, @NonNull CheckBox birthYearCheckBox, @NonNull EditText searchInviterField, @NonNull LinearLayout inviterLayout, @NonNull InviterAvatarView inviterAvatarView, @NonNull TextView inviterUserNameTextView, @NonNull TextView inviterLevelTextView, @NonNull ImageButton editInviterButton, @NonNull TextView inviteInfoTextView, @NonNull Button createAccountButton, @NonNull ProgressBarLayoutBinding layoutProgressBar) {
    this.rootView = rootView;
    this.kolToolbar = kolToolbar;
    this.photoImageView = photoImageView;
    this.cameraImageView = cameraImageView;
    this.emailTextView = emailTextView;
    this.userNameInputLayout = userNameInputLayout;
    this.userNameEditText = userNameEditText;
    this.birthYearInputLayout = birthYearInputLayout;
    this.birthYearEditText = birthYearEditText;
    this.birthYearCheckBox = birthYearCheckBox;
    this.searchInviterField = searchInviterField;
    this.inviterLayout = inviterLayout;
    this.inviterAvatarView = inviterAvatarView;
    this.inviterUserNameTextView = inviterUserNameTextView;
    this.inviterLevelTextView = inviterLevelTextView;
    this.editInviterButton = editInviterButton;
    this.inviteInfoTextView = inviteInfoTextView;
    this.createAccountButton = createAccountButton;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind works on the layout root. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the missing view's id.
    // Success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.kolToolbar;
      KolToolbar kolToolbar = rootView.findViewById(id);
      if (kolToolbar == null) {
        break missingId;
      }
      id = R.id.photoImageView;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }
      id = R.id.cameraImageView;
      ImageView cameraImageView = rootView.findViewById(id);
      if (cameraImageView == null) {
        break missingId;
      }
      id = R.id.emailTextView;
      TextView emailTextView = rootView.findViewById(id);
      if (emailTextView == null) {
        break missingId;
      }
      id = R.id.userNameInputLayout;
      TextInputLayout userNameInputLayout = rootView.findViewById(id);
      if (userNameInputLayout == null) {
        break missingId;
      }
      id = R.id.userNameEditText;
      EditText userNameEditText = rootView.findViewById(id);
      if (userNameEditText == null) {
        break missingId;
      }
      id = R.id.birthYearInputLayout;
      TextInputLayout birthYearInputLayout = rootView.findViewById(id);
      if (birthYearInputLayout == null) {
        break missingId;
      }
      id = R.id.birthYearEditText;
      EditText birthYearEditText = rootView.findViewById(id);
      if (birthYearEditText == null) {
        break missingId;
      }
      id = R.id.birthYearCheckBox;
      CheckBox birthYearCheckBox = rootView.findViewById(id);
      if (birthYearCheckBox == null) {
        break missingId;
      }
      id = R.id.searchInviterField;
      EditText searchInviterField = rootView.findViewById(id);
      if (searchInviterField == null) {
        break missingId;
      }
      id = R.id.inviterLayout;
      LinearLayout inviterLayout = rootView.findViewById(id);
      if (inviterLayout == null) {
        break missingId;
      }
      id = R.id.inviterAvatarView;
      InviterAvatarView inviterAvatarView = rootView.findViewById(id);
      if (inviterAvatarView == null) {
        break missingId;
      }
      id = R.id.inviterUserNameTextView;
      TextView inviterUserNameTextView = rootView.findViewById(id);
      if (inviterUserNameTextView == null) {
        break missingId;
      }
      id = R.id.inviterLevelTextView;
      TextView inviterLevelTextView = rootView.findViewById(id);
      if (inviterLevelTextView == null) {
        break missingId;
      }
      id = R.id.editInviterButton;
      ImageButton editInviterButton = rootView.findViewById(id);
      if (editInviterButton == null) {
        break missingId;
      }
      id = R.id.inviteInfoTextView;
      TextView inviteInfoTextView = rootView.findViewById(id);
      if (inviteInfoTextView == null) {
        break missingId;
      }
      id = R.id.createAccountButton;
      Button createAccountButton = rootView.findViewById(id);
      if (createAccountButton == null) {
        break missingId;
      }
      // Checked last. If this view and an earlier one are both missing, the earlier one is
      // reported; a missing layoutProgressBar names itself only when every other view is present.
      id = R.id.layoutProgressBar;
      View layoutProgressBar_view = rootView.findViewById(id);
      if (layoutProgressBar_view == null) {
        break missingId;
      }
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBar_view);
      return new ActivityCreateAccountBinding((LinearLayout) rootView, kolToolbar, photoImageView, cameraImageView, emailTextView, userNameInputLayout, userNameEditText, birthYearInputLayout, birthYearEditText, birthYearCheckBox, searchInviterField, inviterLayout, inviterAvatarView, inviterUserNameTextView, inviterLevelTextView, editInviterButton, inviteInfoTextView, createAccountButton, layoutProgressBar);
    }
    // Example: a layout without birthYearCheckBox breaks after eight successful lookups, with id
    // equal to R.id.birthYearCheckBox. The message then ends with a name of the form
    // package:id/birthYearCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
