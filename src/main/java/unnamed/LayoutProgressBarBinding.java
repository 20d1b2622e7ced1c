/*
 * Binds layout_progress_bar: a FrameLayout root wrapping one ProgressBar. bind takes the root
 * itself as fullPageProgressLayout, so that field and getRoot return the same view. It then looks
 * up progressBar by id and throws a NullPointerException with its resource name if it is absent.
 * Both inflate overloads route through bind, so a broken layout fails at inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class LayoutProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullPageProgressLayout;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutProgressBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fullPageProgressLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fullPageProgressLayout = fullPageProgressLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_bar, parent, false);
    if (attachToParent) {
      // The view is attached only after inflation, so inflate returns the new root; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException, never the missing-id exception.
      FrameLayout fullPageProgressLayout = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutProgressBarBinding((FrameLayout) rootView, fullPageProgressLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
