/*
 * Shows brands as expandable sections: each header shows a brand banner and opens or closes its
 * section, and each child row shows a ProductPair as two side-by-side product cells. The
 * overridden create and bind methods inflate and fill these holders. Body cells read Product flags
 * (checked, selected, sold out, pre-order, sizes) to set their views. Every user action is
 * forwarded to the ItemActionListener. The size row appears only when the hosting
 * SelectItemsActivity reports goldbox mode. setItemChecked changes the checked flag on the shared
 * Product objects, and the next bind of a cell shows it.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.activity.SelectItemsActivity;
import net.dorsara.brivaro.ui.TouchAreaExpander;
import net.dorsara.brivaro.util.UiUtils;

import unnamed.ExpandableSection;
import unnamed.SectionChildHolder;
import unnamed.Brand;
import unnamed.SectionHeaderHolder;
import unnamed.ImageLoader;
import unnamed.ProductPair;
import unnamed.Product;
import unnamed.StoreItemSize;
import unnamed.ExpandableSectionAdapter;

/**
 * Expandable adapter that shows the products of each category, two per row.
 */
public class CategoryBrandAdapter extends ExpandableSectionAdapter<CategoryBrandAdapter.CategoryHeaderViewHolder, CategoryBrandAdapter.CategoryBodyViewHolder> {

    private LayoutInflater inflater;
    private List<Brand> categories;
    private ItemActionListener listener;
    private boolean selectable;
    private Context context;

    /**
     * Maps each brand name to the first position at which its header was bound; brands sharing a
     * name keep the first position stored.
     */
    private Map<String, Integer> headerPositions = new HashMap<>();

    /**
     * mode is stored in selectable. The context must be a SelectItemsActivity because
     * isSelectionMode casts it to that type.
     */
    public CategoryBrandAdapter(Context context, List<Brand> categories, ItemActionListener listener, boolean mode) {
        super(categories); //contructor de l'array de panells
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        selectable = mode;
    }

    /**
     * Returns the activity's goldbox flag, or false when context is null; bindSizeRow uses this
     * result to decide whether any size row is shown.
     */
    private boolean isSelectionMode() {
        SelectItemsActivity activity = (SelectItemsActivity) context;
        if (activity != null) {
            return activity.isGoldboxMode(); //comprova si és un mode goldbox
        }
        return false;
    }

