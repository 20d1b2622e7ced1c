/*
 * Binds the cart layout, a LinearLayout with a header text, an arrow image and an included totals
 * block, to typed fields. bind finds the header and the arrow, then the totals root, and hands
 * that root to CartTotalsBinding.bind, so the totals views are reached through the nested totals
 * binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of cart.xml, written by hand. */
public final class CartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CartTotalsBinding totals;

  private CartBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull ImageView arrow, @NonNull CartTotalsBinding totals) {
    this.rootView = rootView;
    this.header = header;
    this.arrow = arrow;
    this.totals = totals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; a true attachToParent with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.totals;
      // The totals block is found as a plain View first, so a missing included layout is reported
      // here under R.id.totals instead of reaching CartTotalsBinding.bind as null.
      View totalsRoot = rootView.findViewById(id);
      if (totalsRoot == null) {
        break missingId;
      }
      CartTotalsBinding totals = CartTotalsBinding.bind(totalsRoot);

      // The cast assumes cart's root is a LinearLayout; any other root throws ClassCastException.
      return new CartBinding((LinearLayout) rootView, header, arrow, totals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
