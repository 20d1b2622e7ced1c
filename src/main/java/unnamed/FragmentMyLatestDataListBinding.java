/*
 * Binds fragment_my_latest_data_list: a FrameLayout root with a SwipeRefreshLayout, a RecyclerView
 * of community posts, an included empty-state block and a ProgressBar. The inflate overloads
 * inflate the layout detached, attach it on request and call bind. bind walks the four ids in
 * order. The empty state is found as a plain View and wrapped in its own EmptyStateBinding, which
 * callers reach through the emptyState field. Any id that is not found ends the walk with a
 * NullPointerException naming it.
 */
package unnamed;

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

public final class FragmentMyLatestDataListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView communityPostsRecyclerView;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentMyLatestDataListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView communityPostsRecyclerView, @NonNull EmptyStateBinding emptyState, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.communityPostsRecyclerView = communityPostsRecyclerView;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLatestDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLatestDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_latest_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLatestDataListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.communityPostsRecyclerView;
      RecyclerView communityPostsRecyclerView = rootView.findViewById(id);
      if (communityPostsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // Only the include's own id is checked here. The view stays typed as View because it is
      // handed whole to EmptyStateBinding.bind rather than used directly.
      View emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentMyLatestDataListBinding((FrameLayout) rootView, swipeRefreshLayout, communityPostsRecyclerView, emptyState, progressBar);
    }
    // On a break, id holds the last id tried, for example R.id.progressBar when only the progress
    // bar is absent. getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
