/*
 * Builds the three tabs of a sales view: details, escrow points and ranking. Each tab is created
 * from the same SalesReport filter. getItem creates the fragment for a position and also appends
 * it to fragments, so getFragment can return it later. Titles come from titleResIds through
 * getPageTitle, and getTabView wraps a title in the custom tab layout.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.fragment.BaseFragment;
import net.dorsara.brivaro.ui.fragment.EscrowPointsFragment;
import net.dorsara.brivaro.ui.fragment.RankingFragment;
import net.dorsara.brivaro.ui.fragment.SalesDetailsFragment;

import unnamed.SalesReport;

/**
 * Class in charge of adding the three tabs when the users view their sales selecting a period.
 * This adapter takes care to include the detail, escrow point and ranking fragments.
 */
public class SalesTabsPagerAdapter extends FragmentStatePagerAdapter {

    protected Context context;
    protected List<BaseFragment> fragments;
    private SalesReport filter;

    /**
     * The order of these titles must match the cases in getItem, and getCount uses their length,
     * so a fourth title needs a fourth case.
     */
    private int[] titleResIds = new int[] {
            R.string.salesDetailsFragment_tabTitle,
            R.string.escrowPointsFragment_tabTitle,
            R.string.rankingFragment_tabTitle
    };

    public SalesTabsPagerAdapter(Context context, FragmentManager fm, SalesReport filter) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.context = context;
        this.filter = filter;
    }

    /**
     * Returns the instance of the fragment at the requested position.
     */
    public BaseFragment getFragment(int position) {
        // The list is indexed in the order getItem created fragments, not by tab position. A tab
        // that has not been created yet gives null.
        if (position < this.fragments.size()) {
            return this.fragments.get(position);
        }
        return null;
    }

    /**
     * Every call appends another instance to fragments, so the list grows each time the pager asks
     * for a page.
     */
    @Override public BaseFragment getItem(int position) {
        switch (position) {
            case 0: {
                BaseFragment fragment = SalesDetailsFragment.newInstance(this.filter);
                fragments.add(fragment);
                return fragment;
            }
            case 1:
                BaseFragment fragment = EscrowPointsFragment.newInstance(this.filter);
                fragments.add(fragment);
                return fragment;
            case 2:
                BaseFragment rankingFragment = RankingFragment.newInstance(this.filter);
                fragments.add(rankingFragment);
                return rankingFragment;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns a custom view for the supplied position.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab_item, null);
        TextView titleTextView = view.findViewById(R.id.itemTabLayout_title);
        // Taking the text from getPageTitle keeps the custom tab and the page title the same.
        titleTextView.setText(getPageTitle(position));
        return view;
    }

    @Override public int getCount() {
        return titleResIds.length;
    }

    @Override public CharSequence getPageTitle(int position) {
        if (position < titleResIds.length) {
            return context.getString(titleResIds[position]);
        }
        // Positions past the array get this text. A negative position would throw at the array
        // access above.
        return "undefined";
    }
}
