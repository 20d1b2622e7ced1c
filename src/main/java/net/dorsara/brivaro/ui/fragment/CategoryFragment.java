/*
 * Shows one season category: its name, optional description and banner, then a list of brands
 * whose products can be checked, unchecked and given a size. newInstance sets the category before
 * the view exists, and onCreateView binds it. Every selection change goes through the hosting
 * SelectItemsActivity, which enforces the item limit, while the adapter mirrors the checked state.
 * getActivity is cast to that activity throughout, so it must be the host. clearSelection lets the
 * host unselect products from outside.
 */
package net.dorsara.brivaro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.activity.SelectItemsActivity;
import net.dorsara.brivaro.ui.adapter.CategoryBrandAdapter;
import net.dorsara.brivaro.util.FullScreenImageDialog;
import net.dorsara.brivaro.util.UiUtils;

import unnamed.Brand;
import unnamed.ImageLoader;
import unnamed.Product;
import unnamed.SeasonCategory;
import unnamed.StoreItemSize;

public class CategoryFragment extends BaseFragment {
    private static final String TAG = CategoryFragment.class.getSimpleName();

    /**
     * Held only as a field, not in the arguments bundle. If it is null, bindLook leaves the views
     * unfilled.
     */
    private SeasonCategory look;
    private CategoryBrandAdapter adapter;
    /**
     * Taken from the activity's hasMoreItems during binding and passed to the adapter.
     */
    private boolean multiSelect;

    @BindView(R.id.lookFragment_categoriesRecyclerView)
    protected RecyclerView mCategoriesRecyclerView;

    @BindView(R.id.lookFragment_nameTextView)
    protected TextView mLookNameTextView;

    @BindView(R.id.lookFragment_descriptionTextView)
    protected TextView mLookDescriptionTextView;

    @BindView(R.id.lookFragment_bannerImageView)
    protected ImageView mLookBannerImageView;

    @BindView(R.id.lookFragment_appBarLayout)
    protected AppBarLayout mAppBarLayout;

    private CategoryBrandAdapter.ItemActionListener adapterListener = new CategoryBrandAdapter.ItemActionListener() {

        @Override
        public void onSizeClick(Product product, CheckBox checkBox, TextView sizeTextView) {
            SelectItemsActivity activity = (SelectItemsActivity) getActivity();
            if(activity == null) {
                return;
            }

            // Picking a size implies selecting the product, so an unchecked product is added
            // first. If the limit is reached, applySelection unticks the box and shows the limit
            // dialog, but the picker below still opens.
            if (!checkBox.isChecked()) {
                applySelection(product, checkBox, true);
            }

            List<String> formattedSizes = product.getFormattedSizes();
            StoreItemSize storeItemSize = (StoreItemSize) product.getStoreItemSizes().get(product.selectedSizeIndex);
            String currentStoreItemSizeValue = storeItemSize.getValue();
            // The picker works on formatted size strings, so the current size is mapped to its
            // position in that list. indexOf gives -1 when the value is not in the list.
            int currentIndex = formattedSizes.indexOf(currentStoreItemSizeValue);

            UiUtils.createNumberPickerDialog(
                activity,
                formattedSizes.size() - 1,
                0,
                currentIndex,
                formattedSizes.toArray(new String[formattedSizes.size()]), (numberPicker, oldValue, newValue) -> {
                    // The chosen label is mapped back through indexOfSize, so selectedSizeIndex
                    // stays an index into the product's size list rather than the picker's list.
                    product.selectedSizeIndex = product.indexOfSize(
                        formattedSizes.get(newValue)
                    );

                    activity.refreshItem(product);

                    sizeTextView.setText((CharSequence) product.getSizeLabels().get(product.selectedSizeIndex));
                });
        }

        @Override
        public void onCategoryToggle(int position) {
            // Collapses the app bar, then scrolls the toggled category to the top with zero
            // offset. This relies on the LinearLayoutManager installed in bindLook.
            mAppBarLayout.setExpanded(false);
            LinearLayoutManager categoryLayoutManager = (LinearLayoutManager) mCategoriesRecyclerView.getLayoutManager();
            categoryLayoutManager.scrollToPositionWithOffset(position, 0);
        }

        @Override
        public void onItemClick(Product product) {
            if (getActivity() != null) {
                FullScreenImageDialog.showFullScreenImage(getActivity(), product.getImageUrl());
            }
        }

        @Override
        public void onItemCheck(Product product, CheckBox checkBox) {
            applySelection(product, checkBox, checkBox.isChecked());
        }

        // The one place where selection changes. A check is kept only if the activity allows more
        // items; otherwise the box is reverted and the limit dialog shown. An uncheck always
        // removes the product. The adapter's checked state is updated by product id after the
        // activity.
        private void applySelection(Product product, CheckBox checkBox, boolean isChecked) {
            if (isChecked) {
                if (((SelectItemsActivity) getActivity()).canAddMoreItems()) {
                    ((SelectItemsActivity) getActivity()).addItem(product);
                    adapter.setItemChecked(true, product.getId());

                } else {
                    checkBox.setChecked(false);
                    ((SelectItemsActivity) getActivity())
                            .showLimitReachedDialog(((SelectItemsActivity)getActivity())
                                    .getItemsLimit());
                }
            } else {
                ((SelectItemsActivity) getActivity()).removeItem(product);
                adapter.setItemChecked(false, product.getId());
            }
        }
    };

    public static CategoryFragment newInstance(SeasonCategory look) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.look = look;
        return fragment;
    }

    public CategoryFragment() {
        super(R.layout.fragment_category);
    }

    private void bindLook() {
        if (look == null) {
            return;
        }

        mLookNameTextView.setText(look.getName());

        String description = look.getDescription();
        if (description != null && !description.isEmpty()) {
            mLookDescriptionTextView.setText(description);
        } else {
            mLookDescriptionTextView.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(look.getIcon(), mLookBannerImageView);

        // The adapter exists only after a non-null look has been bound here. The
        // LinearLayoutManager set below is the one onCategoryToggle casts.
        multiSelect = ((SelectItemsActivity)getActivity()).hasMoreItems();
        adapter = new CategoryBrandAdapter(getActivity(), look.getBrands(),
                adapterListener, multiSelect);
        mCategoriesRecyclerView.setAdapter(adapter);
        mCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        bindLook();

        return rootView;
    }

    /**
     * Clears the selected flag on this category's products that selectedProducts contains, so
     * equals decides the match. The whole list is refreshed only if at least one product changed.
     * The activity is not told.
     */
    public void clearSelection(List<Product> selectedProducts) {
        boolean didClearSelection = false;
        for (Brand brand : this.look.getBrands()) {
            for (Product product : brand.getProducts()) {
                if (selectedProducts.contains(product)) {
                    product.setSelected(false);
                    didClearSelection = true;
                }
            }
        }
        if (didClearSelection) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
