/*
 * Pages through a list of plans with one PlanFragment for each entry. The fragment for a position
 * is built from the plan at the same index, and a null list counts as zero pages.
 */
package net.dorsara.brivaro.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import net.dorsara.brivaro.ui.fragment.PlanFragment;

import unnamed.Plan;

/**
 * Adapter for creating fragments based on each requested plan.
 */
public class PlanPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Only a reference to the caller's list is kept, so getItem reads whatever that list holds
     * when it is called.
     */
    protected List<Plan> plans;

    public PlanPagerAdapter(FragmentManager fm, List<Plan> plans) {
        super(fm);
        this.plans = plans;
    }

    @Override public PlanFragment getItem(int position) {
        return PlanFragment.newInstance(plans.get(position));
    }

    @Override public int getCount() {
        return (this.plans != null) ? plans.size() : 0;
    }
}
