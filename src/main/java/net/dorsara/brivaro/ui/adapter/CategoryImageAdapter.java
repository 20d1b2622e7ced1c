/*
 * Shows BrandModel entries in a RecyclerView. Each row has a thumbnail, a hashtag label, sold-out
 * and pre-order labels, an indicator image and divider views chosen from the row's position.
 * addItems appends entries and refreshes the whole list. Clicks on the thumbnail, the indicator
 * and the hashtag go to three ItemCallbacks, and a long press on the thumbnail goes to an
 * ItemLongClickListener. Each call receives the item and the position that were recorded when the
 * row was last bound.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.brivaro.util.ItemLongClickListener;

import unnamed.ImageLoader;
import unnamed.BrandModel;
import unnamed.Product;

public class CategoryImageAdapter extends RecyclerView.Adapter<CategoryImageAdapter.ItemViewHolder> {

    /**
     * Owned by the adapter: addItems copies elements into it, so later changes to a caller's list
     * are not seen.
     */
    private List<BrandModel> items = new ArrayList<>();
    private ItemCallback thumbClickListener;
    private ItemCallback xperienceClickListener;
    private ItemCallback hashTagClickListener;
    private ItemLongClickListener thumbLongClickListener;

    public CategoryImageAdapter(ItemCallback thumbClickListener,
                                ItemCallback xperienceClickListener,
                                ItemCallback hashTagClickListener,
                                ItemLongClickListener thumbLongClickListener) {
        this.thumbClickListener = thumbClickListener;
        this.xperienceClickListener = xperienceClickListener;
        this.hashTagClickListener = hashTagClickListener;
        this.thumbLongClickListener = thumbLongClickListener;
    }

    /**
     * Appends after any existing entries, then refreshes every row, even when the appended list is
     * empty.
     */
    public void addItems(List<BrandModel> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Does not notify the RecyclerView, so the old rows stay on screen until a later notify, such
     * as the one addItems sends.
     */
    public void clearItems() {
        items.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void onBindViewHolder(CategoryImageAdapter.ItemViewHolder holder, int position) {
        // The position indexes the list directly, so it must be below getItemCount.
        holder.bind(items.get(position), position);
    }

    @Override
    public CategoryImageAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_item, parent, false);
        return new CategoryImageAdapter.ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.storeItem_thumbImageView)
        protected ImageView mThumbImageView;
        @BindView(R.id.idTvSoldOut)
        protected TextView mTvSoldOut;
        @BindView(R.id.idXperience)
        protected ImageView mARXperience;
        @BindView(R.id.preOrderLabelTextView)
        protected TextView preOrderLabelTextView;
        @BindView(R.id.storeItem_dividerVerticalView)
        protected View mDividerVerticalView;
        @BindView(R.id.storeItem_dividerVerticalTopView)
        protected View mDividerVerticalTopView;
        @BindView(R.id.storeItem_dividerVerticalBottomView)
        protected View mDividerVerticalBottomView;
        @BindView(R.id.storeItem_dividerHorizontalRightView)
        protected View mDividerHorizonalRightView;
        @BindView(R.id.storeItem_dividerHorizontalLeftView)
        protected View mDividerHorizonalLeftView;
        @BindView(R.id.ivDiscoveryItemHashTag)
        protected TextView mDiscoveryTextView;

        private Product product;
        private BrandModel item;
        /**
         * The position recorded at bind time; the handlers report this value, not the holder's
         * current adapter position.
         */
        private int position;

        @OnClick(R.id.storeItem_thumbImageView)
        void onThumbImageViewClick(View view) {
            // Clicks that arrive before the first bind are ignored.
            if (item != null) {
                CategoryImageAdapter.this.thumbClickListener.onItemChanged(item, position);
            }
        }

        @OnLongClick(R.id.storeItem_thumbImageView)
        boolean onThumbImageViewLongClick(View view) {
            // Returning false leaves the long press unconsumed when nothing has been bound yet.
            if (item == null) {
                return false;
            }
            return CategoryImageAdapter.this.thumbLongClickListener.onItemLongClick(view, item, position);
        }

        @OnClick(R.id.idXperience)
        void onXperienceClick(View view) {
            if (item != null) {
                CategoryImageAdapter.this.xperienceClickListener.onItemChanged(item, position);
            }
        }

        @OnClick(R.id.ivDiscoveryItemHashTag)
        void onDiscoveryItemHashTagClick(View view) {
            if (item != null) {
                CategoryImageAdapter.this.hashTagClickListener.onItemChanged(item, position);
            }
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields and attaches the click handlers through
            // the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides all five dividers so that a recycled row does not keep the dividers of its
         * previous position.
         */
        private void resetDividers(){
            mDividerVerticalView.setVisibility(View.GONE);
            mDividerVerticalTopView.setVisibility(View.GONE);
            mDividerVerticalBottomView.setVisibility(View.GONE);
            mDividerHorizonalLeftView.setVisibility(View.GONE);
            mDividerHorizonalRightView.setVisibility(View.GONE);
        }

        /**
         * Each divider is shown only by a matching rule below, because everything starts hidden.
         * Even positions get a vertical divider: position 0 gets the bottom one. The last even
         * position in an odd count gets the top one, and every other even position gets the full
         * one. Every position then gets a horizontal divider, right for odd and left for even.
         * Example with 5 items: 0 bottom and left, 1 right, 2 full and left, 3 right, 4 top and
         * left.
         */
        private void updateDividers(int position){
            resetDividers();

            // Local count of items in the adapter; it shadows the list field of the same name.
            int items = getItemCount();

            if (position % 2 == 0) {
                if (position < 2) {
                    // Is first
                    mDividerVerticalBottomView.setVisibility(View.VISIBLE);
                } else {
                    // With 4 items, position 2 is not last in an odd count, so it takes the full
                    // vertical divider.
                    if ((items % 2) != 0 && position == items
                            || (items % 2) != 0 && position == items -1){
                        mDividerVerticalTopView.setVisibility(View.VISIBLE);

                    } else {
                        mDividerVerticalView.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (position != items) {
                // Odd positions take the right-hand horizontal divider and even positions the
                // left-hand one.
                if ((position % 2) != 0) {
                    mDividerHorizonalRightView.setVisibility(View.VISIBLE);
                } else {
                    mDividerHorizonalLeftView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Records the item and position for the click handlers, then fills the row.
         */
        public void bind(BrandModel item, int position) {
            this.item = item;
            this.position = position;

            // Discovery
            mDiscoveryTextView.setText("#" + this.item.getHashTag().getName());
            // Store
            Product product = item.getProduct();

            // When the product is null, only the hashtag text is updated, and the dividers, image
            // and labels keep what an earlier binding set.
            if (product != null) {
                updateDividers(position);
                this.product = product;

                // Falls back to the item's own image URL when the product has none.
                if (this.product.getImageUrl() == null) {
                    ImageLoader.load(item.getImageUrl(), mThumbImageView);
                } else {
                    ImageLoader.load(this.product.getImageUrl(), mThumbImageView);
                }

                if (product.isSoldOut()) {
                    mTvSoldOut.setVisibility(View.VISIBLE);
                } else {
                    mTvSoldOut.setVisibility(View.GONE);
                }

                // With no indicator listener, the indicator's visibility is left as the layout or
                // an earlier binding set it.
                if (CategoryImageAdapter.this.xperienceClickListener != null) {
                    if (this.product.hasXperience()) {
                        mARXperience.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the indicator's space in the layout, unlike the GONE
                        // used for the labels.
                        mARXperience.setVisibility(View.INVISIBLE);
                    }
                }
                preOrderLabelTextView.setVisibility(
                        product.isPreOrder() ? View.VISIBLE : View.GONE
                );
            }
        }
    }
}
