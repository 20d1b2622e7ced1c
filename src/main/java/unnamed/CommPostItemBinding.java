/*
 * Binds the comm_post_item layout, whose root is a ConstraintLayout, to eight typed fields:
 * inflate passes the inflated root to bind, which looks each view up by the id of the same name.
 * It returns a binding only when all eight are found; at the first absent one it throws a
 * NullPointerException that names that id, so a layout missing any of them fails when bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class CommPostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * d and f are ImageViews; g, p, q, c, x and y are TextViews.
   */
  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView c;

  @NonNull
  public final ImageView f;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  private CommPostItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView d, @NonNull TextView g, @NonNull TextView p, @NonNull TextView q, @NonNull TextView c, @NonNull ImageView f, @NonNull TextView x, @NonNull TextView y) {
    this.rootView = rootView;
    this.d = d;
    this.g = g;
    this.p = p;
    this.q = q;
    this.c = c;
    this.f = f;
    this.x = x;
    this.y = y;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, with parent used only for layout parameters; the root is added
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPostItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order d, g, p, q, c, f, x, y, and id keeps the last one tried, so the
    // message names the first missing view in that order.
    missingId: {
      id = R.id.d;
      ImageView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.x;
      TextView x = rootView.findViewById(id);
      if (x == null) {
        break missingId;
      }

      id = R.id.y;
      TextView y = rootView.findViewById(id);
      if (y == null) {
        break missingId;
      }

      return new CommPostItemBinding((ConstraintLayout) rootView, d, g, p, q, c, f, x, y);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
