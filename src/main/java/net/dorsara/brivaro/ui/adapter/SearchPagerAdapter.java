/*
 * Supplies the four search result pages to a pager. getCount comes from TAB_TITLES, getItem builds
 * a fresh fragment for a position, and getPageTitle upper-cases that position's title. Indexes in
 * TAB_TITLES and the cases in getItem must stay in the same order.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.fragment.SearchBoutiqueFragment;
import net.dorsara.brivaro.ui.fragment.SearchBrandFragment;
import net.dorsara.brivaro.ui.fragment.SearchItemFragment;
import net.dorsara.brivaro.ui.fragment.SearchPeopleFragment;

/**
 * The result tabs of the search screen, in the order the search box names them: items, brands,
 * stores and people.
 */
public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Its length is the tab count. A title added without a matching case in getItem would show the
     * people page, through the default branch.
     */
    private static final int[] TAB_TITLES = {
            R.string.searchFragment_tabTitleItems,
            R.string.searchFragment_tabTitleBrands,
            R.string.searchFragment_tabTitleStores,
            R.string.searchFragment_tabTitlePeople
    };

    protected Context context;

    public SearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SearchItemFragment.newInstance();
            case 1:
                return SearchBrandFragment.newInstance();
            case 2:
                return SearchBoutiqueFragment.newInstance();
            // Position 3 lands here, and so would any position past it.
            default:
                return SearchPeopleFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Upper-cases using the default locale; a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return context.getString(TAB_TITLES[position]).toUpperCase();
    }
}
