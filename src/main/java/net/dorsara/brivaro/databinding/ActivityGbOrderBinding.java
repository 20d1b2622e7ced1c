/*
 * Binds R.layout.activity_gb_order: a LinearLayout root, a nested ContentLayoutBinding and a
 * FrameLayout container. inflate produces the tree and calls bind. bind first wraps the
 * contentLayout view with ContentLayoutBinding.bind, then finds gbContainer, and constructs the
 * instance only when both succeed.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ActivityGbOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLayoutBinding contentLayout;

  @NonNull
  public final FrameLayout gbContainer;

  private ActivityGbOrderBinding(@NonNull LinearLayout rootView, @NonNull ContentLayoutBinding contentLayout, @NonNull FrameLayout gbContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gbContainer = gbContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGbOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding to the parent happens below
    // and only on request, with a non-null parent required in that case.
    View root = inflater.inflate(R.layout.activity_gb_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGbOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      // The contentLayout view is resolved as a plain View and turned into a ContentLayoutBinding.
      // Its own lookups run before gbContainer is searched, and anything ContentLayoutBinding.bind
      // throws is not converted into the message below.
      View contentLayoutView = rootView.findViewById(id);
      if (contentLayoutView == null) {
        break missingId;
      }
      ContentLayoutBinding contentLayout = ContentLayoutBinding.bind(contentLayoutView);

      id = R.id.gbContainer;
      FrameLayout gbContainer = rootView.findViewById(id);
      if (gbContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type fails with ClassCastException
      // after both children were found.
      return new ActivityGbOrderBinding((LinearLayout) rootView, contentLayout, gbContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
