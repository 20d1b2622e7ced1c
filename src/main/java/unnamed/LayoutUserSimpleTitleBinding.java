/*
 * Binds the layout_user_simple_title layout to typed fields: a RelativeLayout root, a name
 * TextView and a UserCoverView. Both inflate overloads end in bind, which looks up the two ids in
 * order and throws NullPointerException naming the first one missing. The cover view is exposed
 * under two field names that refer to one object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.UserCoverView;

public final class LayoutUserSimpleTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final UserCoverView userCover;

  /** The same view as userCover, under its id's name. */
  @NonNull
  public final UserCoverView userSimpleTitleUserCoverView;

  private LayoutUserSimpleTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userName, @NonNull UserCoverView userCover) {
    this.rootView = rootView;
    this.userName = userName;
    this.userCover = userCover;
    // Both cover fields point at the same UserCoverView, so changes through either are visible
    // through the other.
    this.userSimpleTitleUserCoverView = userCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserSimpleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserSimpleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_simple_title, parent, false);
    if (attachToParent) {
      // parent is used here when attachToParent is true, so a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserSimpleTitleBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookup in progress. A break leaves it at the missing view's id, which becomes
    // the message below.
    missingId: {
      id = R.id.userSimpleTitleName;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userSimpleTitleUserCoverView;
      UserCoverView userCover = (UserCoverView) rootView.findViewById(id);
      if (userCover == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children were found; any other root
      // type throws ClassCastException here.
      return new LayoutUserSimpleTitleBinding((RelativeLayout) rootView, userName, userCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
