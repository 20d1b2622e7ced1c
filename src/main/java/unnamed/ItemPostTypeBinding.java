/*
 * Gives typed access to the item_post_type layout's LinearLayout root and its three TextViews.
 * inflate creates the tree and passes it to bind. bind looks up postTypeTitle, postTypeButton and
 * secondaryView in that order and throws a NullPointerException naming the first one not found.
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

public final class ItemPostTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView postTypeTitle;

  @NonNull
  public final TextView postTypeButton;

  @NonNull
  public final TextView secondaryView;

  private ItemPostTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView postTypeTitle, @NonNull TextView postTypeButton, @NonNull TextView secondaryView) {
    this.rootView = rootView;
    this.postTypeTitle = postTypeTitle;
    this.postTypeButton = postTypeButton;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from the parent, but the inflater never attaches; addView does so when
    // asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_post_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostTypeBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the constructor; e.g. with only secondaryView missing, the first two
    // lookups succeed and the exception names secondaryView's id.
    missingId: {
      id = R.id.postTypeTitle;
      TextView postTypeTitle = rootView.findViewById(id);
      if (postTypeTitle == null) {
        break missingId;
      }

      id = R.id.postTypeButton;
      TextView postTypeButton = rootView.findViewById(id);
      if (postTypeButton == null) {
        break missingId;
      }

      id = R.id.secondaryView;
      TextView secondaryView = rootView.findViewById(id);
      if (secondaryView == null) {
        break missingId;
      }

      return new ItemPostTypeBinding((LinearLayout) rootView, postTypeTitle, postTypeButton, secondaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
