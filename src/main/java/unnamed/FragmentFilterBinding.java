/*
 * Binds the views of the fragment_filter layout into typed fields. inflate builds the view tree
 * from the layout resource, attaches it to a parent if asked, then hands it to bind. bind looks up
 * each required child by ID and returns a binding holding them all, or throws with the name of the
 * first ID not found. The binding holds nothing but these view references, so callers read the
 * public fields once inflate or bind has returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;

import net.dorsara.brivaro.R;

public final class FragmentFilterBinding implements ViewBinding {

    /**
     * Top-level view of the layout, returned by getRoot. bind casts the passed view to
     * RelativeLayout, so the layout root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button applyFilterButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final RecyclerView colorRecyclerView;

    @NonNull
    public final TextView colorTitleTextView;

    @NonNull
    public final ScrollView filterScrollView;

    /**
     * Material slider for the price range; bind only checks that a view with this ID exists.
     */
    @NonNull
    public final RangeSlider priceRangeSlider;

    @NonNull
    public final TextView priceRangeTextView;

    @NonNull
    public final TextView priceTitleTextView;

    @NonNull
    public final Button resetFilterButton;

    @NonNull
    public final RecyclerView styleRecyclerView;

    @NonNull
    public final TextView styleTitleTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Only bind calls this, after every lookup has returned non-null, so each argument is a live
     * view from the same tree.
     */
    private FragmentFilterBinding(@NonNull RelativeLayout rootView,
            @NonNull Button applyFilterButton, @NonNull ImageButton backButton,
            @NonNull LinearLayout buttonsLayout, @NonNull RecyclerView colorRecyclerView,
            @NonNull TextView colorTitleTextView, @NonNull ScrollView filterScrollView,
            @NonNull RangeSlider priceRangeSlider, @NonNull TextView priceRangeTextView,
            @NonNull TextView priceTitleTextView, @NonNull Button resetFilterButton,
            @NonNull RecyclerView styleRecyclerView, @NonNull TextView styleTitleTextView,
            @NonNull TextView titleTextView, @NonNull RelativeLayout toolbar) {
        this.rootView = rootView;
        this.applyFilterButton = applyFilterButton;
        this.backButton = backButton;
        this.buttonsLayout = buttonsLayout;
        this.colorRecyclerView = colorRecyclerView;
        this.colorTitleTextView = colorTitleTextView;
        this.filterScrollView = filterScrollView;
        this.priceRangeSlider = priceRangeSlider;
        this.priceRangeTextView = priceRangeTextView;
        this.priceTitleTextView = priceTitleTextView;
        this.resetFilterButton = resetFilterButton;
        this.styleRecyclerView = styleRecyclerView;
        this.styleTitleTextView = styleTitleTextView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same view that was passed to bind, typed as the layout's root class.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's XML layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches by itself. A given parent still supplies the
        // root's layout parameters, and attaching happens just below when requested.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and reports only the first one missing. findViewById
     * searches the whole subtree, and its generic result is cast on assignment, so a wrong view
     * type under an expected ID throws ClassCastException instead.
     */
    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the missing view.
        int id;
        // id always holds the ID of the lookup in progress. When a check breaks out of the labeled
        // block, control skips the return and reaches the shared throw, with id naming the missing
        // view.
        missingId: {
            // Every step sets id first, then looks up the view, then breaks on null. A new view
            // needs the same three lines plus a matching constructor argument.
            id = R.id.applyFilterButton;
            Button applyFilterButton = rootView.findViewById(id);
            if (applyFilterButton == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            LinearLayout buttonsLayout = rootView.findViewById(id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.colorRecyclerView;
            RecyclerView colorRecyclerView = rootView.findViewById(id);
            if (colorRecyclerView == null) {
                break missingId;
            }

            id = R.id.colorTitleTextView;
            TextView colorTitleTextView = rootView.findViewById(id);
            if (colorTitleTextView == null) {
                break missingId;
            }

            id = R.id.filterScrollView;
            ScrollView filterScrollView = rootView.findViewById(id);
            if (filterScrollView == null) {
                break missingId;
            }

            id = R.id.priceRangeSlider;
            RangeSlider priceRangeSlider = rootView.findViewById(id);
            if (priceRangeSlider == null) {
                break missingId;
            }

            id = R.id.priceRangeTextView;
            TextView priceRangeTextView = rootView.findViewById(id);
            if (priceRangeTextView == null) {
                break missingId;
            }

            id = R.id.priceTitleTextView;
            TextView priceTitleTextView = rootView.findViewById(id);
            if (priceTitleTextView == null) {
                break missingId;
            }

            id = R.id.resetFilterButton;
            Button resetFilterButton = rootView.findViewById(id);
            if (resetFilterButton == null) {
                break missingId;
            }

            id = R.id.styleRecyclerView;
            RecyclerView styleRecyclerView = rootView.findViewById(id);
            if (styleRecyclerView == null) {
                break missingId;
            }

            id = R.id.styleTitleTextView;
            TextView styleTitleTextView = rootView.findViewById(id);
            if (styleTitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new FragmentFilterBinding((RelativeLayout) rootView, applyFilterButton,
                    backButton, buttonsLayout, colorRecyclerView, colorTitleTextView,
                    filterScrollView, priceRangeSlider, priceRangeTextView, priceTitleTextView,
                    resetFilterButton, styleRecyclerView, styleTitleTextView, titleTextView,
                    toolbar);
        }
        // Turns the numeric ID into its full resource name, in the form package:id/backButton, so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException carrying that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
