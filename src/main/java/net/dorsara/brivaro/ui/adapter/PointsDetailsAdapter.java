/*
 * Shows points details as a flat list that mixes date headers with point entries. The constructor
 * flattens the given PointsDetail list into DetailRow objects. getItemViewType maps a row with a
 * header to type 0 and any other row to type 1, and onCreateViewHolder picks the header or body
 * layout by that type. onBindViewHolder fills in the header date, or the entry's description,
 * amount and order number. The rows are built once, so later changes to the passed list do not
 * reach the adapter.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;

import unnamed.CardFormatter;
import unnamed.DetailRow;
import unnamed.PointsDetail;
import unnamed.PointEntry;

public class PointsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DetailRow> items;

    public PointsDetailsAdapter(List<PointsDetail> points) {
        items = buildItems(points);
    }

    private DetailRow getItem(int position) {
        return items.get(position);
    }

    /**
     * Each detail contributes its header row followed by its entries with a positive amount;
     * entries of zero or less are skipped. For example, a detail with amounts 10, 0 and -5 yields
     * two rows: the header and the entry of 10. A null details list throws NullPointerException in
     * the loop.
     */
    private List<DetailRow> buildItems(List<PointsDetail> details) {
        List<DetailRow> rows = new ArrayList<>();
        for (PointsDetail detail : details) {
            rows.add(new DetailRow(detail));
            for (PointEntry point : detail.entries()) {
                if (point.amount() > 0) {
                    rows.add(new DetailRow(point));
                }
            }
        }

        return rows;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is used for header rows and 1 for entry rows; onCreateViewHolder must use the
        // same two numbers.
        return items.get(position).header() != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, which follows from the view type, decides whether the row's entry or
        // its header is bound.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindPoint(getItem(position).entry());
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindHeader(getItem(position).header());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_point_detail_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_point_detail_body, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else {
            // getItemViewType produces only types 0 and 1, so this branch is reached only if the
            // two methods fall out of step.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }

        return viewHolder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.blingDetails_pointItemLayout)
        protected View mPointItemLayout;
        @BindView(R.id.pointDetailBody_valueTextView)
        protected TextView mPointValueTextView;
        @BindView(R.id.pointDetailBody_orderNumberTextView)
        protected TextView mOrderNumberTextView;
        @BindView(R.id.pointDetailBody_descriptionTextView)
        protected TextView mPointDescriptionTextView;

        private PointEntry point;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPoint(PointEntry point) {
            this.point = point;

            mPointDescriptionTextView.setText(point.description());
            mPointValueTextView.setText(String.valueOf(CardFormatter.format(this.point.amount())));
            mOrderNumberTextView.setText("#" + this.point.orderNumber());

            // Amounts of zero or more show in black and negative ones in red; buildItems keeps
            // only positive amounts, so rows from it show black.
            mPointValueTextView.setTextColor(mPointValueTextView.getContext().getColor(this.point.amount() >= 0
                    ? R.color.text_black : R.color.error_red));
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pointDetailHeader_dateTextView)
        protected TextView mDateTextView;

        private PointsDetail header;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHeader(PointsDetail detail) {
            header = detail;

            mDateTextView.setText(detail.date());
        }
    }

}
