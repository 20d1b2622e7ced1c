/*
 * Shows one brand's discovery images in a two-column staggered grid, paged from DiscoveryApi, with
 * a collapsible filter panel built from ConfigApi's filter criteria. onCreate reads the brand and
 * an optional season category from the intent, then requests page 1 and the filter criteria.
 * Scrolling down near the end of the list requests the next page. loadPage turns the brand, the
 * three selection maps and the price flag into request parameters, and DiscoveryImagesHandler
 * writes the paging fields back and fills the adapter. Filter taps only change the maps and their
 * views; the list is reloaded from page 1 when the filter panel is collapsed.
 */
package net.dorsara.brivaro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.adapter.CategoryImageAdapter;
import net.dorsara.brivaro.util.ArNavigator;
import net.dorsara.brivaro.util.FullScreenImageDialog;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.brivaro.util.ItemLongClickListener;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;
import net.dorsara.simplerestclienthandler.base.RequestHandler;

import unnamed.ApiError;
import unnamed.Brand;
import unnamed.BrandModel;
import unnamed.ConfigApi;
import unnamed.DiscoveryApi;
import unnamed.DiscoveryImagesResponse;
import unnamed.ErrorDialog;
import unnamed.FilterCriteria;

public class BrandResultsActivity extends ListenerActivity {

    public static final String TAG = BrandResultsActivity.class.getSimpleName();

    public static String EXTRA_BRAND_ITEM = "EXTRA_BRAND_ITEM";
    public static String EXTRA_SEASON_CATEGORY_ID = "EXTRA_SEASON_CATEGORY_ID";

    /**
     * Builds the launch intent carrying the brand and the season category id, which
     * readIntentExtras reads back under the same keys. A null seasonCategoryId leaves category
     * filtering to the user.
     */
    public static Intent createIntent(Context context, boolean newTask, Brand brandItem, String seasonCategoryId) {
        Intent intent = BaseActivity.createLaunchIntent(context, newTask, BrandResultsActivity.class);
        intent.putExtra(EXTRA_BRAND_ITEM, brandItem);
        intent.putExtra(EXTRA_SEASON_CATEGORY_ID, seasonCategoryId);
        return intent;
    }

    @BindView(R.id.brandResultsActivity_itemsRecyclerView)
    protected RecyclerView mBrandResultRecyclerView;
    @BindView(R.id.filter_itemContainer)
    protected LinearLayout mCategoryContainer;
    @BindView(R.id.filter_colorContainer)
    protected LinearLayout mColorContainer;
    @BindView(R.id.filter_styleContainer)
    protected LinearLayout mStyleContainer;
    @BindView(R.id.brandResultsActivity_filterScrollView)
    protected ScrollView mFilterScrollView;
    @BindView(R.id.filter_itemFlexContainer)
    protected FlexboxLayout mCategoriesFlexLayout;
    @BindView(R.id.filter_styleFlexContainer)
    protected FlexboxLayout mStyleFlexLayout;
    @BindView(R.id.filter_colorFlexContainer)
    protected FlexboxLayout mColorFlexLayout;
    @BindView(R.id.brandResultsActivity_filterText)
    protected TextView mFilterText;
    @BindView(R.id.filter_lowPrice)
    protected TextView mFilterLowPrice;
    @BindView(R.id.filter_highPrice)
    protected TextView mFilterHighPrice;
    @BindView(R.id.filter_resetSelections)
    protected TextView mResetFilter;
    @BindView(R.id.brandResultsActivity_filterTextContainer)
    protected LinearLayout mFilterTextContainer;
    @BindView(R.id.brandResultsActivity_noResultsText)
    protected TextView mNoResultsText;
    /**
     * Two-column vertical grid; the scroll listener reads child, item and first-visible counts
     * from it.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Tapping an image opens its detail screen.
     */
    private ItemCallback<BrandModel> itemClickListener = new ItemCallback<BrandModel>() {
        @Override
        public void onItemChanged(@NonNull BrandModel item, int index) {
            openItemDetail(item);
        }
    };
    /**
     * A long press shows the image at the model's URL in a full-screen dialog.
     */
    private ItemLongClickListener<BrandModel> itemLongClickListener = new ItemLongClickListener<BrandModel>() {
        @Override
        public boolean onItemLongClick(View view, @NonNull BrandModel item, int index) {
            openItemLink(item);
            return false;
        }
    };
    /**
     * Tapping the brand part of an item starts the AR view for that item and passes the object
     * ArNavigator returns to setListener.
     */
    private ItemCallback<BrandModel> brandClickListener = new ItemCallback<BrandModel>() {
        @Override
        public void onItemChanged(@NonNull BrandModel item, int index) {
            setListener(ArNavigator.openArForDiscovery(BrandResultsActivity.this, item));
        }
    };
    /**
     * Only logs the tapped item's brand name and id.
     */
    private ItemCallback<BrandModel> discoveryClickListener = new ItemCallback<BrandModel>() {
        @Override
        public void onItemChanged(@NonNull BrandModel item, int index) {
            Log.d(TAG, "Discovery Item Brand Name Clicked = " + item.getBrand().getName() + " id = " + item.getBrand().getId());
        }
    };

