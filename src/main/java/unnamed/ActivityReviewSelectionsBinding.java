/*
 * Binds activity_review_selections under a LinearLayout root: a nested progress bar binding, a
 * RecyclerView of selected items and a done button. bind resolves the progress bar first and wraps
 * it, then looks up the list and the button. If any lookup returns null, it throws with that id's
 * resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ActivityReviewSelectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ProgressBarLayoutBinding.bind from the view under R.id.layoutProgressBar. Any
   * exception from that call leaves bind before the list and button are checked.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final RecyclerView selectedItemsList;

  @NonNull
  public final Button doneButton;

  private ActivityReviewSelectionsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull RecyclerView selectedItemsList, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.selectedItemsList = selectedItemsList;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so bind receives the layout root. The parent, when given, only shapes the
    // root's layout params until it is added below.
    View root = inflater.inflate(R.layout.activity_review_selections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewSelectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarView);

      id = R.id.selectedItemsList;
      RecyclerView selectedItemsList = rootView.findViewById(id);
      if (selectedItemsList == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      return new ActivityReviewSelectionsBinding((LinearLayout) rootView, layoutProgressBar, selectedItemsList, doneButton);
    }
    // Reached only after a break. The name has the form package:id/entry, for example
    // package:id/doneButton when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
