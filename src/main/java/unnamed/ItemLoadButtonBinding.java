/*
 * Binds the item_load_button layout, whose root is a FrameLayout rather than a LinearLayout, to
 * its single Button. inflate creates the tree, and bind finds loadButton by id, throwing with its
 * resource name if it is absent.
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

public final class ItemLoadButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button loadButton;

  private ItemLoadButtonBinding(@NonNull FrameLayout rootView, @NonNull Button loadButton) {
    this.rootView = rootView;
    this.loadButton = loadButton;
  }

  /**
   * Returns FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends only its layout params; addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_load_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadButton;
      Button loadButton = rootView.findViewById(id);
      if (loadButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ItemLoadButtonBinding((FrameLayout) rootView, loadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
