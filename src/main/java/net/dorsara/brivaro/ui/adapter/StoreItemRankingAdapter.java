/*
 * Shows a list of Product entries. Each row has a thumbnail, a name, and left and right dividers
 * that are hidden on the final row. The constructor stores the caller's list as given, and row
 * count and divider tests read it at call time.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.dorsara.brivaro.R;

import unnamed.ImageLoader;
import unnamed.Product;

public class StoreItemRankingAdapter extends RecyclerView.Adapter<StoreItemRankingAdapter.ViewHolder> {

    private Context context;
    private List<Product> items;

    public StoreItemRankingAdapter(Context context, List<Product> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_product_ranking, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private Product item;
        private int position;

        @BindView(R.id.storeProductRanking_thumbImageView)
        protected ImageView mItemImageView;
        @BindView(R.id.storeProductRanking_nameTextView)
        protected TextView mItemNameTextView;
        @BindView(R.id.storeProductRanking_dividerHorizontalLeftView)
        protected View mLeftSeparatorView;
        @BindView(R.id.storeProductRanking_dividerHorizontalRightView)
        protected View mRightSeparatorView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the product and position, loads the image and sets the name. For example, with 3
         * items, positions 0 and 1 show both dividers, and position 2 makes them INVISIBLE, which
         * keeps their space in the layout.
         */
        public void bind(Product product, int position){
            this.item = product;
            this.position = position;
            ImageLoader.loadImage(item.getImageUrl(), mItemImageView);
            mItemNameTextView.setText(this.item.getName());
            // Both dividers use the same test. Size is read at bind time, so a row bound as last
            // before more items were added keeps its hidden dividers until it is rebound.
            mLeftSeparatorView.setVisibility(this.position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            mRightSeparatorView.setVisibility(this.position != items.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
