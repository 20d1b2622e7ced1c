/*
 * Binds the item_community_link layout: an ImageView and two TextViews under a LinearLayout root.
 * inflate produces the tree and passes it to bind, which resolves the three views in the order
 * image, title, value and stops at the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ItemCommunityLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView linkImageView;

  @NonNull
  public final TextView linkTitleTextView;

  @NonNull
  public final TextView linkValueTextView;

  /**
   * Reachable only from bind, so every instance has all three views resolved.
   */
  private ItemCommunityLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView linkImageView, @NonNull TextView linkTitleTextView, @NonNull TextView linkValueTextView) {
    this.rootView = rootView;
    this.linkImageView = linkImageView;
    this.linkTitleTextView = linkTitleTextView;
    this.linkValueTextView = linkValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityLinkBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; a break jumps past the return with id still naming the
    // failed lookup, e.g. R.id.linkTitleTextView when only the title is absent.
    missingId: {
      id = R.id.linkImageView;
      ImageView linkImageView = rootView.findViewById(id);
      if (linkImageView == null) {
        break missingId;
      }

      id = R.id.linkTitleTextView;
      TextView linkTitleTextView = rootView.findViewById(id);
      if (linkTitleTextView == null) {
        break missingId;
      }

      id = R.id.linkValueTextView;
      TextView linkValueTextView = rootView.findViewById(id);
      if (linkValueTextView == null) {
        break missingId;
      }

      return new ItemCommunityLinkBinding((LinearLayout) rootView, linkImageView, linkTitleTextView, linkValueTextView);
    }
    // The resource name, rather than the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
