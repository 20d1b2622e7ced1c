/*
 * Holds typed references to the views of the activity_connect_creators_social_account layout: five
 * social-account text fields, a guide text, two buttons and a nested progress bar binding. The
 * inflate overloads inflate the layout and pass the new tree to bind. bind can also be called
 * directly on a tree that already exists. bind looks up every view by id and builds the immutable
 * instance only when all nine are found, so a returned binding never holds a null field.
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
import com.google.android.material.textfield.TextInputEditText;
import net.dorsara.brivaro.R;

public final class ActivityConnectCreatorsSocialAccountBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to LinearLayout, so a layout with a
   * different top element fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ProgressBarLayoutBinding.bind from the view found under the layoutProgressBar id, not
   * stored as a plain view.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final TextInputEditText connectCreatorsSocialAccountActivityFacebookAccount;

  @NonNull
  public final TextInputEditText connectCreatorsSocialAccountActivityTwitterAccount;

  @NonNull
  public final TextInputEditText connectCreatorsSocialAccountActivityYoutubeAccount;

  @NonNull
  public final TextInputEditText connectCreatorsSocialAccountActivityInstagramAccount;

  @NonNull
  public final TextInputEditText connectCreatorsSocialAccountActivitySnapchatAccount;

  @NonNull
  public final TextView connectCreatorsSocialAccountActivityWebGuide;

  @NonNull
  public final Button connectCreatorsSocialAccountActivitySubmit;

  @NonNull
  public final Button connectCreatorsSocialAccountActivityInviteFriends;

  /**
   * Private, so instances come only from bind, which checks every reference before passing it
   * here.
   */
  private ActivityConnectCreatorsSocialAccountBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull TextInputEditText connectCreatorsSocialAccountActivityFacebookAccount, @NonNull TextInputEditText connectCreatorsSocialAccountActivityTwitterAccount, @NonNull TextInputEditText connectCreatorsSocialAccountActivityYoutubeAccount, @NonNull TextInputEditText connectCreatorsSocialAccountActivityInstagramAccount, @NonNull TextInputEditText connectCreatorsSocialAccountActivitySnapchatAccount, @NonNull TextView connectCreatorsSocialAccountActivityWebGuide, @NonNull Button connectCreatorsSocialAccountActivitySubmit, @NonNull Button connectCreatorsSocialAccountActivityInviteFriends) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.connectCreatorsSocialAccountActivityFacebookAccount = connectCreatorsSocialAccountActivityFacebookAccount;
    this.connectCreatorsSocialAccountActivityTwitterAccount = connectCreatorsSocialAccountActivityTwitterAccount;
    this.connectCreatorsSocialAccountActivityYoutubeAccount = connectCreatorsSocialAccountActivityYoutubeAccount;
    this.connectCreatorsSocialAccountActivityInstagramAccount = connectCreatorsSocialAccountActivityInstagramAccount;
    this.connectCreatorsSocialAccountActivitySnapchatAccount = connectCreatorsSocialAccountActivitySnapchatAccount;
    this.connectCreatorsSocialAccountActivityWebGuide = connectCreatorsSocialAccountActivityWebGuide;
    this.connectCreatorsSocialAccountActivitySubmit = connectCreatorsSocialAccountActivitySubmit;
    this.connectCreatorsSocialAccountActivityInviteFriends = connectCreatorsSocialAccountActivityInviteFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectCreatorsSocialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the layout root comes back detached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectCreatorsSocialAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, so bind receives the
    // layout's own root. If the inflater attached, it would return the parent instead. The parent
    // is still passed so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_connect_creators_social_account, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectCreatorsSocialAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the message below reports.
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out, before the account fields are
      // looked up.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarView);

      id = R.id.connectCreatorsSocialAccountActivityFacebookAccount;
      TextInputEditText connectCreatorsSocialAccountActivityFacebookAccount = rootView.findViewById(id);
      if (connectCreatorsSocialAccountActivityFacebookAccount == null) {
        break missingId;
      }

      id = R.id.connectCreatorsSocialAccountActivityTwitterAccount;
      TextInputEditText connectCreatorsSocialAccountActivityTwitterAccount = rootView.findViewById(id);
      if (connectCreatorsSocialAccountActivityTwitterAccount == null) {
        break missingId;
      }

      id = R.id.connectCreatorsSocialAccountActivityYoutubeAccount;
      TextInputEditText connectCreatorsSocialAccountActivityYoutubeAccount = rootView.findViewById(id);
      if (connectCreatorsSocialAccountActivityYoutubeAccount == null) {
        break missingId;
      }

      id = R.id.connectCreatorsSocialAccountActivityInstagramAccount;
      TextInputEditText connectCreatorsSocialAccountActivityInstagramAccount = rootView.findViewById(id);
      if (connectCreatorsSocialAccountActivityInstagramAccount == null) {
        break missingId;
      }

      id = R.id.connectCreatorsSocialAccountActivitySnapchatAccount;
      TextInputEditText connectCreatorsSocialAccountActivitySnapchatAccount = rootView.findViewById(id);
      if (connectCreatorsSocialAccountActivitySnapchatAccount == null) {
        break missingId;
      }

      id = R.id.connectCreatorsSocialAccountActivityWebGuide;
      TextView connectCreatorsSocialAccountActivityWebGuide = rootView.findViewById(id);
      if (connectCreatorsSocialAccountActivityWebGuide == null) {
        break missingId;
      }

      id = R.id.connectCreatorsSocialAccountActivitySubmit;
      Button connectCreatorsSocialAccountActivitySubmit = rootView.findViewById(id);
      if (connectCreatorsSocialAccountActivitySubmit == null) {
        break missingId;
      }

      id = R.id.connectCreatorsSocialAccountActivityInviteFriends;
      Button connectCreatorsSocialAccountActivityInviteFriends = rootView.findViewById(id);
      if (connectCreatorsSocialAccountActivityInviteFriends == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. They run in this order: progress bar, the five
      // account fields, web guide, submit, invite friends. Only the first missing id in that order
      // is ever reported.
      return new ActivityConnectCreatorsSocialAccountBinding((LinearLayout) rootView, layoutProgressBar, connectCreatorsSocialAccountActivityFacebookAccount, connectCreatorsSocialAccountActivityTwitterAccount, connectCreatorsSocialAccountActivityYoutubeAccount, connectCreatorsSocialAccountActivityInstagramAccount, connectCreatorsSocialAccountActivitySnapchatAccount, connectCreatorsSocialAccountActivityWebGuide, connectCreatorsSocialAccountActivitySubmit, connectCreatorsSocialAccountActivityInviteFriends);
    }
    // Example: if the layout lacks connectCreatorsSocialAccountActivitySubmit, the seven earlier
    // lookups pass and id still holds R.id.connectCreatorsSocialAccountActivitySubmit at the
    // break. getResourceName then turns it into a string of the form
    // package:id/connectCreatorsSocialAccountActivitySubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
