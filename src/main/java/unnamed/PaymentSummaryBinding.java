/*
 * Holds typed references to the views of a payment summary layout so callers do not repeat
 * lookups. The static bind method searches a given root for a fixed series of view IDs in a set
 * order. It stops at the first ID it cannot find and throws with that ID's resource name. Only
 * when every view is present does it call the private constructor, which just stores each
 * reference. Besides the public fields, getters return some of the same views under longer names,
 * and getRoot returns the root as a ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.ApplyCouponView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * layout.
 */
public final class PaymentSummaryBinding implements ViewBinding {
  /**
   * The same view that was passed to bind. It is private and reached only through getRoot, and its
   * type requires the layout's outermost element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this view up first, so a layout that lacks it reports this ID before any other
   * missing one.
   */
  @NonNull
  public final ApplyCouponView applyCouponView;

  /**
   * The same object that getConfirmButton returns, so a click listener set through either one
   * replaces a listener set through the other.
   */
  @NonNull
  public final Button idBtnConfirm;

  @NonNull
  public final ConstraintLayout idClPaymentOption;

  /**
   * Guidelines only position other views and draw nothing. bind still requires this one, so
   * removing it from the layout makes bind throw even though no getter exposes it.
   */
  @NonNull
  public final Guideline idGlLeftGap;

  @NonNull
  public final Guideline idGlRightGap;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once. Setting
   * visibility on one of those views directly is overridden by the group when layout runs.
   */
  @NonNull
  public final Group idGpHandlingFee;

  /**
   * Only the view is captured here, so the caller must set an adapter and a layout manager before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView idRcGBOrderItems;

  /**
   * A separate view from idVRedLine below, with its own ID, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final View idRedLine;

  /**
   * Typed as ConstraintLayout, so changing this element to another container type in the layout
   * makes its lookup in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout idRlGrandTotal;

  @NonNull
  public final TextView idTvCouponDiscount;

  @NonNull
  public final TextView idTvCouponDiscountTitle;

  @NonNull
  public final TextView idTvGrandTotal;

  @NonNull
  public final TextView idTvGrandTotalTitle;

  @NonNull
  public final TextView idTvHandllingFee;

  @NonNull
  public final TextView idTvHandllingFeeDescription;

  @NonNull
  public final TextView idTvHandllingFeeTitle;

  @NonNull
  public final TextView idTvItemsTotal;

  @NonNull
  public final TextView idTvItemsTotalTitle;

  @NonNull
  public final TextView idTvPaymentOptionContent;

  @NonNull
  public final TextView idTvPaymentOptionDate;

  /**
   * Required like every other view, because findViewById also finds views that are hidden or gone;
   * the layout must contain it even when it is not shown.
   */
  @NonNull
  public final TextView idTvPaymentOptionErr;

  @NonNull
  public final TextView idTvPaymentOptionTitle;

  @NonNull
  public final TextView idTvShipping;

  @NonNull
  public final TextView idTvShippingTitle;

  @NonNull
  public final TextView idTvTax;

  @NonNull
  public final TextView idTvTaxTitle;

  @NonNull
  public final TextView idTvTotalCharge;

  @NonNull
  public final TextView idTvTotalChargeTitle;

