/*
 * Collects the six views of the fragment_new_store layout under a FrameLayout root: a
 * swipe-refresh container, an ItemQueryBar, a filter icon, the item list, an empty-state text and
 * a progress bar. inflate parses the layout and hands the tree to bind, which looks each view up
 * in a fixed order. The first lookup that returns null stops the chain. The id recorded at that
 * moment is turned into a resource name for the exception message.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.ItemQueryBar;

public final class FragmentNewStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ItemQueryBar itemSortView;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final RecyclerView storeItemRecyclerView;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentNewStoreBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ItemQueryBar itemSortView, @NonNull ImageView filterButton, @NonNull RecyclerView storeItemRecyclerView, @NonNull TextView emptyPlaceholder, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.itemSortView = itemSortView;
    this.filterButton = filterButton;
    this.storeItemRecyclerView = storeItemRecyclerView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only so the root gets layout params suited to it. Adding is left to the
    // explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if emptyPlaceholder is absent, the first four lookups pass and the message
    // names the emptyPlaceholder id.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.itemSortView;
      ItemQueryBar itemSortView = rootView.findViewById(id);
      if (itemSortView == null) {
        break missingId;
      }

      id = R.id.filterButton;
      ImageView filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.storeItemRecyclerView;
      RecyclerView storeItemRecyclerView = rootView.findViewById(id);
      if (storeItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyPlaceholder;
      TextView emptyPlaceholder = rootView.findViewById(id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a FrameLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new FragmentNewStoreBinding((FrameLayout) rootView, swipeRefresh, itemSortView, filterButton, storeItemRecyclerView, emptyPlaceholder, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
