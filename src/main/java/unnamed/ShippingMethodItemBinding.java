/*
 * Binds one shipping-method row. inflate builds it from R.layout.item_new_shipping_method, and
 * bind finds the name and price TextViews under the LinearLayout root, which also fills
 * shippingMethodLayout. A missing TextView stops binding with a NullPointerException naming its
 * resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;

/**
 * View binding for the item_new_shipping_method layout.
 */
public final class ShippingMethodItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; no id is looked up for it.
     */
    @NonNull
    public final LinearLayout shippingMethodLayout;

    @NonNull
    public final TextView shippingMethodName;

    @NonNull
    public final TextView shippingMethodPrice;

    private ShippingMethodItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shippingMethodLayout, @NonNull TextView shippingMethodName, @NonNull TextView shippingMethodPrice) {
        this.rootView = rootView;
        this.shippingMethodLayout = shippingMethodLayout;
        this.shippingMethodName = shippingMethodName;
        this.shippingMethodPrice = shippingMethodPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. The view is added explicitly below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_new_shipping_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShippingMethodItemBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException at once.
            LinearLayout linearLayout = (LinearLayout) rootView;

            // The layout id carries a TextView suffix that the field name drops.
            id = R.id.shippingMethodNameTextView;
            TextView shippingMethodName = rootView.findViewById(id);
            if (shippingMethodName == null) {
                break missingId;
            }

            id = R.id.shippingMethodPriceTextView;
            TextView shippingMethodPrice = rootView.findViewById(id);
            if (shippingMethodPrice == null) {
                break missingId;
            }

            return new ShippingMethodItemBinding((LinearLayout) rootView, linearLayout, shippingMethodName,
                    shippingMethodPrice);
        }
        // id still holds the failing lookup, for example R.id.shippingMethodPriceTextView when
        // only the price is missing, and getResourceName turns it into package:type/entry text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
