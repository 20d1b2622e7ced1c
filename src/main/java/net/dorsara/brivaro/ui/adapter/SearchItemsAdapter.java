/*
 * Feeds a search screen's RecyclerView. Adapter position 0 is a header showing search status,
 * placeholder and empty-result messages, and each later position shows one product from the shared
 * list. The host changes state through setQuery and setSearching, which only rebind the header;
 * the header reads the adapter's fields at bind time to choose its texts and visibility. Product
 * rows place dividers by their list index, load a thumbnail, and pass row taps and xperience-icon
 * taps to the two callbacks given at construction.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.ItemCallback;

import unnamed.ImageLoader;
import unnamed.Product;

public class SearchItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean searching;
    /**
     * Starts empty rather than null, so the header's isEmpty checks work before the first
     * setQuery.
     */
    private String query = "";
    private String previousQuery = "";
    /**
     * Assigned by the header when it refreshes; on a refresh where both queries are non-empty it
     * keeps its earlier value.
     */
    private String searchPlaceholder;
    private Resources resources;
    // References
    private List<Product> items;
    private ItemCallback itemListener;
    private ItemCallback xperienceListener;

    public SearchItemsAdapter(final Context context, final List<Product> items,
                              final ItemCallback storeListener, final ItemCallback xperienceListener) {
        super();
        this.items = items;
        this.itemListener = storeListener;
        this.xperienceListener = xperienceListener;
        resources = context.getResources();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 3 products give a count of 4, and an empty list still
        // shows the header alone.
        return items.size()+1;
    }

    public void setSearching(final boolean searching) {
        this.searching = searching;
        // Only the header depends on this flag, so only position 0 is rebound.
        notifyItemChanged(0);
    }

    public void setQuery(final String query) {
        // The old query is kept so the header can tell a first search, where the previous query is
        // empty, from a changed one.
        this.previousQuery = this.query;
        this.query = query;
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof HeaderViewHolder) {
            // The cast requires a StaggeredGridLayoutManager; full span lets the header stretch
            // across every column.
            final StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
            ((HeaderViewHolder)holder).refresh();
        }
        // Positions are shifted by the header: adapter position 3 binds items.get(2) with index 2.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder)holder).bind(items.get(i-1), i-1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0:
               view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_result, viewGroup, false);
               viewHolder = new HeaderViewHolder(view);
               break;
            case 1:
               view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_product, viewGroup, false);
               viewHolder = new ItemViewHolder(view);
               break;
            default:
                // Only types 0 and 1 come from getItemViewType, so any other value is a
                // programming error.
                throw new RuntimeException("There is no type that matches the type "
                        + viewType + " + make sure you are using types correctly");

        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(final int position) {
        if (position == 0) {
            // Header row
            return 0;
        }
        return 1;
    }

    /**
     * An inner class, so it reads the adapter's query, searching and items fields directly each
     * time it refreshes.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.searchResult_searchStatusText)
        TextView mSearchStatusText;
        @BindView(R.id.searchResult_searchPlaceholderText)
        TextView mSearchPlaceHolderText;
        @BindView(R.id.searchResult_itemSearchEmpty)
        LinearLayout emptyLayout;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void updateViews() {
            String searchStatusText;
            emptyLayout.setVisibility(View.GONE);
            // Reached when at least one query is empty. If query is empty, the title is the
            // generic search text and the placeholder shows only when there are no products. If
            // query is set but previous is empty, the title is searching or showing-results and
            // the placeholder is hidden.
            if (previousQuery.isEmpty() || query.isEmpty()) {
                if (query.isEmpty()) {
                    searchStatusText = resources.getString(R.string.storeSearchActivity_search);
                    searchPlaceholder = resources.getString(R.string.storeSearchActivity_search_placeholder);
                    if (items.isEmpty()) {
                        mSearchPlaceHolderText.setVisibility(View.VISIBLE);
                    } else {
                        mSearchPlaceHolderText.setVisibility(View.GONE);
                    }
                } else {
                    searchStatusText = searching ?
                            resources.getString(R.string.storeSearchActivity_searching) :
                            resources.getString(R.string.storeSearchActivity_showingResults);
                    searchPlaceholder = resources.getString(R.string.storeSearchActivity_search_placeholder);
                    mSearchPlaceHolderText.setVisibility(View.GONE);
                }
            } else {
                // Both queries are non-empty here: the placeholder text keeps its earlier value
                // and stays hidden.
                searchStatusText = searching ?
                        resources.getString(R.string.storeSearchActivity_searching) :
                        resources.getString(R.string.storeSearchActivity_showingResults);
                mSearchPlaceHolderText.setVisibility(View.GONE);
            }
            mSearchStatusText.setText(searchStatusText);
            mSearchPlaceHolderText.setText(searchPlaceholder);
            // The count is 1 only when there are no products. The empty-result view then shows
            // only when not searching and query is non-empty. For example, query "x" with nothing
            // found shows it, while clearing from "x" back to "" hides it through the
            // items-and-query check.
            if (getItemCount() == 1) {
                if (searching) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    if (previousQuery.isEmpty() && query.isEmpty()) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        if (items.isEmpty() && query.isEmpty()) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }

        public void refresh() {
            updateViews();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.storeItem_thumbImageView)
        protected ImageView mThumbImageView;
        @BindView(R.id.idTvSoldOut)
        protected TextView mTvSoldOut;
        @BindView(R.id.idXperience)
        protected ImageView mIvXperience;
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

        /**
         * Set in bind and read by both click handlers; null until the first bind.
         */
        private Product product;

        /**
         * Index into items, without the header offset.
         */
        private int position;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row opens the product; the xperience icon has its own listener from the
            // binding.
            itemView.setOnClickListener(this);
        }

        private void hideDividers() {
            mDividerVerticalView.setVisibility(View.INVISIBLE);
            mDividerVerticalTopView.setVisibility(View.INVISIBLE);
            mDividerVerticalBottomView.setVisibility(View.INVISIBLE);
            mDividerHorizonalLeftView.setVisibility(View.INVISIBLE);
            mDividerHorizonalRightView.setVisibility(View.INVISIBLE);
        }

        /**
         * position is the list index, and size is items.size(), without the header.
         * Even indices get a vertical divider, and the top-only variant is used when size is odd
         * and the index is size or size-1. With 5 items, size is 5: index 2 gets the full divider
         * and index 4 the top one. Odd indices get the right horizontal divider and even ones the
         * left.
         */
        private void updateDividers(final int position) {
            // Starting from all hidden means a recycled holder keeps no divider from its previous
            // position.
            hideDividers();
            final int size = items.size();
            final int rest = position % 2;
            if (rest == 0) {
                if (position == 1) {
                    mDividerVerticalBottomView.setVisibility(View.VISIBLE);
                } else {
                    if ((size % 2 != 0 && position == size) || (size % 2 != 0 && position == size-1)) {
                        mDividerVerticalTopView.setVisibility(View.VISIBLE);
                    } else {
                        mDividerVerticalView.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (position != size) {
                if (rest != 0) {
                    mDividerHorizonalRightView.setVisibility(View.VISIBLE);
                } else {
                    mDividerHorizonalLeftView.setVisibility(View.VISIBLE);
                }
            }
        }

        public void bind(final Product product, final int i) {
            this.product = product;
            this.position = i;
            // A null product leaves every view exactly as the recycled holder last showed it.
            if (product != null) {
                updateDividers(i);
                // Prefers the first entry of the product's image list and falls back to its
                // thumbnail when that list is null or empty.
                if (this.product.getImages() != null && !this.product.getImages().isEmpty()) {
                    ImageLoader.load(this.product.getImages().get(0), mThumbImageView);
                } else {
                    ImageLoader.load(this.product.getThumbnail(), mThumbImageView);
                }
                if (product.isSoldOut()) {
                    mTvSoldOut.setVisibility(View.VISIBLE);
                } else {
                    mTvSoldOut.setVisibility(View.GONE);
                }
                if (product.hasXperience()) {
                    mIvXperience.setVisibility(View.VISIBLE);
                } else {
                    mIvXperience.setVisibility(View.GONE);
                }
                preOrderLabelTextView.setVisibility(product.isPreOrder()
                        ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onClick(final View v) {
            if (product != null) {
                // Taps before any bind, or on a row bound with a null product, are ignored.
                itemListener.onItemClick(product);
            }
        }

        @OnClick(R.id.idXperience)
        void onXperienceClick(final View view) {
            if (product != null) {
                // Passes the items index without the header offset, as stored by bind.
                xperienceListener.onItemChanged(product, position);
            }
        }
    }

}