    /**
     * Shared with DiscoveryImagesHandler, which clears it for page 1 and appends every later page.
     * buildTitle also checks whether it is empty.
     */
    CategoryImageAdapter adapter =
        new CategoryImageAdapter(itemClickListener, brandClickListener, discoveryClickListener, itemLongClickListener);

    /**
     * Last values seen by the scroll listener, updated only while scrolling down.
     */
    private int firstVisiblePosition;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Set by DiscoveryImagesHandler. loading is true between its disableView and enableView, so
     * the scroll listener requests no second page meanwhile. totalCount, currentPage and
     * hasMoreItems come from the last successful response.
     */
    boolean loading;
    int totalCount;
    int currentPage;
    boolean hasMoreItems;
    /**
     * True while the filter panel is shown in place of the grid.
     */
    private boolean filterExpanded;
    /**
     * Null until bindFilters runs after the filter criteria arrive. Each map has a selected
     * option's id as key and the option as value, so selecting the same id twice keeps one entry.
     */
    private Map<String, FilterCriteria.FilterOption> selectedCategories;
    private Map<String, FilterCriteria.FilterOption> selectedStyles;
    private Map<String, FilterCriteria.FilterOption> selectedColors;

    /**
     * Null until ConfigApi answers.
     */
    private FilterCriteria filterCriteria;
    private Brand brandItem;

    private String seasonCategoryId;

    /**
     * Builds the request Bundle for one page and sends it. The response goes to a new
     * DiscoveryImagesHandler bound to this page number, which replaces the grid on page 1 and
     * appends on later pages. It is called from onCreate and onFilterClick with page 1, from the
     * scroll listener with currentPage + 1, and from RetryCallback with the failed page.
     */
    final void loadPage(int page) {
        Bundle params = new Bundle();

        params.putInt("page=", page);

        // Brand
        params.putString("brand=", brandItem.getId());

        // Sorting
        params.putBoolean("sort=", true);

        // The price order is known only after the filter criteria load. Before that, as for the
        // first page requested in onCreate, price sorting is sent as false.
        if (filterCriteria != null) {
            params.putBoolean("sortByPrice", filterCriteria.isSortByPrice());
        } else {
            params.putBoolean("sortByPrice", false);
        }

        // Category
        if (seasonCategoryId != null) {
            // A season category from the intent takes precedence over the user's category
            // selection; bindFilters builds no category views in that case.
            params.putString("category=", seasonCategoryId);
        } else if (selectedCategories != null && !selectedCategories.isEmpty()) {
            // Each selected category id is followed by a comma.
            StringBuilder categories = new StringBuilder("");
            for (String categoryId : selectedCategories.keySet()) {
                categories.append(categoryId).append(",");
            }
            params.putString("category=", categories.toString());
        }

        // Styles
        if (selectedStyles != null) {
            // Style ids are joined with commas and the trailing comma is dropped, so keys a and b
            // give "a,b" in HashMap iteration order, which is not fixed. An empty map sends no
            // style parameter.
            StringBuilder styles = new StringBuilder("");
            for (String styleId : selectedStyles.keySet()) {
                styles.append(styleId).append(",");
            }
            if (!styles.toString().isEmpty()) {
                styles.deleteCharAt(styles.length() - 1);
                params.putString("item_style=", styles.toString());
            }
        }

        // Colors
        if (selectedColors != null) {
            // Joins the selected color option ids the same way as styles.
            StringBuilder colors = new StringBuilder("");
            for (String colorCode : selectedColors.keySet()) {
                colors.append(colorCode).append(",");
            }
            if (!colors.toString().isEmpty()) {
                colors.deleteCharAt(colors.length() - 1);
                params.putString("color_code=", colors.toString());
            }
        }

        // Records the parameters in the Crashlytics log so they appear with a later crash report.
        FirebaseCrashlytics.getInstance().log("Search Category Images. Bundle = " + params.toString());

        // Fetch Discovery Images
        ButtonStateCallback<DiscoveryImagesResponse, ApiError> searchCategoryImagesEventCallback =
            new DiscoveryImagesHandler(this, page);

        DiscoveryApi.searchCategoryImages(new RequestHandler<>(searchCategoryImagesEventCallback), params, TAG);
    }

