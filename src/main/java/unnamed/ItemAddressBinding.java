/*
 * Binds the item_address layout. inflate builds the view tree and attaches it to a parent if
 * asked, then bind finds the address and default-flag text views by ID. bind returns a binding, or
 * throws with the name of the first missing ID. The root LinearLayout is exposed both through
 * getRoot and as the container field.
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

public final class ItemAddressBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressTextView;

    /**
     * Same object as rootView; bind assigns it by cast rather than by ID lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView isDefaultTextView;

    private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTextView,
            @NonNull LinearLayout container, @NonNull TextView isDefaultTextView) {
        this.rootView = rootView;
        this.addressTextView = addressTextView;
        this.container = container;
        this.isDefaultTextView = isDefaultTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters here. Attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the missing view.
        int id;
        missingId: {
            id = R.id.addressTextView;
            TextView addressTextView = rootView.findViewById(id);
            if (addressTextView == null) {
                break missingId;
            }

            // The container is not looked up, so it can never take the missing-ID path. A root
            // that is not a LinearLayout throws ClassCastException here instead.
            LinearLayout container = (LinearLayout) rootView;

            // Lookups run in order, so if both text views are absent, only addressTextView is
            // reported.
            id = R.id.isDefaultTextView;
            TextView isDefaultTextView = rootView.findViewById(id);
            if (isDefaultTextView == null) {
                break missingId;
            }

            return new ItemAddressBinding((LinearLayout) rootView, addressTextView, container,
                    isDefaultTextView);
        }
        // Reached only by a break, with id holding the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
