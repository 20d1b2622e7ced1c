/*
 * Binds R.layout.activity_goldbox_steps: a LinearLayout root, a ViewPager and a CircleIndicator
 * from the circleindicator library. inflate builds the tree and calls bind. bind checks pager
 * before indicator and constructs the instance only when both are present.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import me.relex.circleindicator.CircleIndicator;
import net.dorsara.brivaro.R;

public final class ActivityGoldboxStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CircleIndicator indicator;

  private ActivityGoldboxStepsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager, @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldboxStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldboxStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied after inflation through addView, not by the inflater. The returned
    // binding's root is therefore the layout root in both cases, and a non-null parent is required
    // when attaching.
    View root = inflater.inflate(R.layout.activity_goldbox_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldboxStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The assignment casts the found view to CircleIndicator. A view of another class under this
      // id throws ClassCastException, while an absent one breaks to the missing-view message.
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // Binding only stores references to pager and indicator. Linking them to each other is left
      // to the caller.
      return new ActivityGoldboxStepsBinding((LinearLayout) rootView, pager, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
