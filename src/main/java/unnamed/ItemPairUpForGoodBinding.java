/*
 * Wraps the item_pair_up_for_good layout, whose root is itself a PairUpForGoodView. inflate builds
 * the view and attaches it if asked. bind casts the root without any child lookups, so rootView
 * and pairUpForGoodView are always the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.PairUpForGoodView;

public final class ItemPairUpForGoodBinding implements ViewBinding {

    @NonNull
    private final PairUpForGoodView rootView;

    @NonNull
    public final PairUpForGoodView pairUpForGoodView;

    private ItemPairUpForGoodBinding(@NonNull PairUpForGoodView rootView,
            @NonNull PairUpForGoodView pairUpForGoodView) {
        this.rootView = rootView;
        this.pairUpForGoodView = pairUpForGoodView;
    }

    @Override
    @NonNull
    public PairUpForGoodView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPairUpForGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching happens below and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_pair_up_for_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPairUpForGoodBinding bind(@NonNull View rootView) {
        // The only check bind makes. With no child lookups there is no missing-ID message, just
        // the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is any other view type.
        PairUpForGoodView pairUpForGoodView = (PairUpForGoodView) rootView;

        return new ItemPairUpForGoodBinding((PairUpForGoodView) rootView, pairUpForGoodView);
    }
}
