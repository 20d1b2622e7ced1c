/*
 * Shows plans from the launch intent as swipeable pages with a circle indicator. onCreate binds
 * the views, reads the plan list from extras, and then keeps only the entries equal to the
 * selected plan from the store before building the adapter. A posted task later moves the pager to
 * the first page when a plan is selected and the filtered list is not empty.
 */
package net.dorsara.brivaro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.adapter.PlanPagerAdapter;

import unnamed.AccessTokenProvider;
import unnamed.Plan;

public class PlansActivity extends BaseActivity {

    /**
     * Supplies the selected plan that both the filter and the initial scroll check.
     */
    private AccessTokenProvider sessionStore = CurrencyProvider.get();
    private List<Plan> plans;
    private PlanPagerAdapter pagerAdapter;
    public static final String TAG = PlansActivity.class.getSimpleName();

    @BindView(R.id.plansActivity_viewPager)
    protected ViewPager mViewPager;

    @BindView(R.id.plansActivity_circleIndicator)
    protected CircleIndicator mCircleIndicator;

    private void loadPlansFromExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            plans = (List<Plan>) extras.getSerializable("EXTRA_PLANS");
        }
    }

    public static Intent createIntent(Context context, boolean reorderNavigation, List<Plan> plans) {
        Intent intent = BaseActivity.createLaunchIntent(context, reorderNavigation, PlansActivity.class);
        intent.putExtra("EXTRA_PLANS", (Serializable) plans);
        return intent;
    }

    private void scrollToSelectedPlan() {
        if (sessionStore.getSelectedPlan() != null
                && plans.size() > 0){
            mViewPager.setCurrentItem(0, true);
        }
    }

    private void setupPager() {
        // Filtering happens before the adapter is built, so the field and the adapter share the
        // filtered list. For example, three plans of which one equals the selected plan leave a
        // single page.
        plans = filterActivePlans();
        pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager(), plans);
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page fragment stays alive while
        // swiping.
        mViewPager.setOffscreenPageLimit(plans.size());
        mCircleIndicator.setViewPager(mViewPager);
        // Posting delays the scroll until after the current main-thread work, once the adapter and
        // indicator are attached.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollToSelectedPlan();
            }
        });
    }

    /**
     * When no plan is selected, equals(null) is false by contract, so the result is empty.
     */
    private List<Plan> filterActivePlans() {
        List<Plan> activePlans = new ArrayList<>();
        for (Plan plan : plans) {
            if (plan.equals(sessionStore.getSelectedPlan())) {
                activePlans.add(plan);
            }
        }
        return activePlans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans);
        ButterKnife.bind(this);
        setupToolbar(true, getString(R.string.plansActivity_toolbarTitle));
        loadPlansFromExtras();
        setupPager();
    }
}
