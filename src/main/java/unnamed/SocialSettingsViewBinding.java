/*
 * Holds typed references to the views of social_settings_view under a FrameLayout root: a connect
 * button, a container, an icon, title and email text, and a disconnect button. Both inflate
 * overloads inflate the layout and give the root to bind. bind finds every view by id and, if any
 * is absent, throws naming the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class SocialSettingsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button connectButton;

  /**
   * bind finds the icon, title and email from the root like every other view, so it does not check
   * that they sit inside this container.
   */
  @NonNull
  public final LinearLayout connectedContainer;

  @NonNull
  public final ImageView connectedIcon;

  @NonNull
  public final TextView connectedTitle;

  @NonNull
  public final TextView connectedEmail;

  @NonNull
  public final Button disconnectButton;

  private SocialSettingsViewBinding(@NonNull FrameLayout rootView, @NonNull Button connectButton, @NonNull LinearLayout connectedContainer, @NonNull ImageView connectedIcon, @NonNull TextView connectedTitle, @NonNull TextView connectedEmail, @NonNull Button disconnectButton) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.connectedContainer = connectedContainer;
    this.connectedIcon = connectedIcon;
    this.connectedTitle = connectedTitle;
    this.connectedEmail = connectedEmail;
    this.disconnectButton = disconnectButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSettingsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attach false lets the root take layout params from parent without
    // being added; adding happens below only on request.
    View root = inflater.inflate(R.layout.social_settings_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSettingsViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.connectButton;
      Button connectButton = rootView.findViewById(id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.connectedContainer;
      LinearLayout connectedContainer = rootView.findViewById(id);
      if (connectedContainer == null) {
        break missingId;
      }

      id = R.id.connectedIcon;
      ImageView connectedIcon = rootView.findViewById(id);
      if (connectedIcon == null) {
        break missingId;
      }

      id = R.id.connectedTitle;
      TextView connectedTitle = rootView.findViewById(id);
      if (connectedTitle == null) {
        break missingId;
      }

      id = R.id.connectedEmail;
      TextView connectedEmail = rootView.findViewById(id);
      if (connectedEmail == null) {
        break missingId;
      }

      id = R.id.disconnectButton;
      Button disconnectButton = rootView.findViewById(id);
      if (disconnectButton == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new SocialSettingsViewBinding((FrameLayout) rootView, connectButton, connectedContainer, connectedIcon, connectedTitle, connectedEmail, disconnectButton);
    }
    // getResourceName turns the int id into its package:id/name form, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
