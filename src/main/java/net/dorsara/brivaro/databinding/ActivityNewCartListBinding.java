/*
 * Binds the views of activity_new_cart_list to typed fields. bind requires four IDs: the progress
 * bar include, the carts list, the footer and the checkout button. It fails on the first one it
 * does not find. The constructor also stores each list, footer and button reference under a second
 * field name, so both names always point to the same view object.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.ProgressBarLayoutBinding;

/** View binding of activity_new_cart_list.xml, written by hand. */
public final class ActivityNewCartListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and not reachable through any public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final RecyclerView cartsRecyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button checkoutButton;

  /**
   * Refers to the same RecyclerView as cartsRecyclerView. A call made through either field affects
   * the one view.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Refers to the same LinearLayout as footerLayout, so showing or hiding it through either name
   * changes the same view.
   */
  @NonNull
  public final LinearLayout emptyView;

  /**
   * Refers to the same Button as checkoutButton, so a listener set through one name replaces one
   * set through the other.
   */
  @NonNull
  public final Button checkoutBtn;

  /**
   * Takes five arguments but fills eight fields, because the last three are assigned from existing
   * arguments.
   */
  private ActivityNewCartListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull RecyclerView cartsRecyclerView, @NonNull LinearLayout footerLayout, @NonNull Button checkoutButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.cartsRecyclerView = cartsRecyclerView;
    this.footerLayout = footerLayout;
    this.checkoutButton = checkoutButton;
    this.listView = cartsRecyclerView;
    this.emptyView = footerLayout;
    this.checkoutBtn = checkoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static ActivityNewCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_cart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs only four IDs to be present, because the alias fields do not require views of their own.
   */
  @NonNull
  public static ActivityNewCartListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarRoot = rootView.findViewById(id);
      if (layoutProgressBarRoot == null) {
        break missingId;
      }
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarRoot);

      id = R.id.cartsRecyclerView;
      RecyclerView cartsRecyclerView = rootView.findViewById(id);
      if (cartsRecyclerView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      Button checkoutButton = rootView.findViewById(id);
      if (checkoutButton == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout.
      return new ActivityNewCartListBinding((LinearLayout) rootView, layoutProgressBar, cartsRecyclerView, footerLayout, checkoutButton);
    }
    // Converts the failing ID into a "package:id/name" string. For example, a missing footer gives
    // a message ending in ":id/footerLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
