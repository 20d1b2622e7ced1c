/*
 * Holds typed references to the views of the activity_item_detail layout, so callers can reach
 * them without doing their own lookups. Either inflate method builds the view tree from
 * R.layout.activity_item_detail and hands it to bind. bind looks up each required id in a fixed
 * order, casts each result to its field type and passes the full set to the private constructor. A
 * binding therefore exists only when every required view was found. Otherwise bind throws a
 * NullPointerException naming the first id it could not find. The instance keeps nothing beyond
 * these final references into the view tree it was bound to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolToolbar;
import net.dorsara.brivaro.util.ViewPagerIndicator;

/**
 * Implements ViewBinding through getRoot. Every field is final and is set only by the private
 * constructor, which bind alone calls.
 */
public final class ActivityItemDetailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. It is private and read back through
     * getRoot, but bind passes the same object as itemDetailLayout, so it is also public under
     * that name.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The first id bind looks up, so a layout without it fails before any other view is checked.
     */
    @NonNull
    public final RelativeLayout arButton;

    @NonNull
    public final ImageView arImageView;

    @NonNull
    public final TextView arTextView;

    /**
     * Refers to the ViewStub itself, not to the layout it inflates. An inflated ViewStub is
     * removed from its parent, so bind has to run before the stub is inflated.
     */
    @NonNull
    public final ViewStub countDownLayoutViewStub;

    @NonNull
    public final RelativeLayout favoriteButton;

    @NonNull
    public final ImageView favoriteImageView;

    @NonNull
    public final TextView favoriteTextView;

    @NonNull
    public final TextView goToOwnerPageTextView;

    @NonNull
    public final TextView itemColorTextView;

    /**
     * Bound from R.id.itemDetailActivity_brandTextView, so the field name and the layout id
     * differ. Search the layout by the id, not by this name.
     */
    @NonNull
    public final TextView itemDetailBrandTextView;

    @NonNull
    public final Button itemDetailAddToCartButton;

    @NonNull
    public final LinearLayout itemDetailBottomContainer;

    /**
     * Bound from R.id.itemDetailCameraFloatingActionButton, an id longer than the field name.
     */
    @NonNull
    public final FloatingActionButton itemDetailCameraButton;

    /**
     * The element under R.id.itemDetailCircleIndicator must be a ViewPagerIndicator or a subclass.
     * If it is not, the assignment in bind fails with a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final ViewPagerIndicator itemDetailCircleIndicator;

    /**
     * Bound from R.id.itemDetailColorLinearLayout.
     */
    @NonNull
    public final LinearLayout itemDetailColorLayout;

    @NonNull
    public final TextView itemDetailDescriptionTextView;

    @NonNull
    public final LinearLayout itemDetailFormLayout;

    @NonNull
    public final TextView itemDetailItemCodeTextView;

    /**
     * Not looked up by id. bind fills it with the root view itself, so it is the same object that
     * getRoot returns, and the layout's root element must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout itemDetailLayout;

    @NonNull
    public final TextView itemDetailNameTextView;

    @NonNull
    public final RelativeLayout itemDetailQtyLayout;

    @NonNull
    public final TextView itemDetailReviewNotificationTextView;

    @NonNull
    public final NestedScrollView itemDetailScrollView;

    @NonNull
    public final TextView itemDetailStorePriceLabelTextView;

    @NonNull
    public final TextView itemDetailStorePriceTextView;

    @NonNull
    public final TextView itemDetailViewsCountTextView;

    /**
     * Bound from R.id.itemMediasViewPager2. The trailing 2 appears only in the id.
     */
    @NonNull
    public final ViewPager2 itemMediasViewPager;

    @NonNull
    public final TextView itemQtyTitleTextView;

    @NonNull
    public final TextView itemQtyValueTextView;

    @NonNull
    public final LinearLayout itemRetailPriceLayout;

    @NonNull
    public final TextView itemRetailPriceTextView;

    @NonNull
    public final TextView itemSelectedSizeTextView;

    @NonNull
    public final RelativeLayout itemSizeLayout;

    @NonNull
    public final TextView itemSizeTextView;

    @NonNull
    public final TextView itemSizeTitleTextView;

    @NonNull
    public final LinearLayout itemStorePriceLayout;

    @NonNull
    public final TextView itemStorePricePercentTextView;

    @NonNull
    public final TextView itemSupportAndShareTextView;

    /**
     * Second-to-last lookup in bind, so an absent toolbar is reported only after all earlier ids
     * were found.
     */
    @NonNull
    public final KolToolbar kolToolbar;

    /**
     * A nested binding rather than a view. bind finds R.id.uploadInfluencerPhotoGuide as a plain
     * View and wraps it with UploadInfluencerPhotoGuideBinding.bind, so the views of that part are
     * reached through this object's own fields.
     */
    @NonNull
    public final UploadInfluencerPhotoGuideBinding uploadInfluencerPhotoGuideBinding;

    private ActivityItemDetailBinding(@NonNull RelativeLayout rootLayout,
                                      @NonNull RelativeLayout arButton,
                                      @NonNull ImageView arImageView,
                                      @NonNull TextView arTextView,
                                      @NonNull ViewStub countDownLayoutViewStub,
                                      @NonNull RelativeLayout favoriteButton,
                                      @NonNull ImageView favoriteImageView,
                                      @NonNull TextView favoriteTextView,
                                      @NonNull TextView goToOwnerPageTextView,
                                      @NonNull TextView itemColorTextView,
                                      @NonNull TextView itemDetailBrandTextView,
                                      @NonNull Button itemDetailAddToCartButton,
                                      @NonNull LinearLayout itemDetailBottomContainer,
                                      @NonNull FloatingActionButton itemDetailCameraButton,
                                      @NonNull ViewPagerIndicator itemDetailCircleIndicator,
                                      @NonNull LinearLayout itemDetailColorLayout,
                                      @NonNull TextView itemDetailDescriptionTextView,
                                      @NonNull LinearLayout itemDetailFormLayout,
                                      @NonNull TextView itemDetailItemCodeTextView,
                                      @NonNull RelativeLayout itemDetailLayout,
                                      @NonNull TextView itemDetailNameTextView,
                                      @NonNull RelativeLayout itemDetailQtyLayout,
                                      @NonNull TextView itemDetailReviewNotificationTextView,
                                      @NonNull NestedScrollView itemDetailScrollView,
                                      @NonNull TextView itemDetailStorePriceLabelTextView,
                                      @NonNull TextView itemDetailStorePriceTextView,
                                      @NonNull TextView itemDetailViewsCountTextView,
                                      @NonNull ViewPager2 itemMediasViewPager,
                                      @NonNull TextView itemQtyTitleTextView,
                                      @NonNull TextView itemQtyValueTextView,
                                      @NonNull LinearLayout itemRetailPriceLayout,
                                      @NonNull TextView itemRetailPriceTextView,
                                      @NonNull TextView itemSelectedSizeTextView,
                                      @NonNull RelativeLayout itemSizeLayout,
                                      @NonNull TextView itemSizeTextView,
                                      @NonNull TextView itemSizeTitleTextView,
                                      @NonNull LinearLayout itemStorePriceLayout,
                                      @NonNull TextView itemStorePricePercentTextView,
                                      @NonNull TextView itemSupportAndShareTextView,
                                      @NonNull KolToolbar kolToolbar,
                                      @NonNull UploadInfluencerPhotoGuideBinding uploadInfluencerPhotoGuideBinding) {
        // bind passes the same root object here and as itemDetailLayout, so the two fields never
        // differ.
        this.rootLayout = rootLayout;
        this.arButton = arButton;
        this.arImageView = arImageView;
        this.arTextView = arTextView;
        this.countDownLayoutViewStub = countDownLayoutViewStub;
        this.favoriteButton = favoriteButton;
        this.favoriteImageView = favoriteImageView;
        this.favoriteTextView = favoriteTextView;
        this.goToOwnerPageTextView = goToOwnerPageTextView;
        this.itemColorTextView = itemColorTextView;
        this.itemDetailBrandTextView = itemDetailBrandTextView;
        this.itemDetailAddToCartButton = itemDetailAddToCartButton;
        this.itemDetailBottomContainer = itemDetailBottomContainer;
        this.itemDetailCameraButton = itemDetailCameraButton;
        this.itemDetailCircleIndicator = itemDetailCircleIndicator;
        this.itemDetailColorLayout = itemDetailColorLayout;
        this.itemDetailDescriptionTextView = itemDetailDescriptionTextView;
        this.itemDetailFormLayout = itemDetailFormLayout;
        this.itemDetailItemCodeTextView = itemDetailItemCodeTextView;
        this.itemDetailLayout = itemDetailLayout;
        this.itemDetailNameTextView = itemDetailNameTextView;
        this.itemDetailQtyLayout = itemDetailQtyLayout;
        this.itemDetailReviewNotificationTextView = itemDetailReviewNotificationTextView;
        this.itemDetailScrollView = itemDetailScrollView;
        this.itemDetailStorePriceLabelTextView = itemDetailStorePriceLabelTextView;
        this.itemDetailStorePriceTextView = itemDetailStorePriceTextView;
        this.itemDetailViewsCountTextView = itemDetailViewsCountTextView;
        this.itemMediasViewPager = itemMediasViewPager;
        this.itemQtyTitleTextView = itemQtyTitleTextView;
        this.itemQtyValueTextView = itemQtyValueTextView;
        this.itemRetailPriceLayout = itemRetailPriceLayout;
        this.itemRetailPriceTextView = itemRetailPriceTextView;
        this.itemSelectedSizeTextView = itemSelectedSizeTextView;
        this.itemSizeLayout = itemSizeLayout;
        this.itemSizeTextView = itemSizeTextView;
        this.itemSizeTitleTextView = itemSizeTitleTextView;
        this.itemStorePriceLayout = itemStorePriceLayout;
        this.itemStorePricePercentTextView = itemStorePricePercentTextView;
        this.itemSupportAndShareTextView = itemSupportAndShareTextView;
        this.kolToolbar = kolToolbar;
        // Stores the nested binding created in bind, not a view. Its inner views are reached
        // through that binding's own fields.
        this.uploadInfluencerPhotoGuideBinding = uploadInfluencerPhotoGuideBinding;
    }

    /**
     * Overrides the ViewBinding method with the narrower RelativeLayout return type, so callers
     * can use RelativeLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Parent-less form: it delegates with a null parent and attachToParent false. The tree is
     * therefore inflated detached, the null parent is never dereferenced, and the root element's
     * layout_ attributes get no parent to build layout params from.
     */
    @NonNull
    public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The view is added with parent.addView,
     * and a null parent throws a NullPointerException there before bind runs.
     */
    @NonNull
    public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so the returned view is
        // the layout's own root and not the parent. A non-null parent still supplies layout params
        // for that root.
        View view = layoutInflater.inflate(R.layout.activity_item_detail, parent, false);
        // The view is attached by hand after inflation so that the view handed to bind stays the
        // layout root. Inflating with attachToRoot true would return the parent instead, and bind
        // would then cast and search the wrong view.
        if (attachToParent) {
            parent.addView(view);
        }
        // The view is added to the parent before the lookups run, so if bind throws, the view
        // stays attached.
        return bind(view);
    }

    /**
     * Resolves every required id under rootView with findViewById, which searches rootView and its
     * descendants and returns the first match. Each lookup runs only if the previous one
     * succeeded, so at most one missing id is reported. For example, if both favoriteButton and
     * kolToolbar are absent, the error names only favoriteButton, the earlier of the two.
     */
    @NonNull
    public static ActivityItemDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup. When a lookup returns null, control falls out of
        // the nested ifs with this value unchanged, so at the throw it is exactly the id that was
        // missing.
        int id;
        // The label is only a break target. Every successful path returns from inside the block,
        // so reaching the block's end always means a required view was not found.
        missingId:
        {
            // The lookup order is fixed and matches the constructor's parameter order. Adding a
            // view means adding a new nested step here and a new argument in the final constructor
            // call.
            id = R.id.arButton;
            // findViewById is generic, so the assignment casts the result. A view of another class
            // under this id throws ClassCastException rather than taking the missing-view path.
            RelativeLayout arButton = rootView.findViewById(id);
            if (arButton != null) {
                id = R.id.arImageView;
                ImageView arImageView = rootView.findViewById(id);
                if (arImageView != null) {
                    id = R.id.arTextView;
                    TextView arTextView = rootView.findViewById(id);
                    if (arTextView != null) {
                        id = R.id.countDownLayoutViewStub;
                        // This lookup succeeds only while the stub is still in the hierarchy.
                        // After the stub has been inflated it returns null, and bind reports
                        // countDownLayoutViewStub as missing.
                        ViewStub countDownLayoutViewStub = rootView.findViewById(id);
                        if (countDownLayoutViewStub != null) {
                            id = R.id.favoriteButton;
                            RelativeLayout favoriteButton = rootView.findViewById(id);
                            if (favoriteButton != null) {
                                id = R.id.favoriteImageView;
                                ImageView favoriteImageView = rootView.findViewById(id);
                                if (favoriteImageView != null) {
                                    id = R.id.favoriteTextView;
                                    TextView favoriteTextView = rootView.findViewById(id);
                                    if (favoriteTextView != null) {
                                        id = R.id.goToOwnerPageTextView;
                                        TextView goToOwnerPageTextView = rootView.findViewById(id);
                                        if (goToOwnerPageTextView != null) {
                                            id = R.id.itemColorTextView;
                                            TextView itemColorTextView = rootView.findViewById(id);
                                            if (itemColorTextView != null) {
                                                // The local variable keeps the Activity part of the
                                                // id. Its value ends up in the
                                                // itemDetailBrandTextView field.
                                                id = R.id.itemDetailActivity_brandTextView;
                                                TextView itemDetailActivityBrandTextView = rootView.findViewById(id);
                                                if (itemDetailActivityBrandTextView != null) {
                                                    id = R.id.itemDetailAddToCartButton;
                                                    Button itemDetailAddToCartButton = rootView.findViewById(id);
                                                    if (itemDetailAddToCartButton != null) {
                                                        id = R.id.itemDetailBottomContainer;
                                                        LinearLayout itemDetailBottomContainer = rootView.findViewById(id);
                                                        if (itemDetailBottomContainer != null) {
                                                            id = R.id.itemDetailCameraFloatingActionButton;
                                                            FloatingActionButton itemDetailCameraFloatingActionButton = rootView.findViewById(id);
                                                            if (itemDetailCameraFloatingActionButton != null) {
                                                                id = R.id.itemDetailCircleIndicator;
                                                                ViewPagerIndicator itemDetailCircleIndicator = rootView.findViewById(id);
                                                                if (itemDetailCircleIndicator != null) {
                                                                    id = R.id.itemDetailColorLinearLayout;
                                                                    LinearLayout itemDetailColorLinearLayout = rootView.findViewById(id);
                                                                    if (itemDetailColorLinearLayout != null) {
                                                                        id = R.id.itemDetailDescriptionTextView;
                                                                        TextView itemDetailDescriptionTextView = rootView.findViewById(id);
                                                                        if (itemDetailDescriptionTextView != null) {
                                                                            id = R.id.itemDetailFormLayout;
                                                                            LinearLayout itemDetailFormLayout = rootView.findViewById(id);
                                                                            if (itemDetailFormLayout != null) {
                                                                                id = R.id.itemDetailItemCodeTextView;
                                                                                TextView itemDetailItemCodeTextView = rootView.findViewById(id);
                                                                                if (itemDetailItemCodeTextView != null) {
                                                                                    // The root is cast directly instead of being looked
                                                                                    // up, and id is not updated here, so this step can
                                                                                    // never produce the missing-view error. A root
                                                                                    // element that is not a RelativeLayout throws
                                                                                    // ClassCastException here, after the first eighteen
                                                                                    // lookups have already succeeded.
                                                                                    RelativeLayout itemDetailLayout = (RelativeLayout) rootView;
                                                                                    id = R.id.itemDetailNameTextView;
                                                                                    TextView itemDetailNameTextView = rootView.findViewById(id);
                                                                                    if (itemDetailNameTextView != null) {
                                                                                        id = R.id.itemDetailQtyLayout;
                                                                                        RelativeLayout itemDetailQtyLayout = rootView.findViewById(id);
                                                                                        if (itemDetailQtyLayout != null) {
                                                                                            id = R.id.itemDetailReviewNotificationTextView;
                                                                                            TextView itemDetailReviewNotificationTextView = rootView.findViewById(id);
                                                                                            if (itemDetailReviewNotificationTextView != null) {
                                                                                                id = R.id.itemDetailScrollView;
                                                                                                NestedScrollView itemDetailScrollView = rootView.findViewById(id);
                                                                                                if (itemDetailScrollView != null) {
                                                                                                    id = R.id.itemDetailStorePriceLabelTextView;
                                                                                                    TextView itemDetailStorePriceLabelTextView = rootView.findViewById(id);
                                                                                                    if (itemDetailStorePriceLabelTextView != null) {
                                                                                                        id = R.id.itemDetailStorePriceTextView;
                                                                                                        TextView itemDetailStorePriceTextView = rootView.findViewById(id);
                                                                                                        if (itemDetailStorePriceTextView != null) {
                                                                                                            id = R.id.itemDetailViewsCountTextView;
                                                                                                            TextView itemDetailViewsCountTextView = rootView.findViewById(id);
                                                                                                            if (itemDetailViewsCountTextView != null) {
                                                                                                                id = R.id.itemMediasViewPager2;
                                                                                                                ViewPager2 itemMediasViewPager2 = rootView.findViewById(id);
                                                                                                                if (itemMediasViewPager2 != null) {
                                                                                                                    id = R.id.itemQtyTitleTextView;
                                                                                                                    TextView itemQtyTitleTextView = rootView.findViewById(id);
                                                                                                                    if (itemQtyTitleTextView != null) {
                                                                                                                        id = R.id.itemQtyValueTextView;
                                                                                                                        TextView itemQtyValueTextView = rootView.findViewById(id);
                                                                                                                        if (itemQtyValueTextView != null) {
                                                                                                                            id = R.id.itemRetailPriceLayout;
                                                                                                                            LinearLayout itemRetailPriceLayout = rootView.findViewById(id);
                                                                                                                            if (itemRetailPriceLayout != null) {
                                                                                                                                id = R.id.itemRetailPriceTextView;
                                                                                                                                TextView itemRetailPriceTextView = rootView.findViewById(id);
                                                                                                                                if (itemRetailPriceTextView != null) {
                                                                                                                                    id = R.id.itemSelectedSizeTextView;
                                                                                                                                    TextView itemSelectedSizeTextView = rootView.findViewById(id);
                                                                                                                                    if (itemSelectedSizeTextView != null) {
                                                                                                                                        id = R.id.itemSizeLayout;
                                                                                                                                        RelativeLayout itemSizeLayout = rootView.findViewById(id);
                                                                                                                                        if (itemSizeLayout != null) {
                                                                                                                                            id = R.id.itemSizeTextView;
                                                                                                                                            TextView itemSizeTextView = rootView.findViewById(id);
                                                                                                                                            if (itemSizeTextView != null) {
                                                                                                                                                id = R.id.itemSizeTitleTextView;
                                                                                                                                                TextView itemSizeTitleTextView = rootView.findViewById(id);
                                                                                                                                                if (itemSizeTitleTextView != null) {
                                                                                                                                                    id = R.id.itemStorePriceLayout;
                                                                                                                                                    LinearLayout itemStorePriceLayout = rootView.findViewById(id);
                                                                                                                                                    if (itemStorePriceLayout != null) {
                                                                                                                                                        id = R.id.itemStorePricePercentTextView;
                                                                                                                                                        TextView itemStorePricePercentTextView = rootView.findViewById(id);
                                                                                                                                                        if (itemStorePricePercentTextView != null) {
                                                                                                                                                            id = R.id.itemSupportAndShareTextView;
                                                                                                                                                            TextView itemSupportAndShareTextView = rootView.findViewById(id);
                                                                                                                                                            if (itemSupportAndShareTextView != null) {
                                                                                                                                                                id = R.id.kolToolbar;
                                                                                                                                                                KolToolbar kolToolbar = rootView.findViewById(id);
                                                                                                                                                                if (kolToolbar != null) {
                                                                                                                                                                    id = R.id.uploadInfluencerPhotoGuide;
                                                                                                                                                                    // Fetched as a plain View because only the root of
                                                                                                                                                                    // that part is needed here. Its inner views are
                                                                                                                                                                    // resolved by the nested binding.
                                                                                                                                                                    View uploadInfluencerPhotoGuide = rootView.findViewById(id);
                                                                                                                                                                    if (uploadInfluencerPhotoGuide != null) {
                                                                                                                                                                        // The nested bind runs last, after every view of
                                                                                                                                                                        // this layout was found. This method catches
                                                                                                                                                                        // nothing, so any exception the nested bind throws
                                                                                                                                                                        // passes straight to the caller.
                                                                                                                                                                        UploadInfluencerPhotoGuideBinding uploadInfluencerPhotoGuideBinding = UploadInfluencerPhotoGuideBinding.bind(uploadInfluencerPhotoGuide);
                                                                                                                                                                        // The root view appears twice: cast again here for
                                                                                                                                                                        // rootLayout, and as itemDetailLayout from the
                                                                                                                                                                        // earlier step, so both fields refer to one object.
                                                                                                                                                                        // Arguments must follow the constructor's parameter
                                                                                                                                                                        // order exactly, because many parameters share a
                                                                                                                                                                        // type and swapping two TextViews would still
                                                                                                                                                                        // compile.
                                                                                                                                                                        return new ActivityItemDetailBinding((RelativeLayout) rootView, arButton, arImageView, arTextView, countDownLayoutViewStub, favoriteButton, favoriteImageView, favoriteTextView, goToOwnerPageTextView, itemColorTextView, itemDetailActivityBrandTextView, itemDetailAddToCartButton, itemDetailBottomContainer, itemDetailCameraFloatingActionButton, itemDetailCircleIndicator, itemDetailColorLinearLayout, itemDetailDescriptionTextView, itemDetailFormLayout, itemDetailItemCodeTextView, itemDetailLayout, itemDetailNameTextView, itemDetailQtyLayout, itemDetailReviewNotificationTextView, itemDetailScrollView, itemDetailStorePriceLabelTextView, itemDetailStorePriceTextView, itemDetailViewsCountTextView, itemMediasViewPager2, itemQtyTitleTextView, itemQtyValueTextView, itemRetailPriceLayout, itemRetailPriceTextView, itemSelectedSizeTextView, itemSizeLayout, itemSizeTextView, itemSizeTitleTextView, itemStorePriceLayout, itemStorePricePercentTextView, itemSupportAndShareTextView, kolToolbar, uploadInfluencerPhotoGuideBinding);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only by falling out of the nested ifs after a null lookup. Breaking out of
            // the labeled block leads directly to the error code below.
            break missingId;
        }
        // The local variable reuses the label's name, which Java allows because labels and
        // variables live in separate namespaces. getResourceName turns the int id into its
        // package:type/entry form, so a missing arButton gives a name ending in id/arButton.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of inflate and bind are not
        // forced to handle it. The message is the fixed prefix joined to the resource name with
        // String.concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
