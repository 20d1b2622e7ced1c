/*
 * Holds the sale_order_item views under a LinearLayout root: the header, order number, date and
 * total texts, expand arrow, details layout, email text, items RecyclerView, confirm check box and
 * confirm layout. Both inflate overloads route through bind, which finds each view by ID in that
 * order and fails on the first one that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of sale_order_item.xml (a store sale order row: header, expandable details), written by hand. */
public final class SaleOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final CheckBox confirmCheckBox;

  @NonNull
  public final LinearLayout confirmLayout;

  /**
   * Private; bind calls it only after all ten views are found.
   */
  private SaleOrderItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull TextView orderNumberText, @NonNull TextView dateText, @NonNull TextView totalText, @NonNull ImageView expandArrow, @NonNull LinearLayout detailsLayout, @NonNull TextView emailText, @NonNull RecyclerView itemsRecycler, @NonNull CheckBox confirmCheckBox, @NonNull LinearLayout confirmLayout) {
    this.rootView = rootView;
    this.header = header;
    this.orderNumberText = orderNumberText;
    this.dateText = dateText;
    this.totalText = totalText;
    this.expandArrow = expandArrow;
    this.detailsLayout = detailsLayout;
    this.emailText = emailText;
    this.itemsRecycler = itemsRecycler;
    this.confirmCheckBox = confirmCheckBox;
    this.confirmLayout = confirmLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the inflated row itself; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sale_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this block with id still set to that lookup's ID, which
    // the error message then names.
    missingId: {
      id = R.id.header;
      // findViewById matches rootView itself or any descendant, casting to the declared type; a
      // view of another class under the ID throws ClassCastException.
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = rootView.findViewById(id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = rootView.findViewById(id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      // The RecyclerView is required like the others; bind leaves its adapter and layout manager
      // unset.
      RecyclerView itemsRecycler = rootView.findViewById(id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.confirmCheckBox;
      CheckBox confirmCheckBox = rootView.findViewById(id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      LinearLayout confirmLayout = rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SaleOrderItemBinding((LinearLayout) rootView, header, orderNumberText, dateText, totalText, expandArrow, detailsLayout, emailText, itemsRecycler, confirmCheckBox, confirmLayout);
    }
    // getResourceName yields package:id/entry, so a missing confirmLayout gives "Missing required
    // view with ID: <package>:id/confirmLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
