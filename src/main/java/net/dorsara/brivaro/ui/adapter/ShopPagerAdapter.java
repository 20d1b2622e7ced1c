package net.dorsara.brivaro.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.fragment.CategoryTabFragment;
import net.dorsara.brivaro.ui.fragment.CategoryTabFragment2;
import net.dorsara.brivaro.ui.fragment.CategoryTabFragment3;

import unnamed.SeasonCategory;

/**
 * Adapter for creating fragments based on each selected category inside the shop
 * fragment container. The adapter also includes three fixed tabs before the
 * category tabs.
 */
public class ShopPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Must not be null, because getCount() calls size() without a check.
     */
    private List<SeasonCategory> categories;
    protected Context context;

    public ShopPagerAdapter(Context context, FragmentManager fm, List<SeasonCategory> categories) {
        super(fm);
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // Three fixed tabs are included before the category tabs
        return this.categories.size() + 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 are the fixed tabs. From 3 on, position - 3 indexes categories; for
        // example, position 5 shows categories.get(2).
        if (position == 0) { // Tab 1
            // The first tab passes no category id and true, unlike the category tabs, which pass
            // false.
            return CategoryTabFragment.newInstance(null, true);
        } else if ( position == 1) {
            return CategoryTabFragment2.newInstance();
        } else if ( position == 2) {
            return new CategoryTabFragment3();
        } else {
            return CategoryTabFragment.newInstance(this.categories.get(position - 3).getId(), false);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // toUpperCase() uses the default locale, so tab titles follow the device language
            // rules.
            return context.getString(R.string.shopFragment_tabTitleBrivaro_new).toUpperCase();
        } else if (position == 1) {
            // Fixed tab for displaying the boutiques
            return context.getString(R.string.shopFragment_tabTitleBoutiques).toUpperCase();
        } else if (position == 2) {
            return context.getString(R.string.shopFragment_tabTitleBrands).toUpperCase();
        } else {
            return this.categories.get(position - 3).getName().toUpperCase();
        }
    }
}
