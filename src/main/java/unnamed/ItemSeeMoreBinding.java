/*
 * Gives typed access to the item_see_more layout, whose FrameLayout root holds one Button,
 * seeMoreButton. Inflate builds the tree and bind finds the button under it, throwing with the
 * id's name if the button is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ItemSeeMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button seeMoreButton;

  private ItemSeeMoreBinding(@NonNull FrameLayout rootView, @NonNull Button seeMoreButton) {
    this.rootView = rootView;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only layout parameters here; the root is added afterwards when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seeMoreButton;
      Button seeMoreButton = rootView.findViewById(id);
      if (seeMoreButton == null) {
        break missingId;
      }

      return new ItemSeeMoreBinding((FrameLayout) rootView, seeMoreButton);
    }
    // Reached only when the button lookup failed, so id still holds the seeMoreButton id and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
