/*
 * Binds the home page header. inflate builds the view tree from R.layout.header_home_page and
 * optionally attaches it. bind then looks up 25 required children by id in a fixed order and
 * stores them with the RelativeLayout root in an immutable holder. The first missing child stops
 * binding with a NullPointerException naming its resource. Two pager fields are also exposed
 * through getters named after their layout ids, which differ from the field names.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.PairUpForGoodView;

/**
 * View binding for the header_home_page layout.
 */
public final class HeaderHomePageBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomShapePagerIndicator bannersCircleIndicator;

    @NonNull
    public final ConstraintLayout bannersLayout;

    /**
     * Found under R.id.bannersLoopingViewPager; getBannersLoopingViewPager returns this same
     * field.
     */
    @NonNull
    public final LoopingViewPager bannersPager;

    /**
     * The category, hotItems and newItems groups each bind a RecyclerView, a title and a view-all
     * TextView. popularPost binds only a title and a view-all, with no RecyclerView in this
     * binding.
     */
    @NonNull
    public final RecyclerView categoryRecyclerView;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final TextView categoryViewAll;

    @NonNull
    public final RecyclerView hotItemsRecyclerView;

    @NonNull
    public final TextView hotItemsTitle;

    @NonNull
    public final TextView hotItemsViewAll;

    @NonNull
    public final RecyclerView newItemsRecyclerView;

    @NonNull
    public final TextView newItemsTitle;

    @NonNull
    public final TextView newItemsViewAll;

    @NonNull
    public final TextView pairUpForGoodTitle;

    /**
     * A custom PairUpForGoodView under R.id.pairUpForGoodView, distinct from pairUpForGoodViews, a
     * FrameLayout under R.id.pairUpForGoodViews; the trailing s selects a different view.
     */
    @NonNull
    public final PairUpForGoodView pairUpForGoodView;

    @NonNull
    public final FrameLayout pairUpForGoodViews;

    /**
     * Uses the plural pairUpForGoods id, unlike the singular title and view ids.
     */
    @NonNull
    public final RecyclerView pairUpForGoodsRecyclerView;

    @NonNull
    public final TextView popularPostTitle;

    @NonNull
    public final TextView popularPostViewAll;

    @NonNull
    public final TextView promotionalText;

    @NonNull
    public final TextView styleWeLoveTitle;

    @NonNull
    public final RecyclerView styleWeLovesRecyclerView;

    /**
     * Found under the singular R.id.subscriptionBoxTitle, while the layout, indicator and pager
     * ids use subscriptionBoxes.
     */
    @NonNull
    public final TextView subscriptionBoxTitle;

    /**
     * Found under R.id.subscriptionBoxesCircleIndicator, not an id matching the field name.
     */
    @NonNull
    public final CustomShapePagerIndicator subscriptionBoxesIndicator;

    @NonNull
    public final ConstraintLayout subscriptionBoxesLayout;

    /**
     * Found under R.id.subscriptionBoxesLoopingViewPager; getSubscriptionBoxesLoopingViewPager
     * returns this same field.
     */
    @NonNull
    public final LoopingViewPager subscriptionBoxesPager;

    /**
     * Private, so views reach it only through bind, which passes the root and the 25 children in
     * field order, all non-null.
     */
    private HeaderHomePageBinding(@NonNull RelativeLayout rootView, @NonNull CustomShapePagerIndicator bannersCircleIndicator, @NonNull ConstraintLayout bannersLayout, @NonNull LoopingViewPager bannersPager, @NonNull RecyclerView categoryRecyclerView, @NonNull TextView categoryTitle, @NonNull TextView categoryViewAll, @NonNull RecyclerView hotItemsRecyclerView, @NonNull TextView hotItemsTitle, @NonNull TextView hotItemsViewAll, @NonNull RecyclerView newItemsRecyclerView, @NonNull TextView newItemsTitle, @NonNull TextView newItemsViewAll, @NonNull TextView pairUpForGoodTitle, @NonNull PairUpForGoodView pairUpForGoodView, @NonNull FrameLayout pairUpForGoodViews, @NonNull RecyclerView pairUpForGoodsRecyclerView, @NonNull TextView popularPostTitle, @NonNull TextView popularPostViewAll, @NonNull TextView promotionalText, @NonNull TextView styleWeLoveTitle, @NonNull RecyclerView styleWeLovesRecyclerView, @NonNull TextView subscriptionBoxTitle, @NonNull CustomShapePagerIndicator subscriptionBoxesIndicator, @NonNull ConstraintLayout subscriptionBoxesLayout, @NonNull LoopingViewPager subscriptionBoxesPager) {
        this.rootView = rootView;
        this.bannersCircleIndicator = bannersCircleIndicator;
        this.bannersLayout = bannersLayout;
        this.bannersPager = bannersPager;
        this.categoryRecyclerView = categoryRecyclerView;
        this.categoryTitle = categoryTitle;
        this.categoryViewAll = categoryViewAll;
        this.hotItemsRecyclerView = hotItemsRecyclerView;
        this.hotItemsTitle = hotItemsTitle;
        this.hotItemsViewAll = hotItemsViewAll;
        this.newItemsRecyclerView = newItemsRecyclerView;
        this.newItemsTitle = newItemsTitle;
        this.newItemsViewAll = newItemsViewAll;
        this.pairUpForGoodTitle = pairUpForGoodTitle;
        this.pairUpForGoodView = pairUpForGoodView;
        this.pairUpForGoodViews = pairUpForGoodViews;
        this.pairUpForGoodsRecyclerView = pairUpForGoodsRecyclerView;
        this.popularPostTitle = popularPostTitle;
        this.popularPostViewAll = popularPostViewAll;
        this.promotionalText = promotionalText;
        this.styleWeLoveTitle = styleWeLoveTitle;
        this.styleWeLovesRecyclerView = styleWeLovesRecyclerView;
        this.subscriptionBoxTitle = subscriptionBoxTitle;
        this.subscriptionBoxesIndicator = subscriptionBoxesIndicator;
        this.subscriptionBoxesLayout = subscriptionBoxesLayout;
        this.subscriptionBoxesPager = subscriptionBoxesPager;
    }

    /**
     * Returns the root that bind received, typed as RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view itself when attachToParent is set. With attachToParent true, parent must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static HeaderHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child throws even though root is already
        // inside parent.
        return bind(root);
    }

    /**
     * Also works on a view tree inflated elsewhere, since findViewById searches rootView and all
     * its descendants at any depth.
     */
    @NonNull
    public static HeaderHomePageBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first missing one is reported by its resource name.
        int id;
        // id always holds the id being looked up, so after a break it names the missing view. For
        // example, if R.id.promotionalText is absent, the 18 lookups before it succeed and the
        // exception names promotionalText; later children are not checked.
        missingId: {
            id = R.id.bannersCircleIndicator;
            // findViewById infers the target type from the variable, so a view of another class
            // under this id throws ClassCastException instead of reaching the null check.
            CustomShapePagerIndicator bannersCircleIndicator = rootView.findViewById(id);
            if (bannersCircleIndicator == null) {
                break missingId;
            }

            id = R.id.bannersLayout;
            ConstraintLayout bannersLayout = rootView.findViewById(id);
            if (bannersLayout == null) {
                break missingId;
            }

            // The layout id is bannersLoopingViewPager while the field is bannersPager; a rename
            // on either side must keep this pairing.
            id = R.id.bannersLoopingViewPager;
            LoopingViewPager bannersPager = rootView.findViewById(id);
            if (bannersPager == null) {
                break missingId;
            }

            id = R.id.categoryRecyclerView;
            RecyclerView categoryRecyclerView = rootView.findViewById(id);
            if (categoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.categoryTitle;
            TextView categoryTitle = rootView.findViewById(id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.categoryViewAll;
            TextView categoryViewAll = rootView.findViewById(id);
            if (categoryViewAll == null) {
                break missingId;
            }

            id = R.id.hotItemsRecyclerView;
            RecyclerView hotItemsRecyclerView = rootView.findViewById(id);
            if (hotItemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.hotItemsTitle;
            TextView hotItemsTitle = rootView.findViewById(id);
            if (hotItemsTitle == null) {
                break missingId;
            }

            id = R.id.hotItemsViewAll;
            TextView hotItemsViewAll = rootView.findViewById(id);
            if (hotItemsViewAll == null) {
                break missingId;
            }

            id = R.id.newItemsRecyclerView;
            RecyclerView newItemsRecyclerView = rootView.findViewById(id);
            if (newItemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.newItemsTitle;
            TextView newItemsTitle = rootView.findViewById(id);
            if (newItemsTitle == null) {
                break missingId;
            }

            id = R.id.newItemsViewAll;
            TextView newItemsViewAll = rootView.findViewById(id);
            if (newItemsViewAll == null) {
                break missingId;
            }

            id = R.id.pairUpForGoodTitle;
            TextView pairUpForGoodTitle = rootView.findViewById(id);
            if (pairUpForGoodTitle == null) {
                break missingId;
            }

            id = R.id.pairUpForGoodView;
            PairUpForGoodView pairUpForGoodView = rootView.findViewById(id);
            if (pairUpForGoodView == null) {
                break missingId;
            }

            id = R.id.pairUpForGoodViews;
            FrameLayout pairUpForGoodViews = rootView.findViewById(id);
            if (pairUpForGoodViews == null) {
                break missingId;
            }

            id = R.id.pairUpForGoodsRecyclerView;
            RecyclerView pairUpForGoodsRecyclerView = rootView.findViewById(id);
            if (pairUpForGoodsRecyclerView == null) {
                break missingId;
            }

            id = R.id.popularPostTitle;
            TextView popularPostTitle = rootView.findViewById(id);
            if (popularPostTitle == null) {
                break missingId;
            }

            id = R.id.popularPostViewAll;
            TextView popularPostViewAll = rootView.findViewById(id);
            if (popularPostViewAll == null) {
                break missingId;
            }

            id = R.id.promotionalText;
            TextView promotionalText = rootView.findViewById(id);
            if (promotionalText == null) {
                break missingId;
            }

            id = R.id.styleWeLoveTitle;
            TextView styleWeLoveTitle = rootView.findViewById(id);
            if (styleWeLoveTitle == null) {
                break missingId;
            }

            id = R.id.styleWeLovesRecyclerView;
            RecyclerView styleWeLovesRecyclerView = rootView.findViewById(id);
            if (styleWeLovesRecyclerView == null) {
                break missingId;
            }

            id = R.id.subscriptionBoxTitle;
            TextView subscriptionBoxTitle = rootView.findViewById(id);
            if (subscriptionBoxTitle == null) {
                break missingId;
            }

            // The layout id says CircleIndicator where the field says Indicator.
            id = R.id.subscriptionBoxesCircleIndicator;
            CustomShapePagerIndicator subscriptionBoxesIndicator = rootView.findViewById(id);
            if (subscriptionBoxesIndicator == null) {
                break missingId;
            }

            id = R.id.subscriptionBoxesLayout;
            ConstraintLayout subscriptionBoxesLayout = rootView.findViewById(id);
            if (subscriptionBoxesLayout == null) {
                break missingId;
            }

            // The layout id says LoopingViewPager where the field says Pager.
            id = R.id.subscriptionBoxesLoopingViewPager;
            LoopingViewPager subscriptionBoxesPager = rootView.findViewById(id);
            if (subscriptionBoxesPager == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all 25 lookups, so a root of
            // another type throws ClassCastException only when every child was found.
            return new HeaderHomePageBinding((RelativeLayout) rootView, bannersCircleIndicator,
                    bannersLayout, bannersPager, categoryRecyclerView, categoryTitle, categoryViewAll,
                    hotItemsRecyclerView, hotItemsTitle, hotItemsViewAll, newItemsRecyclerView,
                    newItemsTitle, newItemsViewAll, pairUpForGoodTitle, pairUpForGoodView,
                    pairUpForGoodViews, pairUpForGoodsRecyclerView, popularPostTitle,
                    popularPostViewAll, promotionalText, styleWeLoveTitle, styleWeLovesRecyclerView,
                    subscriptionBoxTitle, subscriptionBoxesIndicator, subscriptionBoxesLayout,
                    subscriptionBoxesPager);
        }
        // Resolves the id to package:type/entry text for the message; an id unknown to the
        // resources makes this throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The pager under its layout id's name, as the home adapter reads it. */
    @NonNull
    public LoopingViewPager getBannersLoopingViewPager() {
        // Same object as the public bannersPager field, so both paths reach one pager.
        return bannersPager;
    }

    /** The pager under its layout id's name, as the home adapter reads it. */
    @NonNull
    public LoopingViewPager getSubscriptionBoxesLoopingViewPager() {
        // Same object as the public subscriptionBoxesPager field.
        return subscriptionBoxesPager;
    }
}
