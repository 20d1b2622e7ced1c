/*
 * Binds the inviter_item layout's avatar and two text views to final fields. inflate builds the
 * layout, and bind looks the views up by id in a fixed order, throwing with the first missing id's
 * resource name. A binding is constructed only once every view is found, so its fields are never
 * null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.UserCoverView;

public final class InviterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed UserCoverView, so the view under this id must be that class or a subclass, else the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UserCoverView avatarView;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final TextView planTextView;

  private InviterItemBinding(@NonNull LinearLayout rootView, @NonNull UserCoverView avatarView, @NonNull TextView usernameTextView, @NonNull TextView planTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.usernameTextView = usernameTextView;
    this.planTextView = planTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params and bind receives the item's own
    // root; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.inviter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.avatarView;
      UserCoverView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = rootView.findViewById(id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.planTextView;
      TextView planTextView = rootView.findViewById(id);
      if (planTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new InviterItemBinding((LinearLayout) rootView, avatarView, usernameTextView, planTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
