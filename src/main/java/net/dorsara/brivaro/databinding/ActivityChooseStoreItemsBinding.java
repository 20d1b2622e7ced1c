/*
 * Wraps the view tree inflated from R.layout.activity_choose_store_items and exposes its progress
 * bar and two RecyclerViews as typed fields. Both inflate overloads end in bind. bind looks up
 * each required child by id and is the only caller of the private constructor, so every instance
 * holds three non-null child views plus the FrameLayout root.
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
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ActivityChooseStoreItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar idProgress;

  @NonNull
  public final RecyclerView rvAllLinkItems;

  @NonNull
  public final RecyclerView rvSearchResults;

  private ActivityChooseStoreItemsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar idProgress, @NonNull RecyclerView rvAllLinkItems, @NonNull RecyclerView rvSearchResults) {
    this.rootView = rootView;
    this.idProgress = idProgress;
    this.rvAllLinkItems = rvAllLinkItems;
    this.rvSearchResults = rvSearchResults;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseStoreItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseStoreItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment is always false here. The root is added by addView below instead, so bind always
    // receives the inflated layout itself rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_store_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseStoreItemsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still names the first view that
    // was not found. For example, if idProgress exists but rvAllLinkItems does not, the exception
    // names the id/rvAllLinkItems resource and rvSearchResults is never searched.
    missingId: {
      id = R.id.idProgress;
      ProgressBar idProgress = rootView.findViewById(id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.rvAllLinkItems;
      RecyclerView rvAllLinkItems = rootView.findViewById(id);
      if (rvAllLinkItems == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = rootView.findViewById(id);
      if (rvSearchResults == null) {
        break missingId;
      }

      return new ActivityChooseStoreItemsBinding((FrameLayout) rootView, idProgress, rvAllLinkItems, rvSearchResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
