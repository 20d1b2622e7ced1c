/*
 * Binds the activity_my_store_setting layout to a set of typed fields. inflate creates the tree
 * and defers to bind, which finds seven IDs in order and wraps the two included layouts, the
 * progress bar and the store profile, in their own binding classes. The object is constructed only
 * when all seven lookups succeed. Otherwise the name of the first missing ID is thrown in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.ItemStoreProfileBinding;
import unnamed.ProgressBarLayoutBinding;

/**
 * Every field is assigned once in the private constructor, and bind reaches that constructor only
 * with non-null views.
 */
public final class ActivityMyStoreSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type here is ProgressBarLayoutBinding, not LayoutProgressBarBinding, so its fields come
   * from that class and not from the progress bar binding used by the other screens.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  /**
   * Holds the binding of the included store-profile layout, so the views inside the profile are
   * reached through this object.
   */
  @NonNull
  public final ItemStoreProfileBinding layoutStoreProfile;

  @NonNull
  public final TextView planText;

  @NonNull
  public final Button plansButton;

  @NonNull
  public final Button editProfileButton;

  @NonNull
  public final Button selectItemsButton;

  @NonNull
  public final Button rearrangeItemsButton;

  private ActivityMyStoreSettingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull ItemStoreProfileBinding layoutStoreProfile, @NonNull TextView planText, @NonNull Button plansButton, @NonNull Button editProfileButton, @NonNull Button selectItemsButton, @NonNull Button rearrangeItemsButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutStoreProfile = layoutStoreProfile;
    this.planText = planText;
    this.plansButton = plansButton;
    this.editProfileButton = editProfileButton;
    this.selectItemsButton = selectItemsButton;
    this.rearrangeItemsButton = rearrangeItemsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityMyStoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so that the parent supplies only layout params, and
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_my_store_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarView);

      id = R.id.layoutStoreProfile;
      View layoutStoreProfileView = rootView.findViewById(id);
      if (layoutStoreProfileView == null) {
        break missingId;
      }
      ItemStoreProfileBinding layoutStoreProfile = ItemStoreProfileBinding.bind(layoutStoreProfileView);

      id = R.id.planText;
      TextView planText = rootView.findViewById(id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.plansButton;
      Button plansButton = rootView.findViewById(id);
      if (plansButton == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      Button editProfileButton = rootView.findViewById(id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.selectItemsButton;
      Button selectItemsButton = rootView.findViewById(id);
      if (selectItemsButton == null) {
        break missingId;
      }

      id = R.id.rearrangeItemsButton;
      Button rearrangeItemsButton = rootView.findViewById(id);
      if (rearrangeItemsButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityMyStoreSettingBinding((LinearLayout) rootView, layoutProgressBar, layoutStoreProfile, planText, plansButton, editProfileButton, selectItemsButton, rearrangeItemsButton);
    }
    // If plansButton is missing, for example, the exception message ends in ":id/plansButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
