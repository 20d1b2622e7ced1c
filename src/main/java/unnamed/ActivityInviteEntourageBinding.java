/*
 * Binds activity_invite_entourage under a LinearLayout root: an app bar, a container layout, the
 * invite URL text, and copy-link and share buttons. Either inflate overload inflates detached,
 * optionally attaches the root to the given parent, and passes it to bind. bind resolves the five
 * ids in order and throws a NullPointerException naming the first one missing.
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
import com.google.android.material.appbar.AppBarLayout;
import net.dorsara.brivaro.R;

public final class ActivityInviteEntourageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Material components app bar, held only as a reference; no behaviour is set up on it here.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Found from the root by its own id, so it need not sit inside containerLayout for bind to
   * succeed.
   */
  @NonNull
  public final TextView inviteUrlTextView;

  @NonNull
  public final Button copyLinkButton;

  @NonNull
  public final Button shareButton;

  private ActivityInviteEntourageBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout containerLayout, @NonNull TextView inviteUrlTextView, @NonNull Button copyLinkButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.containerLayout = containerLayout;
    this.inviteUrlTextView = inviteUrlTextView;
    this.copyLinkButton = copyLinkButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteEntourageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteEntourageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root. Attaching
    // afterwards keeps bind working on that root instead of on the parent.
    View root = inflater.inflate(R.layout.activity_invite_entourage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteEntourageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.inviteUrlTextView;
      TextView inviteUrlTextView = rootView.findViewById(id);
      if (inviteUrlTextView == null) {
        break missingId;
      }

      id = R.id.copyLinkButton;
      Button copyLinkButton = rootView.findViewById(id);
      if (copyLinkButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      return new ActivityInviteEntourageBinding((LinearLayout) rootView, appBarLayout, containerLayout, inviteUrlTextView, copyLinkButton, shareButton);
    }
    // Example: if copyLinkButton is absent, the first three lookups pass and the fourth breaks
    // with id equal to R.id.copyLinkButton. shareButton is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