  @NonNull
  public final View idVRedLine;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   * The constructor itself stores its arguments without any checks.
   */
  private PaymentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApplyCouponView applyCouponView, @NonNull Button idBtnConfirm,
      @NonNull ConstraintLayout idClPaymentOption, @NonNull Guideline idGlLeftGap,
      @NonNull Guideline idGlRightGap, @NonNull Group idGpHandlingFee,
      @NonNull RecyclerView idRcGBOrderItems, @NonNull View idRedLine,
      @NonNull ConstraintLayout idRlGrandTotal, @NonNull TextView idTvCouponDiscount,
      @NonNull TextView idTvCouponDiscountTitle, @NonNull TextView idTvGrandTotal,
      @NonNull TextView idTvGrandTotalTitle, @NonNull TextView idTvHandllingFee,
      @NonNull TextView idTvHandllingFeeDescription, @NonNull TextView idTvHandllingFeeTitle,
      @NonNull TextView idTvItemsTotal, @NonNull TextView idTvItemsTotalTitle,
      @NonNull TextView idTvPaymentOptionContent, @NonNull TextView idTvPaymentOptionDate,
      @NonNull TextView idTvPaymentOptionErr, @NonNull TextView idTvPaymentOptionTitle,
      @NonNull TextView idTvShipping, @NonNull TextView idTvShippingTitle,
      @NonNull TextView idTvTax, @NonNull TextView idTvTaxTitle,
      @NonNull TextView idTvTotalCharge, @NonNull TextView idTvTotalChargeTitle,
      @NonNull View idVRedLine) {
    this.rootView = rootView;
    this.applyCouponView = applyCouponView;
    this.idBtnConfirm = idBtnConfirm;
    this.idClPaymentOption = idClPaymentOption;
    this.idGlLeftGap = idGlLeftGap;
    this.idGlRightGap = idGlRightGap;
    this.idGpHandlingFee = idGpHandlingFee;
    this.idRcGBOrderItems = idRcGBOrderItems;
    this.idRedLine = idRedLine;
    this.idRlGrandTotal = idRlGrandTotal;
    this.idTvCouponDiscount = idTvCouponDiscount;
    this.idTvCouponDiscountTitle = idTvCouponDiscountTitle;
    this.idTvGrandTotal = idTvGrandTotal;
    this.idTvGrandTotalTitle = idTvGrandTotalTitle;
    this.idTvHandllingFee = idTvHandllingFee;
    this.idTvHandllingFeeDescription = idTvHandllingFeeDescription;
    this.idTvHandllingFeeTitle = idTvHandllingFeeTitle;
    this.idTvItemsTotal = idTvItemsTotal;
    this.idTvItemsTotalTitle = idTvItemsTotalTitle;
    this.idTvPaymentOptionContent = idTvPaymentOptionContent;
    this.idTvPaymentOptionDate = idTvPaymentOptionDate;
    this.idTvPaymentOptionErr = idTvPaymentOptionErr;
    this.idTvPaymentOptionTitle = idTvPaymentOptionTitle;
    this.idTvShipping = idTvShipping;
    this.idTvShippingTitle = idTvShippingTitle;
    this.idTvTax = idTvTax;
    this.idTvTaxTitle = idTvTaxTitle;
    this.idTvTotalCharge = idTvTotalCharge;
    this.idTvTotalChargeTitle = idTvTotalChargeTitle;
    this.idVRedLine = idVRedLine;
  }

  // The names GBOrderReturnFragment reads these views by.
  @NonNull
  public Button getConfirmButton() {
    return idBtnConfirm;
  }

  /**
   * Like the other getters, this reads a final field set in the constructor, so it cannot return
   * null once bind has succeeded.
   */
  @NonNull
  public ConstraintLayout getPaymentOptionLayout() {
    return idClPaymentOption;
  }

  @NonNull
  public TextView getPaymentOptionContentText() {
    return idTvPaymentOptionContent;
  }

  @NonNull
  public TextView getPaymentOptionDateText() {
    return idTvPaymentOptionDate;
  }

  @NonNull
  public TextView getPaymentOptionErrText() {
    return idTvPaymentOptionErr;
  }

  @NonNull
  public Group getHandlingFeeGroup() {
    return idGpHandlingFee;
  }

  @NonNull
  public RecyclerView getOrderItemsRecyclerView() {
    return idRcGBOrderItems;
  }

  @NonNull
  public TextView getItemsTotalText() {
    return idTvItemsTotal;
  }

  @NonNull
  public TextView getCouponDiscountText() {
    return idTvCouponDiscount;
  }

  @NonNull
  public TextView getShippingText() {
    return idTvShipping;
  }

  @NonNull
  public TextView getTaxText() {
    return idTvTax;
  }

  @NonNull
  public TextView getHandlingFeeText() {
    return idTvHandllingFee;
  }

  @NonNull
  public TextView getHandlingFeeDescriptionText() {
    return idTvHandllingFeeDescription;
  }

  @NonNull
  public TextView getGrandTotalText() {
    return idTvGrandTotal;
  }

  /**
   * There are no getters for the title views, the guidelines, the two red lines, the grand-total
   * container or the coupon view; callers reach those through the public fields.
   */
  @NonNull
  public TextView getTotalChargeText() {
    return idTvTotalCharge;
  }

  /**
   * Satisfies ViewBinding. Java lets an overriding method narrow its return type, here from View
   * to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must come from the matching layout and be a ConstraintLayout. If it is
   * not, the cast at construction throws ClassCastException, but only after every lookup has
   * succeeded.
   */
  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    // Always holds the ID most recently looked up, so after a break it names the missing view. It
    // is declared outside the block so the throw after the block can read it.
    int id;
    // A labeled block: each break skips the remaining lookups and the return and lands on the
    // throw below. Control cannot fall out of the block normally, because the block ends in a
    // return.
    missingId: {
      id = R.id.applyCouponView;
      // findViewById searches rootView and all its descendants. Its generic result is cast to the
      // declared type on assignment, so a view with this ID but a different class throws
      // ClassCastException instead of breaking out.
      ApplyCouponView applyCouponView = rootView.findViewById(id);
      if (applyCouponView == null) {
        break missingId;
      }

      // The lookup order decides which ID gets reported. For example, if both this button and
      // idTvTax are absent, only this button is named, because the block exits at the first null.
      id = R.id.idBtnConfirm;
      Button idBtnConfirm = rootView.findViewById(id);
      if (idBtnConfirm == null) {
        break missingId;
      }

      id = R.id.idClPaymentOption;
      ConstraintLayout idClPaymentOption = rootView.findViewById(id);
      if (idClPaymentOption == null) {
        break missingId;
      }

      id = R.id.idGlLeftGap;
      Guideline idGlLeftGap = rootView.findViewById(id);
      if (idGlLeftGap == null) {
        break missingId;
      }

      id = R.id.idGlRightGap;
      Guideline idGlRightGap = rootView.findViewById(id);
      if (idGlRightGap == null) {
        break missingId;
      }

      id = R.id.idGpHandlingFee;
      Group idGpHandlingFee = rootView.findViewById(id);
      if (idGpHandlingFee == null) {
        break missingId;
      }

      id = R.id.idRcGBOrderItems;
      RecyclerView idRcGBOrderItems = rootView.findViewById(id);
      if (idRcGBOrderItems == null) {
        break missingId;
      }

      id = R.id.idRedLine;
      View idRedLine = rootView.findViewById(id);
      if (idRedLine == null) {
        break missingId;
      }

      id = R.id.idRlGrandTotal;
      ConstraintLayout idRlGrandTotal = rootView.findViewById(id);
      if (idRlGrandTotal == null) {
        break missingId;
      }

      id = R.id.idTvCouponDiscount;
      TextView idTvCouponDiscount = rootView.findViewById(id);
      if (idTvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.idTvCouponDiscountTitle;
      TextView idTvCouponDiscountTitle = rootView.findViewById(id);
      if (idTvCouponDiscountTitle == null) {
        break missingId;
      }

      id = R.id.idTvGrandTotal;
      TextView idTvGrandTotal = rootView.findViewById(id);
      if (idTvGrandTotal == null) {
        break missingId;
      }

      id = R.id.idTvGrandTotalTitle;
      TextView idTvGrandTotalTitle = rootView.findViewById(id);
      if (idTvGrandTotalTitle == null) {
        break missingId;
      }

      id = R.id.idTvHandllingFee;
      TextView idTvHandllingFee = rootView.findViewById(id);
      if (idTvHandllingFee == null) {
        break missingId;
      }

      id = R.id.idTvHandllingFeeDescription;
      TextView idTvHandllingFeeDescription = rootView.findViewById(id);
      if (idTvHandllingFeeDescription == null) {
        break missingId;
      }

      id = R.id.idTvHandllingFeeTitle;
      TextView idTvHandllingFeeTitle = rootView.findViewById(id);
      if (idTvHandllingFeeTitle == null) {
        break missingId;
      }

      id = R.id.idTvItemsTotal;
      TextView idTvItemsTotal = rootView.findViewById(id);
      if (idTvItemsTotal == null) {
        break missingId;
      }

      id = R.id.idTvItemsTotalTitle;
      TextView idTvItemsTotalTitle = rootView.findViewById(id);
      if (idTvItemsTotalTitle == null) {
        break missingId;
      }

      id = R.id.idTvPaymentOptionContent;
      TextView idTvPaymentOptionContent = rootView.findViewById(id);
      if (idTvPaymentOptionContent == null) {
        break missingId;
      }

      id = R.id.idTvPaymentOptionDate;
      TextView idTvPaymentOptionDate = rootView.findViewById(id);
      if (idTvPaymentOptionDate == null) {
        break missingId;
      }

      id = R.id.idTvPaymentOptionErr;
      TextView idTvPaymentOptionErr = rootView.findViewById(id);
      if (idTvPaymentOptionErr == null) {
        break missingId;
      }

      id = R.id.idTvPaymentOptionTitle;
      TextView idTvPaymentOptionTitle = rootView.findViewById(id);
      if (idTvPaymentOptionTitle == null) {
        break missingId;
      }

      id = R.id.idTvShipping;
      TextView idTvShipping = rootView.findViewById(id);
      if (idTvShipping == null) {
        break missingId;
      }

      id = R.id.idTvShippingTitle;
      TextView idTvShippingTitle = rootView.findViewById(id);
      if (idTvShippingTitle == null) {
        break missingId;
      }

      id = R.id.idTvTax;
      TextView idTvTax = rootView.findViewById(id);
      if (idTvTax == null) {
        break missingId;
      }

      id = R.id.idTvTaxTitle;
      TextView idTvTaxTitle = rootView.findViewById(id);
      if (idTvTaxTitle == null) {
        break missingId;
      }

      id = R.id.idTvTotalCharge;
      TextView idTvTotalCharge = rootView.findViewById(id);
      if (idTvTotalCharge == null) {
        break missingId;
      }

      id = R.id.idTvTotalChargeTitle;
      TextView idTvTotalChargeTitle = rootView.findViewById(id);
      if (idTvTotalChargeTitle == null) {
        break missingId;
      }

      // This is the last required lookup. It is a different view from idRedLine, and both must
      // exist.
      id = R.id.idVRedLine;
      View idVRedLine = rootView.findViewById(id);
      if (idVRedLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. This cast is the only place the root's
      // type is checked.
      return new PaymentSummaryBinding((ConstraintLayout) rootView, applyCouponView, idBtnConfirm,
          idClPaymentOption, idGlLeftGap, idGlRightGap, idGpHandlingFee, idRcGBOrderItems,
          idRedLine, idRlGrandTotal, idTvCouponDiscount, idTvCouponDiscountTitle, idTvGrandTotal,
          idTvGrandTotalTitle, idTvHandllingFee, idTvHandllingFeeDescription,
          idTvHandllingFeeTitle, idTvItemsTotal, idTvItemsTotalTitle, idTvPaymentOptionContent,
          idTvPaymentOptionDate, idTvPaymentOptionErr, idTvPaymentOptionTitle, idTvShipping,
          idTvShippingTitle, idTvTax, idTvTaxTitle, idTvTotalCharge, idTvTotalChargeTitle,
          idVRedLine);
    }
    // getResourceName turns the integer ID into package:type/entry form. For example, if the
    // idTvTax lookup failed, the entry part is idTvTax.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
