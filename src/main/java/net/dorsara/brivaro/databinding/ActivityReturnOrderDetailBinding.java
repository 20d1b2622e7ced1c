/*
 * Binds the return-order detail layout's ten required child views to final fields. inflate loads
 * R.layout.activity_return_order_detail, optionally adds the root to a parent, and delegates to
 * bind. bind looks the views up in field order, and the first one not found stops the search with
 * a NullPointerException naming that ID. Callers can obtain an instance only through inflate or
 * bind, since the constructor is private.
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

public final class ActivityReturnOrderDetailBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so a root of another type
   * throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvReturnDate;

  @NonNull
  public final RecyclerView idRvReturnItems;

  @NonNull
  public final TextView idTvPendingRefund;

  /**
   * Typed as a LinearLayout, so a view of another class under this ID would fail with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout idLlRefundDetails;

  @NonNull
  public final TextView idTvSubtotal;

  @NonNull
  public final TextView idTvShippingCost;

  @NonNull
  public final TextView idTvItemCount;

  @NonNull
  public final TextView idTvRefundMethod;

  @NonNull
  public final TextView idTvRefundTotal;

  @NonNull
  public final Button idBtnViewOrder;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ActivityReturnOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvReturnDate, @NonNull RecyclerView idRvReturnItems, @NonNull TextView idTvPendingRefund, @NonNull LinearLayout idLlRefundDetails, @NonNull TextView idTvSubtotal, @NonNull TextView idTvShippingCost, @NonNull TextView idTvItemCount, @NonNull TextView idTvRefundMethod, @NonNull TextView idTvRefundTotal, @NonNull Button idBtnViewOrder) {
    this.rootView = rootView;
    this.idTvReturnDate = idTvReturnDate;
    this.idRvReturnItems = idRvReturnItems;
    this.idTvPendingRefund = idTvPendingRefund;
    this.idLlRefundDetails = idLlRefundDetails;
    this.idTvSubtotal = idTvSubtotal;
    this.idTvShippingCost = idTvShippingCost;
    this.idTvItemCount = idTvItemCount;
    this.idTvRefundMethod = idTvRefundMethod;
    this.idTvRefundTotal = idTvRefundTotal;
    this.idBtnViewOrder = idBtnViewOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither given parent layout params nor attached.
   */
  @NonNull
  public static ActivityReturnOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater; it is done below by addView when attachToParent is
    // true. A null parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_return_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnOrderDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the ID of the first missing view here.
    int id;
    // The ten checks run in field order, and the first null exits the block without trying the
    // rest.
    missingId: {
      id = R.id.idTvReturnDate;
      TextView idTvReturnDate = rootView.findViewById(id);
      if (idTvReturnDate == null) {
        break missingId;
      }

      id = R.id.idRvReturnItems;
      RecyclerView idRvReturnItems = rootView.findViewById(id);
      if (idRvReturnItems == null) {
        break missingId;
      }

      id = R.id.idTvPendingRefund;
      TextView idTvPendingRefund = rootView.findViewById(id);
      if (idTvPendingRefund == null) {
        break missingId;
      }

      id = R.id.idLlRefundDetails;
      LinearLayout idLlRefundDetails = rootView.findViewById(id);
      if (idLlRefundDetails == null) {
        break missingId;
      }

      id = R.id.idTvSubtotal;
      TextView idTvSubtotal = rootView.findViewById(id);
      if (idTvSubtotal == null) {
        break missingId;
      }

      id = R.id.idTvShippingCost;
      TextView idTvShippingCost = rootView.findViewById(id);
      if (idTvShippingCost == null) {
        break missingId;
      }

      id = R.id.idTvItemCount;
      TextView idTvItemCount = rootView.findViewById(id);
      if (idTvItemCount == null) {
        break missingId;
      }

      id = R.id.idTvRefundMethod;
      TextView idTvRefundMethod = rootView.findViewById(id);
      if (idTvRefundMethod == null) {
        break missingId;
      }

      id = R.id.idTvRefundTotal;
      TextView idTvRefundTotal = rootView.findViewById(id);
      if (idTvRefundTotal == null) {
        break missingId;
      }

      id = R.id.idBtnViewOrder;
      Button idBtnViewOrder = rootView.findViewById(id);
      if (idBtnViewOrder == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views.
      return new ActivityReturnOrderDetailBinding((LinearLayout) rootView, idTvReturnDate, idRvReturnItems, idTvPendingRefund, idLlRefundDetails, idTvSubtotal, idTvShippingCost, idTvItemCount, idTvRefundMethod, idTvRefundTotal, idBtnViewOrder);
    }
    // For instance, if idTvRefundMethod is missing, the seven lookups before it pass, the block
    // breaks with id equal to R.id.idTvRefundMethod, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
