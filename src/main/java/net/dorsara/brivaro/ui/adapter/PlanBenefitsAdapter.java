/*
 * Lists plan benefits as plain text rows in a RecyclerView. onCreateViewHolder inflates the
 * benefit row layout and builds a ViewHolder that binds its text view through ButterKnife.
 * onBindViewHolder then sets the string at the given position on it. The list is kept by
 * reference, so changes to it show only after the adapter is notified.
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

import java.util.List;

import net.dorsara.brivaro.R;

public class PlanBenefitsAdapter extends RecyclerView.Adapter<PlanBenefitsAdapter.ViewHolder> {

    private List<String> benefits;

    public PlanBenefitsAdapter(List<String> list) {
        this.benefits = list;
    }

    @Override
    public void onBindViewHolder(@NonNull PlanBenefitsAdapter.ViewHolder holder, int position) {
        holder.bindText(benefits.get(position));
    }

    @NonNull
    @Override
    public PlanBenefitsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plan_benefit, parent, false);

        return new PlanBenefitsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows, so no binding reads from it.
        return benefits != null ? benefits.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.planBenefitItem_benefitTextView)
        protected TextView mBenefitTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindText(String text) {
            mBenefitTextView.setText(text);
        }
    }
}
