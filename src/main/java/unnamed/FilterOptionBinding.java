/*
 * Ties the filter_option layout to typed fields: the root FrameLayout and the one ToggleButton
 * inside it. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * only when asked, then hand the root to bind. bind looks the toggle up by id and builds the
 * binding, or throws with the id's resource name when the toggle is not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class FilterOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToggleButton optionToggle;

  private FilterOptionBinding(@NonNull FrameLayout rootView, @NonNull ToggleButton optionToggle) {
    this.rootView = rootView;
    this.optionToggle = optionToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for its layout params. Attaching is done by addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionToggle;
      ToggleButton optionToggle = rootView.findViewById(id);
      if (optionToggle == null) {
        break missingId;
      }

      return new FilterOptionBinding((FrameLayout) rootView, optionToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
