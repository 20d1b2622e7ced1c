/*
 * Lists RankedUser entries as store rows, each with a name, a medal for its plan and a store
 * image, and passes the tapped entry to the click callback. The flag chosen at construction
 * decides, for every row, whether the alternate name is shown. The row layout holds more than the
 * ranking part, so each holder hides all other top-level children once when it is created.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.brivaro.util.MedalUtils;

import unnamed.ImageLoader;
import unnamed.RankedUser;

public class StoreRankingAdapter extends RecyclerView.Adapter<StoreRankingAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as given; a null list counts as zero rows.
     */
    private List<RankedUser> stores;
    private ItemCallback clickListener;
    /**
     * Fixed at construction: true shows getAlternateName(), false shows getName().
     */
    private boolean showAlternateName = false;

    public StoreRankingAdapter(Context context, List<RankedUser> users, boolean useAlternateName, ItemCallback clickListener){
        this.context = context;
        this.stores = users;
        this.clickListener = clickListener;
        this.showAlternateName = useAlternateName;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(stores.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return stores != null ? stores.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.storeProductRanking_containerLinearLayout)
        protected LinearLayout mStoreListItemRootLayout;
        @BindView(R.id.storeRankingItem_storeNameTextView)
        protected TextView mStoreNameTextView;
        @BindView(R.id.storeRankingItem_storeImageView)
        protected ImageView mStoreImageView;
        @BindView(R.id.storeRankingItem_planImageView)
        protected ImageView mPlanImageView;
        private RankedUser store;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row shows only the ranking part of the shared store layout.
            ViewGroup row = (ViewGroup) itemView;
            // Requires the inflated root to be a ViewGroup; only direct children are checked, and
            // any child other than the container becomes GONE.
            for (int i = 0; i < row.getChildCount(); i++)
                row.getChildAt(i).setVisibility(row.getChildAt(i) == mStoreListItemRootLayout ? View.VISIBLE : View.GONE);
        }

        public void bind(RankedUser store, int position){
            this.store = store;
            if(showAlternateName){
                mStoreNameTextView.setText(store.getAlternateName());
            }else {
                mStoreNameTextView.setText(store.getName());
            }
            // Without a plan the drawable is cleared, so a recycled row does not keep the previous
            // store's medal.
            if(this.store.getPlan() != null)
            mPlanImageView.setImageDrawable(
                context.getResources().getDrawable(MedalUtils.getMedalDrawable(this.store.getPlan())));
            else
                mPlanImageView.setImageDrawable(null);
            ImageLoader.loadImage(
                this.store.getImageUrl(),
                mStoreImageView);
        }

        @OnClick(R.id.storeProductRanking_containerLinearLayout)
        void onStoreProductRankingClick(View v){
            // store is null until the first bind, so earlier clicks are ignored.
            if(store != null)
            clickListener.onItemClick(store);
        }
    }
}
