/*
 * Gives typed access to the views of the checkout_billing_address_view layout. inflate builds the
 * tree and passes it to bind, which casts the root, looks up five required ids in order and hands
 * everything to the private constructor. A missing id ends in a NullPointerException that names
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.AddressView;

public final class CheckoutBillingAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Not found by id. bind stores the root view here, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout billingLayout;

    @NonNull
    public final AddressView billingAddressView;

    @NonNull
    public final ImageView idIvBillingArrow;

    @NonNull
    public final TextView idTvBillingAddressErr;

    @NonNull
    public final TextView idTvBillingAddressTitle;

    /**
     * Bound from R.id.sameAsShippingAddressCheckBox. The field name drops the word Address that
     * the id contains.
     */
    @NonNull
    public final CheckBox sameAsShippingCheckBox;

    private CheckoutBillingAddressBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull ConstraintLayout billingLayout,
                                          @NonNull AddressView billingAddressView,
                                          @NonNull ImageView idIvBillingArrow,
                                          @NonNull TextView idTvBillingAddressErr,
                                          @NonNull TextView idTvBillingAddressTitle,
                                          @NonNull CheckBox sameAsShippingCheckBox) {
        this.rootLayout = rootLayout;
        this.billingLayout = billingLayout;
        this.billingAddressView = billingAddressView;
        this.idIvBillingArrow = idIvBillingArrow;
        this.idTvBillingAddressErr = idTvBillingAddressErr;
        this.idTvBillingAddressTitle = idTvBillingAddressTitle;
        this.sameAsShippingCheckBox = sameAsShippingCheckBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * This class has no one-argument form. Pass null and false to inflate detached, and pass a
     * non-null parent whenever attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static CheckoutBillingAddressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is this layout's root, which bind
        // then casts to ConstraintLayout.
        View view = layoutInflater.inflate(R.layout.checkout_billing_address_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CheckoutBillingAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root cast comes before any lookup and does not update id. A root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            ConstraintLayout billingLayout = (ConstraintLayout) rootView;
            id = R.id.billingAddressView;
            // id tracks each lookup. The first null lookup leaves the nested ifs with that id
            // still set, and only that id is reported.
            AddressView billingAddressView = rootView.findViewById(id);
            if (billingAddressView != null) {
                id = R.id.idIvBillingArrow;
                ImageView idIvBillingArrow = rootView.findViewById(id);
                if (idIvBillingArrow != null) {
                    id = R.id.idTvBillingAddressErr;
                    TextView idTvBillingAddressErr = rootView.findViewById(id);
                    if (idTvBillingAddressErr != null) {
                        id = R.id.idTvBillingAddressTitle;
                        TextView idTvBillingAddressTitle = rootView.findViewById(id);
                        if (idTvBillingAddressTitle != null) {
                            id = R.id.sameAsShippingAddressCheckBox;
                            CheckBox sameAsShippingAddressCheckBox = rootView.findViewById(id);
                            if (sameAsShippingAddressCheckBox != null) {
                                // The root is cast again for rootLayout, so rootLayout and
                                // billingLayout are one object.
                                return new CheckoutBillingAddressBinding((ConstraintLayout) rootView, billingLayout, billingAddressView, idIvBillingArrow, idTvBillingAddressErr, idTvBillingAddressTitle, sameAsShippingAddressCheckBox);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The label and the local variable can share the name missingId. getResourceName yields
        // the package:type/entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
