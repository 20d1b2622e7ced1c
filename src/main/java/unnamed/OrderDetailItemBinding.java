/*
 * Binds the order_detail_item layout the same way as the other bindings. bind finds ten views by
 * id: one LinearLayout, one ImageView, seven TextViews and one CheckBox. Each field has the same
 * name as the id it was found under. The first id with no view makes bind throw, so a built
 * binding never holds a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class OrderDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout K0;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView C2;

  @NonNull
  public final TextView K2;

  @NonNull
  public final TextView c5;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView Z4;

  @NonNull
  public final TextView a5;

  @NonNull
  public final CheckBox K1;

  @NonNull
  public final TextView b5;

  /**
   * Private, so the only way in is bind, after every view has been found.
   */
  private OrderDetailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout K0, @NonNull ImageView c, @NonNull TextView C2, @NonNull TextView K2, @NonNull TextView c5, @NonNull TextView b, @NonNull TextView Z4, @NonNull TextView a5, @NonNull CheckBox K1, @NonNull TextView b5) {
    this.rootView = rootView;
    this.K0 = K0;
    this.c = c;
    this.C2 = C2;
    this.K2 = K2;
    this.c5 = c5;
    this.b = b;
    this.Z4 = Z4;
    this.a5 = a5;
    this.K1 = K1;
    this.b5 = b5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root to parent itself only when
   * attachToParent is true. A null parent with attachToParent true makes addView throw.
   */
  @NonNull
  public static OrderDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves the id of the missing view here for
    // the message below.
    int id;
    missingId: {
      id = R.id.K0;
      LinearLayout K0 = rootView.findViewById(id);
      if (K0 == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.C2;
      TextView C2 = rootView.findViewById(id);
      if (C2 == null) {
        break missingId;
      }

      id = R.id.K2;
      TextView K2 = rootView.findViewById(id);
      if (K2 == null) {
        break missingId;
      }

      id = R.id.c5;
      TextView c5 = rootView.findViewById(id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.Z4;
      TextView Z4 = rootView.findViewById(id);
      if (Z4 == null) {
        break missingId;
      }

      id = R.id.a5;
      TextView a5 = rootView.findViewById(id);
      if (a5 == null) {
        break missingId;
      }

      id = R.id.K1;
      // Assigned to a CheckBox variable. A view of another class under this id fails with a
      // ClassCastException, not with the missing-id break.
      CheckBox K1 = rootView.findViewById(id);
      if (K1 == null) {
        break missingId;
      }

      id = R.id.b5;
      TextView b5 = rootView.findViewById(id);
      if (b5 == null) {
        break missingId;
      }

      // The given root view is cast here, so a root element that is not a LinearLayout throws a
      // ClassCastException even when all ten children were found.
      return new OrderDetailItemBinding((LinearLayout) rootView, K0, c, C2, K2, c5, b, Z4, a5, K1, b5);
    }
    // The resource name of the first id that was not found, checked in field order, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
