/*
 * Binds the activity_order_detail layout to typed fields: two lists, six text fields for the
 * order's cost lines, and one button. There are no included sub-layouts, so bind only looks up
 * nine IDs in order. It constructs the binding when all nine are found. The first missing ID stops
 * the search and is thrown by name. inflate creates the tree from the layout and defers to bind.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/**
 * Every field is assigned once by the private constructor, which only bind calls after all nine
 * lookups succeed.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView found by ID. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView summaryRecycler;

  /**
   * Each text field is a separate view. This binding computes and formats none of the amounts
   * shown.
   */
  @NonNull
  public final TextView itemsTotalText;

  @NonNull
  public final TextView couponDiscountText;

  @NonNull
  public final TextView blingsText;

  @NonNull
  public final TextView shippingCostText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView grandTotalText;

  /**
   * A second RecyclerView, independent of summaryRecycler and also found by ID.
   */
  @NonNull
  public final RecyclerView returnsRecycler;

  @NonNull
  public final Button returnButton;

  /**
   * Copies the nine references and the root without checking them. Non-null values come from bind.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView summaryRecycler, @NonNull TextView itemsTotalText, @NonNull TextView couponDiscountText, @NonNull TextView blingsText, @NonNull TextView shippingCostText, @NonNull TextView taxText, @NonNull TextView grandTotalText, @NonNull RecyclerView returnsRecycler, @NonNull Button returnButton) {
    this.rootView = rootView;
    this.summaryRecycler = summaryRecycler;
    this.itemsTotalText = itemsTotalText;
    this.couponDiscountText = couponDiscountText;
    this.blingsText = blingsText;
    this.shippingCostText = shippingCostText;
    this.taxText = taxText;
    this.grandTotalText = grandTotalText;
    this.returnsRecycler = returnsRecycler;
    this.returnButton = returnButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the parent is then used in addView.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the layout params while this
    // method keeps control of attaching.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Declared before the block so that its last value is still readable on the error path.
    int id;
    // Any break jumps past the constructor call straight to the error path below.
    missingId: {
      id = R.id.summaryRecycler;
      RecyclerView summaryRecycler = rootView.findViewById(id);
      if (summaryRecycler == null) {
        break missingId;
      }

      id = R.id.itemsTotalText;
      TextView itemsTotalText = rootView.findViewById(id);
      if (itemsTotalText == null) {
        break missingId;
      }

      id = R.id.couponDiscountText;
      TextView couponDiscountText = rootView.findViewById(id);
      if (couponDiscountText == null) {
        break missingId;
      }

      id = R.id.blingsText;
      TextView blingsText = rootView.findViewById(id);
      if (blingsText == null) {
        break missingId;
      }

      id = R.id.shippingCostText;
      TextView shippingCostText = rootView.findViewById(id);
      if (shippingCostText == null) {
        break missingId;
      }

      id = R.id.taxText;
      TextView taxText = rootView.findViewById(id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.grandTotalText;
      TextView grandTotalText = rootView.findViewById(id);
      if (grandTotalText == null) {
        break missingId;
      }

      id = R.id.returnsRecycler;
      RecyclerView returnsRecycler = rootView.findViewById(id);
      if (returnsRecycler == null) {
        break missingId;
      }

      id = R.id.returnButton;
      Button returnButton = rootView.findViewById(id);
      if (returnButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, summaryRecycler, itemsTotalText, couponDiscountText, blingsText, shippingCostText, taxText, grandTotalText, returnsRecycler, returnButton);
    }
    // For example, if taxText is missing, the message ends in ":id/taxText".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
