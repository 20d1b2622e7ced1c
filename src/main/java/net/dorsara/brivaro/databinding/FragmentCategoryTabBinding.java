/*
 * Binds the fragment_category_tab layout: a FrameLayout root holding a ColoredSwipeRefreshLayout,
 * a RecyclerView, two TextViews and a ProgressBar. Both inflate overloads create the tree and pass
 * its root to bind, which finds the five children in order and builds the binding only if all
 * exist. A failed lookup throws with that child's resource name, so a broken layout is reported at
 * bind time instead of through a null field later.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.ColoredSwipeRefreshLayout;

public final class FragmentCategoryTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored as swipeRefresh but looked up with the id swipeRefreshLayout, so renaming the field
   * does not change the layout id it depends on.
   */
  @NonNull
  public final ColoredSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView promotionalText;

  @NonNull
  public final ProgressBar fragmentProgressBar;

  private FragmentCategoryTabBinding(@NonNull FrameLayout rootView, @NonNull ColoredSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull TextView promotionalText, @NonNull ProgressBar fragmentProgressBar) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.promotionalText = promotionalText;
    this.fragmentProgressBar = fragmentProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      // The lookup result is assigned as ColoredSwipeRefreshLayout; the view with this id must be
      // that class or a subclass, or the assignment fails with a ClassCastException before the
      // null check runs.
      ColoredSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.promotionalText;
      TextView promotionalText = rootView.findViewById(id);
      if (promotionalText == null) {
        break missingId;
      }

      id = R.id.fragmentProgressBar;
      ProgressBar fragmentProgressBar = rootView.findViewById(id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot's return type; a root of another type
      // fails here, after all five lookups have succeeded.
      return new FragmentCategoryTabBinding((FrameLayout) rootView, swipeRefresh, recyclerView, emptyText, promotionalText, fragmentProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
