/*
 * Shows two tabs, home (index 0) and search (index 1), and switches between a ShopFragment and a
 * SearchFragment in one container. Child fragments are created once by tag and then hidden or
 * shown, so each one keeps its state while the other is on screen. Tab selection goes through
 * selectTab, whether it comes from the user via tabListener or from the public showHomeTab,
 * refreshHomeTab and searchHome. The host MainActivity's toolbar is set up whenever this fragment
 * becomes visible.
 */
package net.dorsara.brivaro.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.activity.MainActivity;
import net.dorsara.brivaro.ui.component.CustomTabLayout;
import net.dorsara.brivaro.util.FragmentUtils;

public class ShopMainFragment extends BaseFragment {

    public static final String TAG = ShopMainFragment.class.getSimpleName();

    @BindView(R.id.fragmentHome_tabsLayout)
    CustomTabLayout mTabLayout;

    /**
     * Starts at -1, so the first selectTab call always shows a fragment, even for index 0.
     */
    private int currentTabIndex = -1;

    private Fragment currentFragment;

    public ShopMainFragment() {
        super(R.layout.fragment_shop_main);
    }

    private void selectTab(int index) {
        Context context = getActivity();

        if (context == null) return;

        // Selecting the tab can call back into this method through tabListener. The index check
        // below then stops showFragment from running twice for the same change.
        mTabLayout.selectTab(mTabLayout.getTabAt(index));

        if (currentTabIndex == index) return;

        if (index == 1) {
            showFragment(SearchFragment.TAG);
        } else {
            showFragment(ShopFragment.TAG);
        }

        currentTabIndex = index;
    }

    private void configureActivity() {
        MainActivity activity = (MainActivity) getActivity();
        activity.setupToolbar(false, "");
        activity.getToolbar().setBackgroundColor(getResources().getColor(R.color.bg_white));
        activity.setupNavigationButton();
        activity.setupCartIcon();
    }

    private void applyTabColors() {
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.system_main));
        mTabLayout.setTabTextColors(Color.DKGRAY, getResources().getColor(R.color.system_main));
    }

    private void setupTabs() {
        mTabLayout.removeAllTabs();
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.homeFragment_tabTitle_home).toUpperCase()));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.homeFragment_tabTitle_search).toUpperCase()));

        // Removing the listener before adding it keeps repeated setup calls from registering it
        // twice.
        mTabLayout.removeOnTabSelectedListener(tabListener);
        mTabLayout.addOnTabSelectedListener(tabListener);
    }

    private void restoreSelectedTab() {
        currentFragment = FragmentUtils.findVisibleFragment(getChildFragmentManager());

        // After a state restore the child fragments already exist. Only the search tab needs to be
        // selected again here; otherwise the home tab stays in effect.
        if (currentFragment.getClass() == SearchFragment.class)
            selectTab(1);
    }

    private Fragment createFragment(String tag) {
        // Tags are compared by identity, so only the ShopFragment.TAG and SearchFragment.TAG
        // constants themselves match. Any other string gives null.
        if (tag == ShopFragment.TAG)
            return new ShopFragment();
        else if (tag == SearchFragment.TAG)
            return new SearchFragment();
        else
            return null;
    }

    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.d(TAG, "Tab Selected position = " + tab.getPosition());
            selectTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Log.d(TAG, "Tab Reselected position = " + tab.getPosition());
        }
    };

    public void searchHome(String query) {
        selectTab(0);
        // selectTab shows the ShopFragment, so currentFragment is normally that fragment by this
        // point and receives the category query.
        if (currentFragment instanceof ShopFragment) {
            ShopFragment fragment = (ShopFragment) currentFragment;
            fragment.selectCategory(query);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are forwarded to whichever child the container reports, so the shop or search
        // fragment can handle its own requests.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.home_frame_container);

        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDetach() {
        mTabLayout.removeOnTabSelectedListener(tabListener);

        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden)
            configureActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shared toolbar is set up on a fresh start or when the restored fragment is visible.
        // A fragment restored while hidden is set up later, in onHiddenChanged.
        if (savedInstanceState == null || !isHidden())
            configureActivity();

        applyTabColors();
        setupTabs();

        if (savedInstanceState == null) {
            showFragment(ShopFragment.TAG);
        } else {
            restoreSelectedTab();
        }

        showToolbarInset();
    }

    public void showFragment(String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null)
            ft.hide(currentFragment);
        if (fragment == null) {
            fragment = createFragment(tag);

            ft.add(R.id.home_frame_container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        currentFragment = fragment;

        // The commit runs synchronously, so currentFragment and the child manager agree as soon as
        // this returns. It also does not throw if state has already been saved.
        ft.commitNowAllowingStateLoss();
    }

    public void showHomeTab() {
        selectTab(0);
        // Behaves the same as refreshHomeTab: it shows the home tab and then resets the
        // ShopFragment to its default tab.
        if (currentFragment instanceof ShopFragment) {
            ShopFragment fragment = (ShopFragment) currentFragment;
            fragment.selectDefaultTab();
        }
    }

    public void refreshHomeTab() {
        selectTab(0);
        if (currentFragment instanceof ShopFragment) {
            ShopFragment fragment = (ShopFragment) currentFragment;
            fragment.selectDefaultTab();
        }
    }

}