    @Override
    public CategoryHeaderViewHolder createHeaderHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_look_category_header, parent, false);//el item_look_category_header
        return new CategoryHeaderViewHolder(view);
    }

    @Override
    public void bindHeaderHolder(CategoryHeaderViewHolder holder, int position, ExpandableSection parent) {
        Brand category = (Brand) parent;

        // Only the first position seen for a name is stored; rebinding the same header at a
        // different position later leaves the stored value as it was.
        if (!headerPositions.containsKey(category.getName())) {
            headerPositions.put(category.getName(), position);
        }

        holder.bindCategory(category, position);

    }

    @Override
    public void bindChildHolder(CategoryBodyViewHolder holder, int index, Object child) {
        holder.bind((ProductPair) child);
    }

    @Override
    public CategoryBodyViewHolder createChildHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_look_category_body, parent, false);
        return new CategoryBodyViewHolder(view);
    }

    /**
     * Marks the first product with a matching id and stops, so products with the same id in later
     * categories are left unchanged; no match changes nothing. Only the model changes, and a
     * visible cell shows it the next time bindItem1 or bindItem2 runs for it.
     */
    public void setItemChecked(boolean checked, String itemId) {
        for (Brand category : categories) {
            for (Product item : category.getProducts()) {
                if (item.getId().equals(itemId)) {
                    item.setChecked(checked);
                    return;
                }
            }
        }
    }

    public class CategoryHeaderViewHolder extends SectionHeaderHolder {

        @BindView(R.id.lookCategoryHeaderItem_bannerImageView)
        protected ImageView mCategoryBannerImageView;

        @BindView(R.id.lookCategoryHeaderItem_arrowImageView)
        protected ImageView mCategoryArrowImageView;

        private Brand category;

        public CategoryHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the banner image is updated on bind; the arrow rotation and the root's activated
         * state are not reset here.
         */
        public void bindCategory(Brand category, int position) {
            this.category = category;
            ImageLoader.loadBanner(category.getBannerUrl(), mCategoryBannerImageView);
        }

        @OnClick(R.id.lookCategoryHeaderItem_root) //despleg la llista
        protected void onCategoryClick(final ConstraintLayout view) {
            if (!view.isActivated()) {
                expand();
                listener.onCategoryToggle(getAdapterPosition());
                mCategoryArrowImageView.animate().rotation(180F).start();
                UiUtils.setActivatedRecursive(view, true);
            } else {
                collapse();
                mCategoryArrowImageView.animate().rotation(0F).start();
                UiUtils.setActivatedRecursive(view, false);
            }
        }

        // Expanding and collapsing is handled by onCategoryClick
        @Override
        public boolean togglesOnClick() {
            return false;
        }


    }

    public class CategoryBodyViewHolder extends SectionChildHolder {

        @BindView(R.id.lookCategoryBodyItem1_relativeLayout)
        protected RelativeLayout mItem1RelativeLayout;

        @BindView(R.id.lookCategoryBodyItem2_relativeLayout)
        protected RelativeLayout mItem2RelativeLayout;

        @BindView(R.id.lookCategoryBodyItem1_thumbImageView)
        protected ImageView mItem1ThumbImageView;

        @BindView(R.id.lookCategoryBodyItem2_thumbImageView)
        protected ImageView mItem2ThumbImageView;

        @BindView(R.id.preOrderLabelTextView1)
        protected TextView preOrderLabelTextView1;
        @BindView(R.id.preOrderLabelTextView2)
        protected TextView preOrderLabelTextView2;

        @BindView(R.id.idTvSoldOut1)
        protected TextView mTvItem1SoldOut;

        @BindView(R.id.idTvSoldOut2)
        protected TextView mTvItem2SoldOut;

        @BindView(R.id.lookCategoryBodyItem1_checkBox)
        protected CheckBox mItem1CheckBox;

        @BindView(R.id.lookCategoryBodyItem2_checkBox)
        protected CheckBox mItem2CheckBox;

        @BindView(R.id.clItem1Size)
        protected ConstraintLayout mClItem1Size;

        @BindView(R.id.clItem2Size)
        protected ConstraintLayout mClItem2Size;

        @BindView(R.id.item1_sizeValueTextView)
        protected TextView mItem1SizeValueTextView;

        @BindView(R.id.item2_sizeValueTextView)
        protected TextView mItem2SizeValueTextView;

        @BindView(R.id.item1_ImageArrow)
        protected ImageView mItem1ArrowImageView;

        @BindView(R.id.item2_ImageArrow)
        protected ImageView mItem2ArrowImageView;

        @BindView(R.id.lookCategoryBodyItem1_disabledView)
        protected View mItem1DisabledView;

        @BindView(R.id.lookCategoryBodyItem2_disabledView)
        protected View mItem2DisabledView;

        private Product item1;
        private Product item2;

        public CategoryBodyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both check boxes are passed to the shared TouchAreaExpander with 100 only after
            // ButterKnife.bind, since the fields are null until then.
            TouchAreaExpander touchAreaExpander = TouchAreaExpander.INSTANCE;
            touchAreaExpander.expand(mItem1CheckBox,100); //+gross el espai toch
            touchAreaExpander.expand(mItem2CheckBox,100);
        }

        /**
         * Counts sizes with stock above zero; for stocks 0, 3 and 1 the result is 2, and an empty
         * list gives 0.
         */
        private int countAvailableSizes(List<StoreItemSize> storeItemSizeList){
            int size = 0;
            for (StoreItemSize storeItemSize: storeItemSizeList) {
                if (storeItemSize.getStock() > 0){
                    size++;
                }
            }
            return size;
        }

        private void bindItem1() {

            ImageLoader.loadImage(item1.getThumbnailUrl(), mItem1ThumbImageView);
            preOrderLabelTextView1.setVisibility(item1.isPreOrder() ? View.VISIBLE : View.GONE);
            // A cell counts as checked when the product is checked or selected. One value drives
            // both the container's activated state and the check box, so the two agree after every
            // bind.
            boolean checked = item1.isChecked() || item1.isSelected();
            mItem1RelativeLayout.setActivated(checked);
            mItem1CheckBox.setChecked(checked);
            // A sold-out product gets the overlay and the sold-out label, loses its check box, and
            // has its container disabled, so its clicks do not reach onItem1ClickListener. Each
            // line sets both cases, so a reused holder does not keep the previous product's state.
            mItem1DisabledView.setVisibility(item1.isSoldOut() ? View.VISIBLE : View.GONE);
            mItem1RelativeLayout.setEnabled(!item1.isSoldOut());
            mTvItem1SoldOut.setVisibility(item1.isSoldOut() ? View.VISIBLE : View.GONE);
            mItem1CheckBox.setVisibility(item1.isSoldOut() ? View.GONE : View.VISIBLE);

            bindSizeRow(item1,mClItem1Size, mItem1SizeValueTextView, mItem1ArrowImageView);
        }

        /**
         * Same steps as bindItem1 for the right-hand cell; it runs only when the pair has a second
         * product.
         */
        private void bindItem2() {

            ImageLoader.loadImage(item2.getThumbnailUrl(), mItem2ThumbImageView);
            preOrderLabelTextView2.setVisibility(item2.isPreOrder() ? View.VISIBLE : View.GONE);
            boolean checked = item2.isChecked() || item2.isSelected();
            mItem2RelativeLayout.setActivated(checked);
            mItem2CheckBox.setChecked(checked);
            mItem2DisabledView.setVisibility(item2.isSoldOut() ? View.VISIBLE : View.GONE);
            mItem2RelativeLayout.setEnabled(!item2.isSoldOut());
            mTvItem2SoldOut.setVisibility(item2.isSoldOut() ? View.VISIBLE : View.GONE);
            mItem2CheckBox.setVisibility(item2.isSoldOut() ? View.GONE : View.VISIBLE);

            bindSizeRow(item2,mClItem2Size, mItem2SizeValueTextView, mItem2ArrowImageView);
        }


        /**
         * Outside selection mode, or for a product without sizes, the row is GONE. Otherwise it
         * shows the name at selectedSizeIndex in getSizeNames. The arrow is shown there only when
         * more than one size has stock. A negative index shows "-" and the arrow. Example: index
         * 0, names S, M, L, stocks 2, 0, 5 shows S with the arrow, because two sizes have stock.
         */
        private void bindSizeRow(Product product,ConstraintLayout mClItemSize, TextView mItemSizeValueTextView, ImageView mItemArrowImageView){
            if (isSelectionMode()){

                if (product.hasNoSizes()) {
                    mClItemSize.setVisibility(View.GONE);
                }else {
                    mClItemSize.setVisibility(View.VISIBLE);
                    if ( product.selectedSizeIndex >= 0){

                        mItemSizeValueTextView.setText(product.getSizeNames().get(product.selectedSizeIndex));
                        // The arrow only shows when there is more than one size to choose from
                        mItemArrowImageView.setVisibility(countAvailableSizes(product.getSizes()) > 1 ? View.VISIBLE : View.INVISIBLE);
                    }else{
                        // With nothing chosen the arrow is always visible, which is what lets
                        // onSize1Click and onSize2Click act on this row.
                        mItemSizeValueTextView.setText("-");
                        mItemArrowImageView.setVisibility(View.VISIBLE);
                    }
                }

            }else{
                mClItemSize.setVisibility(View.GONE);
            }
        }

        /**
         * The first product is always bound, the second only when present. With no second product
         * the right cell is INVISIBLE rather than GONE, so it keeps its space in the row and,
         * being invisible, receives no clicks while item2 is null.
         */
        public void bind(ProductPair item) {

            item1 = item.getFirst();
            item2 = item.getSecond();

            bindItem1();

            if (item2 != null) {
                mItem2RelativeLayout.setVisibility(View.VISIBLE);
                bindItem2();
            } else {
                mItem2RelativeLayout.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Row and check-box clicks pass the product held for that cell at the latest bind to the
         * listener.
         */
        @OnClick(R.id.lookCategoryBodyItem1_relativeLayout)
        protected void onItem1ClickListener() {
            listener.onItemClick(item1);
        }

        @OnClick(R.id.lookCategoryBodyItem2_relativeLayout)
        protected void onItem2ClickListener() {
            listener.onItemClick(item2);
        }

        @OnClick(R.id.lookCategoryBodyItem1_checkBox)
        protected void onItem1CheckListener() {
            listener.onItemCheck(item1, mItem1CheckBox);
        }

        @OnClick(R.id.lookCategoryBodyItem2_checkBox)
        protected void onItem2CheckListener() {
            listener.onItemCheck(item2, mItem2CheckBox);
        }

        /**
         * The arrow's visibility acts as the gate: the listener is called only when no size is
         * selected or more than one size has stock, as set by bindSizeRow. The check box and the
         * size text view are passed so the listener can update them.
         */
        @OnClick(R.id.clItem1Size)
        protected void onSize1Click() {
            if (mItem1ArrowImageView.getVisibility() == View.VISIBLE) {
                listener.onSizeClick(item1, mItem1CheckBox, mItem1SizeValueTextView);
            }
        }

        @OnClick(R.id.clItem2Size)
        protected void onSize2Click() {
            if (mItem2ArrowImageView.getVisibility() == View.VISIBLE) {
                listener.onSizeClick(item2, mItem2CheckBox, mItem2SizeValueTextView);
            }
        }
    }

    /**
     * Implemented by the adapter's owner, which receives every header and cell action;
     * onCategoryToggle is called only when a section expands, with the header's adapter position.
     */
    public interface ItemActionListener { //delega en aquests clics
        void onItemClick(Product item);

        void onItemCheck(Product item, CheckBox checkBox);

        void onSizeClick(Product item, CheckBox checkBox, TextView sizeTextView);

        void onCategoryToggle(int position);
    }
}
