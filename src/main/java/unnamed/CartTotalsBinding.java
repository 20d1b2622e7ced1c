/*
 * Binds the cart totals layout. bind looks up each required child by id in a fixed order, stops at
 * the first missing one, and packs the views into an immutable holder. The root must be a
 * RelativeLayout, and it also serves as summaryLayout. A missing child raises a
 * NullPointerException naming its resource, so layout ids and these lookups must stay in step.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;

/**
 * View binding for the cart totals layout.
 */
public final class CartTotalsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView blingsLabel;

    @NonNull
    public final TextView blingsPrice;

    @NonNull
    public final TextView couponDiscountLabel;

    @NonNull
    public final TextView couponDiscountPrice;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView itemTotalLabel;

    @NonNull
    public final TextView itemTotalPrice;

    /**
     * Not a separate child: bind passes the root view here, so no id is looked up for it.
     */
    @NonNull
    public final RelativeLayout summaryLayout;

    @NonNull
    public final TextView shippingLabel;

    @NonNull
    public final TextView shippingPrice;

    @NonNull
    public final TextView subTotalLabel;

    @NonNull
    public final TextView subTotalPrice;

    @NonNull
    public final TextView taxPrice;

    /**
     * Found under R.id.taxTextView and placed after taxPrice in the constructor's argument order.
     */
    @NonNull
    public final TextView taxLabel;

    /**
     * Arguments must follow the field order exactly; all of them are already non-null when bind
     * calls this.
     */
    private CartTotalsBinding(@NonNull RelativeLayout rootView, @NonNull TextView blingsLabel, @NonNull TextView blingsPrice, @NonNull TextView couponDiscountLabel, @NonNull TextView couponDiscountPrice, @NonNull View divider, @NonNull TextView itemTotalLabel, @NonNull TextView itemTotalPrice, @NonNull RelativeLayout summaryLayout, @NonNull TextView shippingLabel, @NonNull TextView shippingPrice, @NonNull TextView subTotalLabel, @NonNull TextView subTotalPrice, @NonNull TextView taxPrice, @NonNull TextView taxLabel) {
        this.rootView = rootView;
        this.blingsLabel = blingsLabel;
        this.blingsPrice = blingsPrice;
        this.couponDiscountLabel = couponDiscountLabel;
        this.couponDiscountPrice = couponDiscountPrice;
        this.divider = divider;
        this.itemTotalLabel = itemTotalLabel;
        this.itemTotalPrice = itemTotalPrice;
        this.summaryLayout = summaryLayout;
        this.shippingLabel = shippingLabel;
        this.shippingPrice = shippingPrice;
        this.subTotalLabel = subTotalLabel;
        this.subTotalPrice = subTotalPrice;
        this.taxPrice = taxPrice;
        this.taxLabel = taxLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Does not inflate: the caller supplies an existing view tree, and findViewById searches
     * rootView and all its descendants.
     */
    @NonNull
    public static CartTotalsBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first missing one is reported by its resource name.
        int id;
        // Each step stores its id before searching, so after a break id still names the missing
        // view. For example, a layout without the shipping price child leaves id at
        // R.id.shippingPriceTextView, and the message ends with id/shippingPriceTextView.
        missingId: {
            id = R.id.blingsLabelTextView;
            TextView blingsLabel = rootView.findViewById(id);
            if (blingsLabel == null) {
                break missingId;
            }

            id = R.id.blingsPriceTextView;
            TextView blingsPrice = rootView.findViewById(id);
            if (blingsPrice == null) {
                break missingId;
            }

            id = R.id.couponDiscountLabelTextView;
            TextView couponDiscountLabel = rootView.findViewById(id);
            if (couponDiscountLabel == null) {
                break missingId;
            }

            id = R.id.couponDiscountPriceTextView;
            TextView couponDiscountPrice = rootView.findViewById(id);
            if (couponDiscountPrice == null) {
                break missingId;
            }

            // Looked up as a plain View, so any view type under R.id.divider is accepted.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.itemTotalLabelTextView;
            TextView itemTotalLabel = rootView.findViewById(id);
            if (itemTotalLabel == null) {
                break missingId;
            }

            id = R.id.itemTotalPriceTextView;
            TextView itemTotalPrice = rootView.findViewById(id);
            if (itemTotalPrice == null) {
                break missingId;
            }

            // The cast sits after seven lookups, so a root that is not a RelativeLayout throws
            // ClassCastException only once those children have been found.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            id = R.id.shippingLabelTextView;
            TextView shippingLabel = rootView.findViewById(id);
            if (shippingLabel == null) {
                break missingId;
            }

            id = R.id.shippingPriceTextView;
            TextView shippingPrice = rootView.findViewById(id);
            if (shippingPrice == null) {
                break missingId;
            }

            id = R.id.subTotalLabelTextView;
            TextView subTotalLabel = rootView.findViewById(id);
            if (subTotalLabel == null) {
                break missingId;
            }

            id = R.id.subTotalPriceTextView;
            TextView subTotalPrice = rootView.findViewById(id);
            if (subTotalPrice == null) {
                break missingId;
            }

            id = R.id.taxPriceTextView;
            TextView taxPrice = rootView.findViewById(id);
            if (taxPrice == null) {
                break missingId;
            }

            // This label's id is taxTextView rather than the LabelTextView form the other labels
            // use.
            id = R.id.taxTextView;
            TextView taxLabel = rootView.findViewById(id);
            if (taxLabel == null) {
                break missingId;
            }

            return new CartTotalsBinding(relativeLayout, blingsLabel, blingsPrice,
                    couponDiscountLabel, couponDiscountPrice, divider, itemTotalLabel, itemTotalPrice,
                    relativeLayout, shippingLabel, shippingPrice, subTotalLabel, subTotalPrice,
                    taxPrice, taxLabel);
        }
        // getResourceName turns the numeric id into package:type/entry text; an id unknown to the
        // resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
