/*
 * Binds R.layout.activity_guide_for_choosing_gold_box: a nested progress-bar binding, subtitle and
 * message TextViews, and two Buttons, under a LinearLayout root. inflate creates the tree and
 * delegates to bind. bind resolves the five ids in field order, wrapping the first in
 * LayoutProgressBarBinding, and throws NullPointerException for the first one absent.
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

public final class ActivityGuideForChoosingGoldBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button getGoldBoxesButton;

  @NonNull
  public final Button retry;

  private ActivityGuideForChoosingGoldBoxBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBarBinding layoutProgressBar, @NonNull TextView subtitle, @NonNull TextView message, @NonNull Button getGoldBoxesButton, @NonNull Button retry) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.subtitle = subtitle;
    this.message = message;
    this.getGoldBoxesButton = getGoldBoxesButton;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideForChoosingGoldBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideForChoosingGoldBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params here. The separate addView step performs any
    // attachment and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide_for_choosing_gold_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideForChoosingGoldBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      // The field is the result of LayoutProgressBarBinding.bind on the found view. That call runs
      // before subtitle is searched, and its exceptions are not translated into the message below.
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBarView);

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.getGoldBoxesButton;
      Button getGoldBoxesButton = rootView.findViewById(id);
      if (getGoldBoxesButton == null) {
        break missingId;
      }

      id = R.id.retry;
      // getGoldBoxesButton and retry are both Buttons told apart only by id. Exchanging their ids
      // in the layout would bind them crosswise without any error.
      Button retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five lookups succeed, so the wrong root type
      // surfaces as ClassCastException.
      return new ActivityGuideForChoosingGoldBoxBinding((LinearLayout) rootView, layoutProgressBar, subtitle, message, getGoldBoxesButton, retry);
    }
    // id holds whichever lookup broke out. For example, a missing message view gives a message
    // naming id/message, and getGoldBoxesButton and retry remain unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
