package net.dorsara.brivaro.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.ui.fragment.CategoryFragment;

import unnamed.SeasonCategory;

/**
 * Adapter for creating fragments based on each selected category inside the categories
 *  fragment container.
 */
public class CategoryPagerAdapter extends FragmentStateAdapter {

    private List<SeasonCategory> categories;

    // First item id of the current category set; ids never repeat across sets.
    private long idBase = 0;

    public CategoryPagerAdapter(FragmentActivity fa) {
        super(fa);
        // Starts empty, so there are no pages until setCategories() is called.
        this.categories = new ArrayList<>();
    }

    /**
     * Updates the adapter's categories with a new list of categories.
     */
    public void setCategories(List<SeasonCategory> categories) {
        // The entries are copied into this adapter's own list, so later changes to the caller's
        // list do not affect the pages. A null argument throws in addAll.
        idBase += this.categories.size();
        this.categories.clear();
        this.categories.addAll(categories);
        // Full refresh, because the whole category set may have changed.
        notifyDataSetChanged();
    }

    /**
     * Returns a CategoryFragment instance for the supplied position,
     * an instance of this fragment represents a category.
     */
    @NonNull @Override
    public Fragment createFragment(int position) {
        // The position indexes the copied list.
        return CategoryFragment.newInstance(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return (categories != null) ? categories.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return idBase + position;
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemId >= idBase && itemId < idBase + getItemCount();
    }
}
