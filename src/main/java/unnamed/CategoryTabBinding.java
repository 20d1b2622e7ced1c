/*
 * Binds a category tab layout whose root is a ColoredSwipeRefreshLayout, finding a promotional
 * text, a RecyclerView and a ProgressBar by ID. bind checks them one at a time and throws
 * NullPointerException naming the first missing ID.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.ColoredSwipeRefreshLayout;

public final class CategoryTabBinding implements ViewBinding {
  @NonNull
  private final ColoredSwipeRefreshLayout rootView;

  @NonNull
  public final TextView promotionalText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView; both come from casting the root in bind.
   */
  @NonNull
  public final ColoredSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  private CategoryTabBinding(@NonNull ColoredSwipeRefreshLayout rootView,
      @NonNull TextView promotionalText, @NonNull RecyclerView recyclerView,
      @NonNull ColoredSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.promotionalText = promotionalText;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ColoredSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered here, so the caller inflates the layout and passes in its root.
   */
  @NonNull
  public static CategoryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryTab_promotionalText;
      TextView promotionalText = rootView.findViewById(id);
      if (promotionalText == null) {
        break missingId;
      }

      id = R.id.categoryTab_recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by ID, so it has no missing-ID check; a root
      // of another type throws ClassCastException.
      ColoredSwipeRefreshLayout swipeColoredSwipeRefreshLayout = (ColoredSwipeRefreshLayout) rootView;

      id = R.id.fragmentProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new CategoryTabBinding((ColoredSwipeRefreshLayout) rootView, promotionalText,
          recyclerView, swipeColoredSwipeRefreshLayout, progressBar);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
