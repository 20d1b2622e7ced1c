/*
 * Binds activity_rearrange_store_items, whose root is a FrameLayout, to two members: a progress
 * bar include wrapped in ProgressBarLayoutBinding, and a RecyclerView. inflate builds the tree and
 * defers to bind. bind looks up both IDs and fails with the name of the first one it cannot find.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.ProgressBarLayoutBinding;

/**
 * Unlike the other bindings in this package, the root type here is FrameLayout.
 */
public final class ActivityRearrangeStoreItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityRearrangeStoreItemsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRearrangeStoreItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static ActivityRearrangeStoreItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rearrange_store_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRearrangeStoreItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      // The include's root view becomes the root of the nested ProgressBarLayoutBinding.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityRearrangeStoreItemsBinding((FrameLayout) rootView, layoutProgressBar, recyclerView);
    }
    // For example, a missing list gives a message ending in ":id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
