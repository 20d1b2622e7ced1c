/*
 * Binds the community child fragment layout's four required views to final fields. inflate loads
 * R.layout.community_child_fragment, optionally adds the root to a parent, and calls bind. bind
 * looks up the container, refresh layout, list and empty-text view in that order, and throws a
 * NullPointerException naming the first ID it cannot find. An instance is created only once all
 * four are present.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class CommunityChildFragmentBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so another root type throws a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById also matches the view it is called on, so this is rootView itself if the root
   * carries the container ID.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView idRcCommunityPosts;

  @NonNull
  public final TextView emptyText;

  private CommunityChildFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView idRcCommunityPosts, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.swipeRefresh = swipeRefresh;
    this.idRcCommunityPosts = idRcCommunityPosts;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityChildFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true, addView does so, and it
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.community_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityChildFragmentBinding bind(@NonNull View rootView) {
    // Holds the current ID, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.idRcCommunityPosts;
      RecyclerView idRcCommunityPosts = rootView.findViewById(id);
      if (idRcCommunityPosts == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only once all four lookups returned views.
      return new CommunityChildFragmentBinding((FrameLayout) rootView, container, swipeRefresh, idRcCommunityPosts, emptyText);
    }
    // Example: if emptyText is missing, the three earlier lookups pass, id is R.id.emptyText, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