    /**
     * loadPage and buildTitle dereference brandItem without a null check, so the extra must be
     * present.
     */
    private void readIntentExtras() {
        brandItem = (Brand) getIntent().getSerializableExtra(EXTRA_BRAND_ITEM);
        seasonCategoryId = getIntent().getStringExtra(EXTRA_SEASON_CATEGORY_ID);
    }

    /**
     * Fetches the filter options. On success the result is kept in filterCriteria and bindFilters
     * builds the panel; on error, the dialog's retry calls this method again.
     */
    private void loadFilterCriteria() {
        FirebaseCrashlytics.getInstance().log("Get Filter Criteria");
        ButtonStateCallback<FilterCriteria, ApiError> configCallback
            = new ButtonStateCallback<FilterCriteria, ApiError>() {

            // The progress dialog is shown in disableView and dismissed in enableView around the
            // request.
            @Override
            protected void enableView() {
                dismissProgressDialog();
            }

            @Override
            protected void disableView() {
                showProgressDialog();
            }

            @Override
            protected void onError(ApiError error) {
                handleError(error, new ErrorDialog("getFilterConfig", new ErrorDialog.RetryCallback() {
                    @Override
                    public void onRetry() {
                        loadFilterCriteria();
                    }
                }));
            }

            @Override
            protected void onSuccess(FilterCriteria response) {
                filterCriteria = response;
                bindFilters();
            }
        };

        // Load Filter Criteria
        ConfigApi.getFilterConfig(new RequestHandler<>(configCallback), TAG);
    }

    /**
     * Rebuilds the toolbar with the current title, the cart icon and the cart count. It runs from
     * onCreate and, through RefreshRunnable, after each page load so that the new total count is
     * shown.
     */
    final void refreshTitle() {
        setupToolbar(true, buildTitle());
        setupCartIcon();
        updateCartCount();
    }

