/*
 * Binds the layout_user_panel_buttons layout, a LinearLayout root holding settings, store, help
 * and notifications buttons. bind reuses the root as buttonsLayout, then looks up the four buttons
 * in that order and throws with the name of the first missing id. LayoutUserPanelBinding builds
 * this holder through bind on its included view, so the same rules apply when it is nested.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class LayoutUserPanelButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Identical to getRoot(), since it is filled from the root view by a cast.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final Button storeButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button notificationsButton;

  private LayoutUserPanelButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsLayout, @NonNull Button settingsButton, @NonNull Button storeButton, @NonNull Button helpButton, @NonNull Button notificationsButton) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.settingsButton = settingsButton;
    this.storeButton = storeButton;
    this.helpButton = helpButton;
    this.notificationsButton = notificationsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPanelButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPanelButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand and only when requested, after inflation against parent has
    // supplied the layout params.
    View root = inflater.inflate(R.layout.layout_user_panel_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPanelButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the container is taken from the root, this field can never be the cause of the
      // missing-view exception.
      LinearLayout buttonsLayout = (LinearLayout) rootView;

      // Lookups run in field order. If storeButton is missing, settingsButton has already been
      // found, and helpButton and notificationsButton are never searched.
      id = R.id.settingsButton;
      Button settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.storeButton;
      Button storeButton = rootView.findViewById(id);
      if (storeButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.notificationsButton;
      Button notificationsButton = rootView.findViewById(id);
      if (notificationsButton == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once for buttonsLayout, so both
      // fields hold the same object.
      return new LayoutUserPanelButtonsBinding((LinearLayout) rootView, buttonsLayout, settingsButton, storeButton, helpButton, notificationsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
