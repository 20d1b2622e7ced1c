/*
 * Holds typed references to the views of the cart item layout, so callers do not repeat lookups.
 * inflate creates the layout's root and hands it to bind. bind finds each required child by ID in
 * a fixed order, wraps three included sub-layouts in their own binding classes, and builds the
 * object only when every lookup succeeds. getRoot returns the root as a RelativeLayout, so bind
 * expects a root of that type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;

public final class CartItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout cartInfoLayout;
    @NonNull
    public final RecyclerView cartItemsRecyclerView;
    @NonNull
    public final LayoutApplyBlingsBinding layoutApplyBlings;
    @NonNull
    public final LayoutApplyCouponBinding layoutApplyCoupon;
    @NonNull
    public final CartTotalsBinding layoutOrderCalculation;
    @NonNull
    public final Spinner selectShippingMethodSpinner;
    @NonNull
    public final View subTotalDividerLine;
    @NonNull
    public final View titleDividerLine;
    @NonNull
    public final TextView titleTextView;
    /**
     * Root of the inflated layout; it is kept private and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Private, so instances come only from bind, after every view passed in has been checked for
     * null.
     */
    private CartItemBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout cartInfoLayout, @NonNull RecyclerView cartItemsRecyclerView, @NonNull LayoutApplyBlingsBinding layoutApplyBlings, @NonNull LayoutApplyCouponBinding layoutApplyCoupon, @NonNull CartTotalsBinding layoutOrderCalculation, @NonNull Spinner selectShippingMethodSpinner, @NonNull View subTotalDividerLine, @NonNull View titleDividerLine, @NonNull TextView titleTextView) {
        this.rootLayout = rootLayout;
        this.cartInfoLayout = cartInfoLayout;
        this.cartItemsRecyclerView = cartItemsRecyclerView;
        this.layoutApplyBlings = layoutApplyBlings;
        this.layoutApplyCoupon = layoutApplyCoupon;
        this.layoutOrderCalculation = layoutOrderCalculation;
        this.selectShippingMethodSpinner = selectShippingMethodSpinner;
        this.subTotalDividerLine = subTotalDividerLine;
        this.titleDividerLine = titleDividerLine;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so parent only supplies layout params and the view is
        // added by hand below. Passing true would make inflate return the parent instead of the
        // new root.
        View root = inflater.inflate(R.layout.item_cart, parent, false);
        // When attachToParent is true, parent must be non-null despite its Nullable mark, because
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartItemBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so a null result leaves the right ID
        // for the exception below. Each step reassigns it before its lookup.
        int id = R.id.cartInfoLayout;
        LinearLayout cartInfoLayout = rootView.findViewById(R.id.cartInfoLayout);
        if (cartInfoLayout != null) {
            id = R.id.cartItemsRecyclerView;
            RecyclerView cartItemsRecyclerView = rootView.findViewById(R.id.cartItemsRecyclerView);
            if (cartItemsRecyclerView != null) {
                id = R.id.layoutApplyBlings;
                View layoutApplyBlings = rootView.findViewById(R.id.layoutApplyBlings);
                if (layoutApplyBlings != null) {
                    // The included layout's view goes to its own binding class, and callers reach
                    // those inner views through layoutApplyBlings.
                    LayoutApplyBlingsBinding bindLayoutApplyBlings = LayoutApplyBlingsBinding.bind(layoutApplyBlings);
                    id = R.id.layoutApplyCoupon;
                    View layoutApplyCoupon = rootView.findViewById(R.id.layoutApplyCoupon);
                    if (layoutApplyCoupon != null) {
                        LayoutApplyCouponBinding bindLayoutApplyCoupon = LayoutApplyCouponBinding.bind(layoutApplyCoupon);
                        id = R.id.layoutOrderCalculation;
                        View layoutOrderCalculation = rootView.findViewById(R.id.layoutOrderCalculation);
                        if (layoutOrderCalculation != null) {
                            CartTotalsBinding bindLayoutOrderCalculation = CartTotalsBinding.bind(layoutOrderCalculation);
                            id = R.id.selectShippingMethodSpinner;
                            Spinner selectShippingMethodSpinner = rootView.findViewById(R.id.selectShippingMethodSpinner);
                            if (selectShippingMethodSpinner != null) {
                                id = R.id.subTotalDividerLine;
                                View subTotalDividerLine = rootView.findViewById(R.id.subTotalDividerLine);
                                if (subTotalDividerLine != null) {
                                    id = R.id.titleDividerLine;
                                    View titleDividerLine = rootView.findViewById(R.id.titleDividerLine);
                                    if (titleDividerLine != null) {
                                        id = R.id.titleTextView;
                                        TextView titleTextView = rootView.findViewById(R.id.titleTextView);
                                        if (titleTextView != null) {
                                            // Reached only when all nine lookups succeeded. The
                                            // cast assumes the inflated root is a RelativeLayout
                                            // and throws ClassCastException otherwise.
                                            return new CartItemBinding((RelativeLayout) rootView, cartInfoLayout, cartItemsRecyclerView, bindLayoutApplyBlings, bindLayoutApplyCoupon, bindLayoutOrderCalculation, selectShippingMethodSpinner, subTotalDividerLine, titleDividerLine, titleTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here. For example, if the spinner is absent, id still holds
        // R.id.selectShippingMethodSpinner, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
