/*
 * Maps the activity_new_season_notify layout onto typed fields: a progress bar include, a title, a
 * content text and three buttons. inflate builds the tree from the layout and defers to bind. bind
 * checks each of the six IDs in order and wraps the include in LayoutProgressBarBinding. It builds
 * the object only when all six are found. Otherwise it reports the first missing ID by name.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.LayoutProgressBarBinding;

/**
 * All fields are final and set by the one private constructor, which bind calls only after every
 * lookup has returned a non-null view.
 */
public final class ActivityNewSeasonNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object, not a view, so the progress bar's own views are reached through this
   * binding's fields.
   */
  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final Button buttonPickForMe;

  @NonNull
  public final Button buttonAutoPick;

  @NonNull
  public final Button buttonReset;

  /**
   * Copies the references without checks. bind has already ensured that none of them is null.
   */
  private ActivityNewSeasonNotifyBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBarBinding layoutProgressBar, @NonNull TextView textViewTitle, @NonNull TextView textViewContent, @NonNull Button buttonPickForMe, @NonNull Button buttonAutoPick, @NonNull Button buttonReset) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.textViewTitle = textViewTitle;
    this.textViewContent = textViewContent;
    this.buttonPickForMe = buttonPickForMe;
    this.buttonAutoPick = buttonAutoPick;
    this.buttonReset = buttonReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSeasonNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because a true value leads to
   * parent.addView.
   */
  @NonNull
  public static ActivityNewSeasonNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so that the parent supplies only layout params, and the explicit
    // addView below decides attachment.
    View root = inflater.inflate(R.layout.activity_new_season_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSeasonNotifyBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its value survives a break and names the missing view.
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      // The include's root, found by its ID, becomes the root of the nested binding.
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBarView);

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.buttonPickForMe;
      Button buttonPickForMe = rootView.findViewById(id);
      if (buttonPickForMe == null) {
        break missingId;
      }

      id = R.id.buttonAutoPick;
      Button buttonAutoPick = rootView.findViewById(id);
      if (buttonAutoPick == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      Button buttonReset = rootView.findViewById(id);
      if (buttonReset == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNewSeasonNotifyBinding((LinearLayout) rootView, layoutProgressBar, textViewTitle, textViewContent, buttonPickForMe, buttonAutoPick, buttonReset);
    }
    // For example, a missing reset button yields a message ending in ":id/buttonReset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
