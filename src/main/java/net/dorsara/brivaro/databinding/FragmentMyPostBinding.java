/*
 * Binds the fragment_my_post layout, whose FrameLayout root holds a SwipeRefreshLayout, a
 * RecyclerView, a ProgressBar, a filter panel FrameLayout and an included filter layout. bind
 * looks up the four plain views first. It then finds the included layout's root and builds a
 * nested LayoutMyPostFilterBinding from it. The included views are reached through layoutFilter
 * rather than as direct fields here.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class FragmentMyPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout filterPanel;

  /**
   * A child binding rather than a view; it is created during bind from the view with id
   * layoutFilter.
   */
  @NonNull
  public final LayoutMyPostFilterBinding layoutFilter;

  private FragmentMyPostBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressbar, @NonNull FrameLayout filterPanel, @NonNull LayoutMyPostFilterBinding layoutFilter) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.progressbar = progressbar;
    this.filterPanel = filterPanel;
    this.layoutFilter = layoutFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id is progressbar in lower case, unlike fragmentProgressBar in the category tab
      // binding; the field name follows the id.
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.filterPanel;
      FrameLayout filterPanel = rootView.findViewById(id);
      if (filterPanel == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      // Found as a plain View because only its presence is checked here; its contents are bound by
      // LayoutMyPostFilterBinding.bind.
      View layoutFilter_ = rootView.findViewById(id);
      if (layoutFilter_ == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method and does
      // not go through the missingId message below.
      LayoutMyPostFilterBinding layoutFilter = LayoutMyPostFilterBinding.bind(layoutFilter_);

      return new FragmentMyPostBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView, progressbar, filterPanel, layoutFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
