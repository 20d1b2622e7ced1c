/*
 * Shows the items of an order in a RecyclerView, one row per GBOrderItem. onCreateViewHolder
 * inflates the row layout and wraps it in a ViewHolder whose fields are bound by ButterKnife.
 * onBindViewHolder passes the item at the position to bindItem, which fills the thumbnail, name,
 * size, prices, status info and return status. The item list is held by reference, and the item
 * count treats a null list as empty.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.dorsara.brivaro.R;

import unnamed.CardFormatter;
import unnamed.GBOrderItem;
import unnamed.ImageLoader;

public class GBOrderViewerAdapter extends RecyclerView.Adapter<GBOrderViewerAdapter.ViewHolder> {

    private Context context;
    private List<GBOrderItem> items;
    private Callback listener;

    public GBOrderViewerAdapter(Context context,
                                List<GBOrderItem> items,
                                Callback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gb_order_viewer,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and items.get is not
        // reached.
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cartItemThumbImageView)
        protected ImageView mThumbImageView;
        @BindView(R.id.idTvItemInfo)
        protected TextView mTvItemInfo;
        @BindView(R.id.idTvItemName)
        protected TextView mTvItemName;
        @BindView(R.id.idTvSize)
        protected TextView mTvSize;
        @BindView(R.id.idTvReturnStatus)
        protected TextView mTvReturnStatus;
        @BindView(R.id.idTvPrice)
        protected TextView mTvPrice;
        @BindView(R.id.idTvOriginalPrice)
        protected TextView mTvOriginalPrice;

        private GBOrderItem item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(GBOrderItem item) {
            this.item = item;
            ImageLoader.load(item.imageUrl(), mThumbImageView);

            // The info text is shown only for a status of success, in green, or fail, in red,
            // compared without regard to case; any other status blanks the text. status() must not
            // return null, or equalsIgnoreCase throws.
            if (item.status().equalsIgnoreCase("success")) {
                mTvItemInfo.setText(item.info());
                mTvItemInfo.setTextColor(itemView.getContext().getColor(R.color.z_green));
            } else if (item.status().equalsIgnoreCase("fail")) {
                mTvItemInfo.setText(item.info());
                mTvItemInfo.setTextColor(itemView.getContext().getColor(R.color.error_red));
            } else {
                mTvItemInfo.setText("");
            }

            mTvItemName.setText(item.name());
            mTvSize.setText(item.size());
            // The original price is shown, struck through, only when it exceeds the current price.
            // For example, 25.0 and 19.5 differ by 5.5, so both prices appear, while equal prices
            // hide the original price with GONE so it takes no space.
            if (item.originalPrice() - item.price() > 0.0) {
                mTvOriginalPrice.setVisibility(View.VISIBLE);
                mTvOriginalPrice.setText(CardFormatter.formatPrice(item.originalPrice()));
                CardFormatter.strikeThrough(mTvOriginalPrice);
            } else {
                mTvOriginalPrice.setVisibility(View.GONE);
            }
            mTvPrice.setText(CardFormatter.formatPrice(item.price()));
            mTvReturnStatus.setText(item.returnStatus());
        }

    }

    public interface Callback {
    }

}
