/*
 * Shows two order lists, placed orders and returns, as swipeable pages under a tab bar.
 * onCreateView binds the tab bar and pager, fills an OrdersPagerAdapter with both child fragments
 * and their titles, and links the tabs to the pager. onViewCreated then sets up the host
 * activity's toolbar and navigation button. The adapter keeps fragments and titles in two parallel
 * lists whose positions must match.
 */
package net.dorsara.brivaro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.activity.BaseActivity;
import net.dorsara.brivaro.ui.activity.MainActivity;

public class MyOrdersMainFragment extends BaseFragment {
    public static final String TAG = MyOrdersMainFragment.class.getSimpleName();

    @BindView(R.id.idTblOrderCategory)
    protected TabLayout mTblOrderCategory;

    @BindView(R.id.idVpOrderPager)
    protected ViewPager mVpOrderPager;

    private OrdersPagerAdapter pagerAdapter;

    public MyOrdersMainFragment() {
        super(R.layout.fragment_my_orders_main);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        final View result = super.onCreateView(layoutInflater, viewGroup, bundle);

        ButterKnife.bind(this, result);

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        pagerAdapter = new OrdersPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(MyOrdersFragment.Companion.newInstance(), getContext().getString(R.string.myOrdersMainFragment_tab_myOrder));
        pagerAdapter.addFragment(MyReturnOrdersFragment.MyReturnOrdersFragmentFactory.create(), getContext().getString(R.string.myOrdersMainFragment_tab_myReturn));
        mVpOrderPager.setAdapter(pagerAdapter);
        // With two pages and a limit of two, the page not shown stays within the limit and is
        // kept, so both pages keep their state when the user switches tabs.
        mVpOrderPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mVpOrderPager.setCurrentItem(0);
        // This runs after the adapter is set, so the tabs are built from its getPageTitle values.
        mTblOrderCategory.setupWithViewPager(mVpOrderPager);

        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The host activity must be both a BaseActivity and a MainActivity, otherwise the casts
        // below throw ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((BaseActivity) getActivity()).setupToolbar(false, getString(R.string.myOrdersMainFragment_toolbarTitle));
        ((MainActivity) getActivity()).setupNavigationButton();
        showToolbarInset();
    }

    public class OrdersPagerAdapter extends FragmentStatePagerAdapter {
        private final List<BaseFragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public OrdersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists together, so index i of fragments and index i of titles always
         * describe the same page.
         */
        public void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions beyond the added fragments yield null instead of throwing.
            if (fragments != null && position < fragments.size())
                return fragments.get(position);
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null && position < titles.size())
                return titles.get(position);
            return "";
        }

        @Override
        public int getCount() {
            // The count is fixed at two, matching the two addFragment calls in onCreateView; a
            // third page would need this changed as well, or the pager would never reach it.
            return 2;
        }
    }
}
