/*
 * Feeds a staggered grid with a full-width search header followed by one cell per brand. The
 * header logic matches the boutique search: setSearching and setQuery store state and rebind
 * position 0, and the header derives its status and empty-results display from that state. When
 * nothing is found it also lists the suggestions set earlier through setSuggestions. Each brand
 * cell sizes its image from the brand's height-to-width ratio, marks sold-out and AR items, and
 * reports taps, AR taps and long presses to three separate listeners, passing the brand's list
 * index.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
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
import butterknife.OnLongClick;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.brivaro.util.ItemLongClickListener;

import unnamed.BrandModel;
import unnamed.ImageLoader;

public class SearchBrandsAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BrandModel> brands;
    private Context context;
    private Resources resources;
    private List<String> suggestions;
    /**
     * Base height the image is scaled from; bind multiplies it by each brand's height/width ratio.
     */
    private float imageHeight;
    private ItemCallback listener;
    /**
     * Receives taps on the AR icon, separately from listener, which receives taps on the image.
     */
    private ItemCallback xperienceListener;
    private ItemLongClickListener longClickListener;
    private boolean searching;
    /**
     * Assigned only in the empty-query and new-query branches, so a refining search leaves the
     * previous text in place.
     */
    private String placeholderText;
    private String query = "";
    private String previousQuery = "";

    public SearchBrandsAdapter(Context context, List<BrandModel> brands, int height, ItemCallback iCbackListener, ItemCallback xCbackListener, ItemLongClickListener longItemListener) {
        this.context = context;
        this.brands = brands;
        this.imageHeight = height;
        this.listener = iCbackListener;
        this.xperienceListener = xCbackListener;
        this.longClickListener = longItemListener;

        this.resources = context.getResources();
    }

    @Override
    public int getItemCount() {
        // Plus one for the header at position 0; a count of 1 means no brands.
        return brands.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == 0) {
            //header
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.search_result, parent, false);

            viewHolder = new HeaderViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_discovery_item, parent, false);
            // Brand cells use the discovery item layout, whose views BrandViewHolder binds.
            viewHolder = new BrandViewHolder(v);
        } else {
            // Only types 0 and 1 exist; anything else throws.
            throw new RuntimeException(
                    "There is no type that matches the type " + viewType
                            + " + make sure you are using types correctly");
        }

        return viewHolder;
    }

    /**
     * Only stores the list and does not notify, so new suggestions appear the next time the header
     * is rebound, for example after setQuery or setSearching.
     */
    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;

        // Rebinding position 0 runs the header's refresh; brand cells are untouched.
        notifyItemChanged(0);
    }

    public void setQuery(String query) {
        // Shifting the old query lets the header tell a refinement ("a" then "ab") from a new
        // search ("" then "a"). A null query would make updateStatus throw.
        this.previousQuery = this.query;
        this.query = query;

        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // Requires a StaggeredGridLayoutManager; full span makes the header cover every column
            // instead of a single cell.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams();
            layoutParams.setFullSpan(true);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.refresh();
        }
        // Unlike the boutique adapter, the holder is given position - 1, so listeners receive the
        // index into brands, e.g. adapter position 3 becomes index 2.
        if (holder instanceof BrandViewHolder) {
            ((BrandViewHolder) holder).bind(brands.get(position - 1),
                    position - 1);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.searchResult_searchStatusText)
        TextView mSearchStatusText;
        @BindView(R.id.searchResult_searchPlaceholderText)
        TextView mSearchPlaceHolderText;
        @BindView(R.id.searchResult_brandSearchEmpty)
        LinearLayout emptyLayout;
        @BindView(R.id.searchResult_brandSearchSuggestions)
        LinearLayout emptyLayoutSuggestions;

        public HeaderViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        /**
         * Rebuilds the suggestion views from scratch each time; removeAllViews stops repeated
         * refreshes from stacking duplicates. A null suggestions list leaves the container empty.
         */
        private void showSuggestions() {
            emptyLayoutSuggestions.removeAllViews();
            if (suggestions != null) {
                for (String suggestion: suggestions) {
                    TextView t = new TextView(context);
                    t.setText(suggestion);
                    t.setTextAppearance(context, R.style.BrandSuggestionText);
                    t.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Top padding only, taken from a dimension resource, spaces each suggestion
                    // below the previous one.
                    t.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.brand_suggestion_padding), 0, 0);
                    emptyLayoutSuggestions.addView(t);
                }
            }
        }

        /**
         * Chooses status and placeholder from the searching flag and the last two queries, then
         * decides whether the empty-results layout and its suggestions show.
         */
        private void updateStatus() {
            String statusMessage;

            // Hidden first; only the no-results checks at the end can make it visible.
            emptyLayout.setVisibility(View.GONE);

            if (!previousQuery.isEmpty() && !query.isEmpty()) {
                // refining an existing search
                statusMessage = searching ?
                        resources.getString(R.string.storeSearchActivity_searching)
                            : resources.getString(R.string.storeSearchActivity_showingResults);
                mSearchPlaceHolderText.setVisibility(View.GONE);
            } else if (query.isEmpty()) {
                // empty search view
                statusMessage = resources.getString(R.string.storeSearchActivity_search);
                placeholderText = resources.getString(R.string.storeSearchActivity_search_placeholder);
                // With an empty query the placeholder shows only while there are no brands.
                if (brands.isEmpty()) {
                    mSearchPlaceHolderText.setVisibility(View.VISIBLE);
                } else {
                    mSearchPlaceHolderText.setVisibility(View.GONE);
                }
            } else {
                //we have a search and value
                statusMessage = searching ?
                        resources.getString(R.string.storeSearchActivity_searching)
                        : resources.getString(R.string.storeSearchActivity_showingResults);
                placeholderText = resources.getString(R.string.storeSearchActivity_search_placeholder);
                mSearchPlaceHolderText.setVisibility(View.GONE);
            }

            mSearchStatusText.setText(statusMessage);
            mSearchPlaceHolderText.setText(placeholderText);

            // Only the header is present, meaning brands is empty.
            if (getItemCount() == 1) {
                // there are no results yet
                if (searching) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    if (previousQuery.isEmpty() && query.isEmpty()) {
                        // initial state
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        // Since brands is empty here, this reduces to query.isEmpty(). Suggestions
                        // and the empty layout show only when not searching with a non-empty
                        // query, e.g. previous "", query "boots" after results came back empty.
                        if (brands.isEmpty() && query.isEmpty()) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            showSuggestions();
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }

        public void refresh() {
            updateStatus();
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDiscoveryItemImage)
        protected ImageView mDiscoveryImageView;

        @BindView(R.id.idIvAr)
        protected ImageView mArImageView;

        @BindView(R.id.idTvSoldOut)
        protected TextView mTvSoldOut;

        private BrandModel brand;
        private int position;

        public BrandViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        public void bind(BrandModel b, int position) {
            this.brand = b;
            this.position = position;

            if (brand.getImageUrl() != null) {
                // Clearing the old drawable first keeps a recycled cell from showing the previous
                // brand's image while the new one loads.
                mDiscoveryImageView.setImageDrawable(null);

                ViewGroup.LayoutParams lp = mDiscoveryImageView
                        .getLayoutParams();
                // Example: a 400 by 600 (width by height) image with imageHeight 300 gives factor
                // 1.5 and a view height of 450.
                float factor = ((float) brand.getHeight()) / brand.getWidth();
                lp.height = (int) (imageHeight * factor);
                mDiscoveryImageView.setLayoutParams(lp);

                String imagePath = brand.getImageUrl();

                ImageLoader.loadImage(imagePath, mDiscoveryImageView);
            } else {
                // Brands without an image URL skip the resizing and pass null to the loader.
                ImageLoader.loadImage(null, mDiscoveryImageView);
            }

            // Check if brand is out of stock
            if (brand.product.isSoldOut()) {
                this.mTvSoldOut.setVisibility(View.VISIBLE);
            } else {
                this.mTvSoldOut.setVisibility(View.GONE);
            }

            // Like the sold-out label, the AR icon is set on every bind to undo state left over
            // from recycling.
            if (brand.product.hasAr()) {
                this.mArImageView.setVisibility(View.VISIBLE);
            } else {
                this.mArImageView.setVisibility(View.GONE);
            }
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.ivDiscoveryItemImage)
        void onDiscoveryItemImageClick(View v) {
            // brand is null until bind runs, so taps before the first bind are ignored.
            if (brand != null) {
                listener.onItemChanged(brand, position);
            }
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.idIvAr)
        void onXperienceClick(View v) {
            // Routes AR-icon taps to the separate xperienceListener with the same brand and list
            // index.
            if (brand != null) {
                xperienceListener.onItemChanged(brand, position);
            }
        }

        @SuppressWarnings("unused")
        @OnLongClick(R.id.ivDiscoveryItemImage)
        boolean onDiscoveryItemImageLongClick(View v) {
            // Returns the listener's answer, which ButterKnife passes back to Android as whether
            // the long press was consumed; before any bind it returns false.
            if (brand != null) {
                return longClickListener.onItemLongClick(v, brand, position);
            } else {
                return false;
            }
        }

    }

}
