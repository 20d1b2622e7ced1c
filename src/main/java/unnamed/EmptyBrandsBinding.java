/*
 * Ties the empty_brands layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up the info text and the action text under the root and wraps all three views. A
 * missing child stops binding with an exception that names it. The constructor is private and only
 * bind calls it, after both null checks, so a binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class EmptyBrandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorInfoTextView;

  @NonNull
  public final TextView errorAction;

  private EmptyBrandsBinding(@NonNull LinearLayout rootView, @NonNull TextView errorInfoTextView, @NonNull TextView errorAction) {
    this.rootView = rootView;
    this.errorInfoTextView = errorInfoTextView;
    this.errorAction = errorAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is left to
    // the step below, so both inflate forms end in the same bind call.
    View root = inflater.inflate(R.layout.empty_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBrandsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorInfoTextView;
      TextView errorInfoTextView = rootView.findViewById(id);
      if (errorInfoTextView == null) {
        break missingId;
      }

      id = R.id.errorAction;
      TextView errorAction = rootView.findViewById(id);
      if (errorAction == null) {
        break missingId;
      }

      return new EmptyBrandsBinding((LinearLayout) rootView, errorInfoTextView, errorAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
