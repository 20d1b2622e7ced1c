/*
 * Gives typed access to the activity_web_view_with_next_button layout: a KolToolbar, a
 * ProgressBar, a WebView and a next Button under a LinearLayout root. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds the four views by id in a fixed order
 * and either returns a binding holding all of them or throws, naming the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolToolbar;

public final class ActivityWebViewWithNextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KolToolbar kolToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Button nextButton;

  private ActivityWebViewWithNextButtonBinding(@NonNull LinearLayout rootView, @NonNull KolToolbar kolToolbar, @NonNull ProgressBar progressBar, @NonNull WebView webView, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.kolToolbar = kolToolbar;
    this.progressBar = progressBar;
    this.webView = webView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewWithNextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewWithNextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent, and the
    // parent only lends layout params. An attachToParent of true needs a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.activity_web_view_with_next_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewWithNextButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, progress bar, web view, then next button, and each miss jumps past the
    // return with id left at that view. A layout lacking only nextButton reports R.id.nextButton
    // after the other three were found.
    missingId: {
      id = R.id.kolToolbar;
      KolToolbar kolToolbar = rootView.findViewById(id);
      if (kolToolbar == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }
      return new ActivityWebViewWithNextButtonBinding((LinearLayout) rootView, kolToolbar, progressBar, webView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
