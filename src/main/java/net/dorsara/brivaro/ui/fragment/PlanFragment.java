/*
 * Shows one plan: its medal icon, its name, a free price label and a list of benefits. newInstance
 * stores the plan in the arguments, and onCreateView reads it back, binds the views and populates
 * them. These steps run in that order because populateViews uses both the plan and the bound
 * views.
 */
package net.dorsara.brivaro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.adapter.PlanBenefitsAdapter;
import net.dorsara.brivaro.ui.component.DynamicLinearLayoutManager;
import net.dorsara.brivaro.util.MedalUtils;

import unnamed.Plan;

public class PlanFragment extends BaseFragment {
    private static final String TAG = PlanFragment.class.getSimpleName();

    @BindView(R.id.planFragment_planNameTextView)
    protected TextView mPlanNameTextView;

    @BindView(R.id.planFragment_planPriceTextView)
    protected TextView mPlanPriceTextView;

    @BindView(R.id.planFragment_planIconImageView)
    protected ImageView mPlanIconImageView;

    @BindView(R.id.planFragment_benefitsRecyclerView)
    protected RecyclerView mBenefitsRecyclerView;

    private Plan plan;

    public PlanFragment() {
        super(R.layout.fragment_plan);
    }

    /**
     * The fragment must be created through this factory, because onCreateView reads the plan from
     * the arguments and calls getArguments without a null check.
     */
    public static PlanFragment newInstance(Plan plan) {
        final PlanFragment result = new PlanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_PLAN", plan);
        result.setArguments(bundle);
        return result;
    }

    private void setupBenefits() {
        final PlanBenefitsAdapter planBenefitsAdapter = new PlanBenefitsAdapter(plan.getBenefits());
        mBenefitsRecyclerView.setLayoutManager(new DynamicLinearLayoutManager(getActivity()));
        mBenefitsRecyclerView.setAdapter(planBenefitsAdapter);
    }

    private void populateViews() {
        // getMedalDrawable maps the plan to a drawable resource id, which is resolved here.
        mPlanIconImageView.setImageDrawable(getResources().getDrawable(MedalUtils.getMedalDrawable(plan)));
        mPlanNameTextView.setText(plan.getName());
        // The price label is always the free text, and no price from the plan is shown.
        setFreePrice();
        setupBenefits();
    }

    private void setFreePrice() {
        mPlanPriceTextView.setText(R.string.planFragment_free);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View result = super.onCreateView(inflater, container, savedInstanceState);
        // The plan is read before populateViews, which dereferences it.
        plan = (Plan) getArguments().getSerializable("EXTRA_PLAN");
        ButterKnife.bind(this, result);
        populateViews();
        return result;
    }
}
