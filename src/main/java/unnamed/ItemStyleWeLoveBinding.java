/*
 * Gives typed access to the item_style_we_love layout: a UserCoverView and two text views for
 * display name and user name under a LinearLayout root. Inflate builds the tree and passes it to
 * bind. bind finds the three views in order and returns a binding only when all exist; otherwise
 * it throws with the missing id's name.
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

public final class ItemStyleWeLoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserCoverView styleCover;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView userName;

  private ItemStyleWeLoveBinding(@NonNull LinearLayout rootView, @NonNull UserCoverView styleCover, @NonNull TextView displayName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.styleCover = styleCover;
    this.displayName = displayName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleWeLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleWeLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater keeps the layout root as the return value. The optional attach
    // happens by addView afterwards, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_style_we_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleWeLoveBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when displayName is the first missing view the message
    // names displayName, whether or not userName is also absent.
    int id;
    missingId: {
      id = R.id.styleCover;
      UserCoverView styleCover = rootView.findViewById(id);
      if (styleCover == null) {
        break missingId;
      }

      id = R.id.displayName;
      TextView displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass; any other top view type throws
      // ClassCastException here, after all ids were found.
      return new ItemStyleWeLoveBinding((LinearLayout) rootView, styleCover, displayName, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