    private void setupRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBrandResultRecyclerView.setHasFixedSize(true);
        mBrandResultRecyclerView.setLayoutManager(layoutManager);
        mBrandResultRecyclerView.setAdapter(adapter);
        // Pagination trigger: while scrolling down, and only when no page is loading and more
        // items exist, the next page is requested once the visible child count plus the first
        // visible position reaches the item count. For example, 6 visible, first position 14 and
        // 20 items gives 20 >= 20, so currentPage + 1 is loaded.
        mBrandResultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    // Returns one position per span, and only span 0 is used; passing null lets
                    // the layout manager allocate the array.
                    int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        firstVisiblePosition = firstVisibleItems[0];
                    }

                    if (!loading && hasMoreItems) {
                        if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                            loadPage(currentPage + 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the detail screen for the tapped model in the current task.
     */
    private void openItemDetail(BrandModel itemModel) {
        Intent intent = ItemDetailActivity.createIntent(this, false, itemModel);
        startActivity(intent);
    }

    /**
     * Rebuilds all three option groups from filterCriteria, one view per option in list order. The
     * toggle methods rely on that order to find a view by the option's index. New maps discard
     * earlier selections, and removeAllViews keeps repeated calls from duplicating views.
     */
    private void bindFilters() {

        selectedCategories = new HashMap<>();
        selectedStyles = new HashMap<>();
        selectedColors = new HashMap<>();

        // Categories
        mCategoriesFlexLayout.removeAllViews();

        // With a season category fixed by the intent, the category group is hidden and no category
        // views are built.
        if (seasonCategoryId == null) {
            List<FilterCriteria.FilterOption> categoryList = filterCriteria.getCategories();
            if (categoryList != null && !categoryList.isEmpty()) {
                mCategoryContainer.setVisibility(View.VISIBLE);
                for (final FilterCriteria.FilterOption category : categoryList) {
                    // Build view
                    TextView categoryFilter = new TextView(this);
                    categoryFilter.setText(category.getValue());
                    categoryFilter.setTextAppearance(this, R.style.FilterTextButtonUnselected);

                    int width = getResources().getDimensionPixelSize(R.dimen.filter_item_width);
                    int height = getResources().getDimensionPixelSize(R.dimen.filter_item_height);

                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
                    // A 25% flex basis gives each chip about a quarter of the row, so roughly four
                    // fit on a line before wrapping.
                    params.setFlexBasisPercent(0.25f);
                    int itemPadding = getResources().getDimensionPixelSize(R.dimen.filter_item_padding);
                    params.setMargins(itemPadding, itemPadding, itemPadding, itemPadding);

                    categoryFilter.setLayoutParams(params);
                    categoryFilter.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
                    categoryFilter.setGravity(Gravity.CENTER);
                    categoryFilter.setMinHeight(height);
                    categoryFilter.setSingleLine();
                    categoryFilter.setEllipsize(TextUtils.TruncateAt.END);
                    categoryFilter.setBackground(getResources().getDrawable(R.drawable.selector_filter_text_unselected));

                    categoryFilter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleCategoryFilter(category);
                        }
                    });
                    mCategoriesFlexLayout.addView(categoryFilter);
                }
            } else {
                mCategoryContainer.setVisibility(View.GONE);
            }
        } else {
            mCategoryContainer.setVisibility(View.GONE);
        }

        // Styles
        mStyleFlexLayout.removeAllViews();

        // Style chips use the same size, padding and look as category chips.
        final List<FilterCriteria.FilterOption> style = filterCriteria.getStyles();
        if (style != null && !style.isEmpty()) {
            for (final FilterCriteria.FilterOption styleItem : style) {
                // Build view
                TextView styleFilter = new TextView(this);
                styleFilter.setText(styleItem.getValue());
                styleFilter.setTextAppearance(this, R.style.FilterTextButtonUnselected);

                int width = getResources().getDimensionPixelSize(R.dimen.filter_item_width);
                int height = getResources().getDimensionPixelSize(R.dimen.filter_item_height);

                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
                params.setFlexBasisPercent(0.25f);
                int itemPadding = getResources().getDimensionPixelSize(R.dimen.filter_item_padding);
                params.setMargins(itemPadding, itemPadding, itemPadding, itemPadding);

                styleFilter.setLayoutParams(params);
                styleFilter.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
                styleFilter.setGravity(Gravity.CENTER);
                styleFilter.setMinHeight(height);
                styleFilter.setSingleLine();
                styleFilter.setEllipsize(TextUtils.TruncateAt.END);
                styleFilter.setBackground(getResources().getDrawable(R.drawable.selector_filter_text_unselected));

                styleFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleStyleFilter(styleItem);
                    }
                });
                mStyleFlexLayout.addView(styleFilter);
            }
        } else {
            mStyleContainer.setVisibility(View.GONE);
        }

        // Colors
        mColorFlexLayout.removeAllViews();

        final List<FilterCriteria.FilterOption> colorList = filterCriteria.getColors();
        if (colorList != null && !colorList.isEmpty()) {
            for (final FilterCriteria.FilterOption color : colorList) {
                // Build view
                RoundedImageView colorFilter = new RoundedImageView(this);

                int widthHeight = getResources().getDimensionPixelSize(R.dimen.filter_color_widthHeight);
                colorFilter.setBorderColor(Color.BLACK);
                colorFilter.setBorderWidth(R.dimen.filter_color_border);
                colorFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                colorFilter.setOval(true);
                colorFilter.mutateBackground(true);
                colorFilter.setTileModeX(Shader.TileMode.CLAMP);
                // Option values are parsed as colors. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse, which would stop the
                // binding.
                colorFilter.setBackgroundColor(Color.parseColor(color.getValue()));

                ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(widthHeight, widthHeight);
                int colorMargin = getResources().getDimensionPixelSize(R.dimen.filter_color_margin);
                params.setMargins(colorMargin, colorMargin, colorMargin, colorMargin);
                colorFilter.setLayoutParams(params);
                // Selection is shown as a check image drawn over the color background;
                // toggleColorFilter sets or clears it.
                colorFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleColorFilter(color);
                    }
                });
                mColorFlexLayout.addView(colorFilter);
            }
        } else {
            mColorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The long-press action shows a full-screen preview of the model's URL.
     */
    private void openItemLink(BrandModel itemModel) {
        FullScreenImageDialog.showFullScreenImage(this, itemModel.getUrl());
    }

    /**
     * Finds the swatch by the option's index in getColors, which matches the order bindFilters
     * added them. indexOf uses equals, so if two options are equal only the first one's view is
     * found. Each tap adds or removes the id in selectedColors and draws or clears the check mark.
     */
    private void toggleColorFilter(FilterCriteria.FilterOption category) {
        RoundedImageView colorFilterView = (RoundedImageView) mColorFlexLayout.getChildAt(filterCriteria.getColors().indexOf(category));
        if (selectedColors.containsKey(category.getId())) {
            selectedColors.remove(category.getId());
            colorFilterView.setImageDrawable(null);
        } else {
            selectedColors.put(category.getId(), category);
            colorFilterView.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_color_checked));
        }
    }

    /**
     * Works like the color toggle, but switches the chip's text style and background between the
     * selected and unselected looks.
     */
    private void toggleCategoryFilter(FilterCriteria.FilterOption category) {
        TextView categoryFilterView = (TextView) mCategoriesFlexLayout.getChildAt(filterCriteria.getCategories().indexOf(category));
        if (selectedCategories.containsKey(category.getId())) {
            selectedCategories.remove(category.getId());
            categoryFilterView.setTextAppearance(this, R.style.FilterTextButtonUnselected);
            categoryFilterView.setBackground(getResources().getDrawable(R.drawable.selector_filter_text_unselected));
        } else {
            selectedCategories.put(category.getId(), category);
            categoryFilterView.setTextAppearance(this, R.style.FilterTextButtonSelected);
            categoryFilterView.setBackground(getResources().getDrawable(R.drawable.selector_filter_text_selected));
        }
    }

    /**
     * Works like the category toggle, for the style chips and selectedStyles.
     */
    private void toggleStyleFilter(FilterCriteria.FilterOption style) {
        TextView styleFilterView = (TextView) mStyleFlexLayout.getChildAt(filterCriteria.getStyles().indexOf(style));
        if (selectedStyles.containsKey(style.getId())) {
            selectedStyles.remove(style.getId());
            styleFilterView.setTextAppearance(this, R.style.FilterTextButtonUnselected);
            styleFilterView.setBackground(getResources().getDrawable(R.drawable.selector_filter_text_unselected));
        } else {
            selectedStyles.put(style.getId(), style);
            styleFilterView.setTextAppearance(this, R.style.FilterTextButtonSelected);
            styleFilterView.setBackground(getResources().getDrawable(R.drawable.selector_filter_text_selected));
        }
    }

    /**
     * Once the adapter holds items, the title uses the count format with totalCount and the brand
     * name; otherwise it uses the empty title with the name only.
     */
    public String buildTitle() {
        if (adapter != null && !adapter.isEmpty()) {
            return String.format(getString(R.string.brandResultsActivity_Title), totalCount, brandItem.getName());
        } else {
            return String.format(getString(R.string.brandResultsActivity_EmptyTitle), brandItem.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);

        setContentView(R.layout.activity_brand_results);
        // Extras are read first because refreshTitle and loadPage both use brandItem.
        readIntentExtras();
        refreshTitle();
        // Views must be bound before setupRecyclerView and the response handlers touch them.
        ButterKnife.bind(this);

        setupRecyclerView();
        // Page 1 and the filter criteria are requested together, so page 1 goes out before any
        // price order is known.
        loadPage(1);
        loadFilterCriteria();
    }

    /**
     * Collapsing the panel applies the current selections by reloading from page 1; expanding it
     * only swaps the grid for the panel.
     */
    @OnClick(R.id.brandResultsActivity_filterTextContainer)
    protected void onFilterClick() {
        if (filterExpanded) {
            mFilterText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_down), null);
            mFilterScrollView.setVisibility(View.GONE);
            mBrandResultRecyclerView.setVisibility(View.VISIBLE);
            loadPage(1);
        } else {
            mFilterText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_up), null);
            mFilterScrollView.setVisibility(View.VISIBLE);
            mBrandResultRecyclerView.setVisibility(View.GONE);
        }
        filterExpanded = !filterExpanded;
    }

    /**
     * Does nothing until the filter criteria load. The flag is sent by the next loadPage, so the
     * order changes when the panel is collapsed. It also highlights the high-price icon.
     */
    @OnClick(R.id.filter_highPrice)
    protected void onHigherPriceClick() {
        if (filterCriteria == null) {
            return;
        }
        filterCriteria.setSortByPrice(true);
        mFilterLowPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_price_low), null, null);
        mFilterHighPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_price_high_selected), null, null);
    }

    /**
     * Mirrors onHigherPriceClick: it turns price sorting off and highlights the low-price icon.
     */
    @OnClick(R.id.filter_lowPrice)
    protected void onLowerPriceClick() {
        if (filterCriteria == null) {
            return;
        }
        filterCriteria.setSortByPrice(false);
        mFilterLowPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_price_low_selected), null, null);
        mFilterHighPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_price_high), null, null);
    }

    /**
     * Needs both filterCriteria and the maps created by bindFilters. It clears every selection,
     * resets price sorting through onLowerPriceClick and restores each view's unselected look. The
     * grid is reloaded only when the panel is next collapsed.
     */
    @OnClick(R.id.filter_resetSelections)
    protected void onResetFilterClick() {
        if (filterCriteria == null || selectedCategories == null) {
            return;
        }
        selectedCategories.clear();
        selectedStyles.clear();
        selectedColors.clear();

        onLowerPriceClick();

        // Category views exist only when no season category was given, so they are reset only
        // then.
        if (seasonCategoryId == null) {
            List<FilterCriteria.FilterOption> categories = filterCriteria.getCategories();
            if (categories != null) {
                for (FilterCriteria.FilterOption category : categories) {
                    TextView view = (TextView) mCategoriesFlexLayout
                        .getChildAt(categories.indexOf(category));
                    view.setTextAppearance(BrandResultsActivity.this, R.style.FilterTextButtonUnselected);
                    view.setBackground(getResources().getDrawable(R.drawable.selector_filter_text_unselected));
                }
            }
        }
        List<FilterCriteria.FilterOption> styles = filterCriteria.getStyles();
        if (styles != null) {
            for (FilterCriteria.FilterOption style : styles) {
                TextView view = (TextView) mStyleFlexLayout
                    .getChildAt(styles.indexOf(style));
                view.setTextAppearance(BrandResultsActivity.this, R.style.FilterTextButtonUnselected);
                view.setBackground(getResources().getDrawable(R.drawable.selector_filter_text_unselected));
            }
        }
        List<FilterCriteria.FilterOption> colors = filterCriteria.getColors();
        if (colors != null) {
            for (FilterCriteria.FilterOption color : colors) {
                View view = mColorFlexLayout.getChildAt(colors.indexOf(color));
                if (view != null) {
                    RoundedImageView colorView = (RoundedImageView) view;
                    colorView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
