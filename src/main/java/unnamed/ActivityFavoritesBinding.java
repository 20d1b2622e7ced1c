/*
 * Exposes the views of the favorites screen under a LinearLayout root: a progress bar include, an
 * empty-state layout with its text, and a swipe-refresh container with the favorites list. inflate
 * inflates the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * resolves the five ids in order and throws a NullPointerException naming the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of activity_favorites.xml, written by hand. */
public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind creates this nested binding right after the first lookup, before the other four views are
   * checked.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final LinearLayout emptyStateLayout;

  /**
   * Looked up from the root, not from emptyStateLayout, so bind finds it wherever it sits in the
   * tree.
   */
  @NonNull
  public final TextView emptyStateTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Found by its own id anywhere under the root. bind does not require it to be a child of
   * swipeRefreshLayout.
   */
  @NonNull
  public final RecyclerView favoritesRecyclerView;

  private ActivityFavoritesBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull LinearLayout emptyStateLayout, @NonNull TextView emptyStateTextView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView favoritesRecyclerView) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateTextView = emptyStateTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.favoritesRecyclerView = favoritesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is set to false so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarRoot = rootView.findViewById(id);
      if (layoutProgressBarRoot == null) {
        break missingId;
      }
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarRoot);

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = rootView.findViewById(id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateTextView;
      TextView emptyStateTextView = rootView.findViewById(id);
      if (emptyStateTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = rootView.findViewById(id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. If only favoritesRecyclerView is missing, id
      // is R.id.favoritesRecyclerView at the break and the message names it.
      return new ActivityFavoritesBinding((LinearLayout) rootView, layoutProgressBar, emptyStateLayout, emptyStateTextView, swipeRefreshLayout, favoritesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
