/*
 * Connects BrandResultsActivity to its layout through ButterKnife. The two-argument constructor
 * looks up fourteen views by id and stores them in the activity's fields. It then attaches
 * debounced click listeners that call the activity's four click methods. Views come from the given
 * root, or from the window's decor view in the one-argument form, so the activity's content has to
 * be set before binding. unbind clears every field and listener once; a second call throws.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import net.dorsara.brivaro.R;

/**
 * Binds BrandResultsActivity's grid, filter panel and price/reset buttons, and wires its four
 * click handlers (filter panel toggle, higher price, lower price, reset).
 */
public class BrandResultsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which reads it to detect a second call.
     */
    private BrandResultsActivity target;

    /**
     * These four clickable views are kept only so that unbind can remove their listeners.
     */
    private View filterTextContainerView;

    private View highPriceView;

    private View lowPriceView;

    private View resetSelectionsView;

    @UiThread
    public BrandResultsActivity_ViewBinding(BrandResultsActivity target) {
        // The decor view covers the whole window, so setContentView must already have run;
        // otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandResultsActivity_ViewBinding(final BrandResultsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, with the quoted field name in its
        // message, when the id is missing from the layout or the view is not of the given class.
        // None of these views is optional.
        target.mBrandResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.brandResultsActivity_itemsRecyclerView, "field 'mBrandResultRecyclerView'", RecyclerView.class);
        target.mCategoryContainer = Utils.findRequiredViewAsType(source, R.id.filter_itemContainer, "field 'mCategoryContainer'", LinearLayout.class);
        target.mColorContainer = Utils.findRequiredViewAsType(source, R.id.filter_colorContainer, "field 'mColorContainer'", LinearLayout.class);
        target.mStyleContainer = Utils.findRequiredViewAsType(source, R.id.filter_styleContainer, "field 'mStyleContainer'", LinearLayout.class);
        target.mFilterScrollView = Utils.findRequiredViewAsType(source, R.id.brandResultsActivity_filterScrollView, "field 'mFilterScrollView'", ScrollView.class);
        target.mCategoriesFlexLayout = Utils.findRequiredViewAsType(source, R.id.filter_itemFlexContainer, "field 'mCategoriesFlexLayout'", FlexboxLayout.class);
        target.mStyleFlexLayout = Utils.findRequiredViewAsType(source, R.id.filter_styleFlexContainer, "field 'mStyleFlexLayout'", FlexboxLayout.class);
        target.mColorFlexLayout = Utils.findRequiredViewAsType(source, R.id.filter_colorFlexContainer, "field 'mColorFlexLayout'", FlexboxLayout.class);
        target.mFilterText = Utils.findRequiredViewAsType(source, R.id.brandResultsActivity_filterText, "field 'mFilterText'", TextView.class);
        target.mFilterLowPrice = Utils.findRequiredViewAsType(source, R.id.filter_lowPrice, "field 'mFilterLowPrice'", TextView.class);
        target.mFilterHighPrice = Utils.findRequiredViewAsType(source, R.id.filter_highPrice, "field 'mFilterHighPrice'", TextView.class);
        target.mResetFilter = Utils.findRequiredViewAsType(source, R.id.filter_resetSelections, "field 'mResetFilter'", TextView.class);
        target.mFilterTextContainer = Utils.findRequiredViewAsType(source, R.id.brandResultsActivity_filterTextContainer, "field 'mFilterTextContainer'", LinearLayout.class);
        target.mNoResultsText = Utils.findRequiredViewAsType(source, R.id.brandResultsActivity_noResultsText, "field 'mNoResultsText'", TextView.class);
        // The filter text container is both a bound field above and a click target, so the same id
        // is looked up a second time for the listener.
        view = Utils.findRequiredView(source, R.id.brandResultsActivity_filterTextContainer, "method 'onFilterClick'");
        filterTextContainerView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
        // come back round after the previous one, so a fast double tap reaches onFilterClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClick();
            }
        });
        // The price views are shown as fields (mFilterHighPrice, mFilterLowPrice) and also act as
        // buttons.
        view = Utils.findRequiredView(source, R.id.filter_highPrice, "method 'onHigherPriceClick'");
        highPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHigherPriceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_lowPrice, "method 'onLowerPriceClick'");
        lowPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLowerPriceClick();
            }
        });
        // The reset text is likewise both the mResetFilter field and the button that calls
        // onResetFilterClick.
        view = Utils.findRequiredView(source, R.id.filter_resetSelections, "method 'onResetFilterClick'");
        resetSelectionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetFilterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind finds
        // null and throws instead of clearing views twice.
        BrandResultsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no views, and any later use of these fields in the
        // activity must allow null.
        target.mBrandResultRecyclerView = null;
        target.mCategoryContainer = null;
        target.mColorContainer = null;
        target.mStyleContainer = null;
        target.mFilterScrollView = null;
        target.mCategoriesFlexLayout = null;
        target.mStyleFlexLayout = null;
        target.mColorFlexLayout = null;
        target.mFilterText = null;
        target.mFilterLowPrice = null;
        target.mFilterHighPrice = null;
        target.mResetFilter = null;
        target.mFilterTextContainer = null;
        target.mNoResultsText = null;

        // Each listener is an anonymous class that holds the target, so removing it stops the
        // views from keeping the activity reachable.
        filterTextContainerView.setOnClickListener(null);
        filterTextContainerView = null;

        highPriceView.setOnClickListener(null);
        highPriceView = null;

        lowPriceView.setOnClickListener(null);
        lowPriceView = null;

        resetSelectionsView.setOnClickListener(null);
        resetSelectionsView = null;
    }
}
