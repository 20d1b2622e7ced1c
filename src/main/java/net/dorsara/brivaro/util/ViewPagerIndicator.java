/*
 * Shows a horizontal row of dots that follows a ViewPager's selected page. attachToPager builds
 * one dot per page and registers a single page listener. That listener's selection events move the
 * selected background from the previous dot to the new one. Dot size and margin come from styled
 * attributes. The attribute count is used only for the layout editor preview; at runtime the row
 * stays empty until setPageCount runs.
 */
package net.dorsara.brivaro.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.StyleableAttrs;

public class ViewPagerIndicator extends LinearLayout{

    /**
     * Holds one dot per page and is rebuilt by setPageCount; it is null until that first call.
     */
    private List<ImageView> indicators;
    private int pageCount = 0;
    /**
     * The dot currently drawn as selected, which setSelectedIndex resets before moving the
     * selection.
     */
    private int selectedIndex = 0;
    private int indicatorCount = 0;
    private int indicatorSize = 0;
    private int indicatorMargin = 0;
    /**
     * A single instance, so attachToPager can remove it before adding it; repeated attaches to one
     * pager don't register it twice.
     */
    private PageListener pageChangeListener = new PageListener();

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // TypedArray reads go by position in the attribute array: 0 is the preview count (default
        // 5), 1 the margin and 2 the size (each defaulting to 20 pixels).
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.viewPagerIndicatorAttrs, 0, 0);
        try {
            indicatorCount = ta.getInteger(0, 5);
            indicatorSize = ta.getDimensionPixelSize(2, 20);
            indicatorMargin = ta.getDimensionPixelSize(1, 20);
        } finally {
            ta.recycle();
        }
        // Preview dots appear only in the layout editor and are not added to indicators.
        if(isInEditMode()) {
            addIndicators();
        }
    }

    private void addIndicators() {
        for(int i=0; i<indicatorCount; i++) {
            addView(createIndicatorView());
        }
    }

    private ImageView createIndicatorView() {
        ImageView indicator = new ImageView(getContext());
        // Each dot is an indicatorSize square with indicatorMargin on all four sides, so
        // neighbouring dots sit two margins apart.
        LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        indicator.setLayoutParams(params);
        indicator.setBackgroundResource(R.drawable.indicator_unselected);
        return indicator;
    }

    public void attachToPager(ViewPager viewPager, int pageCount) {
        setPageCount(pageCount);
        viewPager.removeOnPageChangeListener(this.pageChangeListener);
        viewPager.addOnPageChangeListener(this.pageChangeListener);
    }

    /**
     * Rebuilds every dot and selects the first. With 0 or 1 page, the row keeps its space but is
     * invisible.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        selectedIndex = 0;
        removeAllViews();
        setVisibility(pageCount > 1 ? VISIBLE : INVISIBLE);
        indicators = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; ++i) {
            ImageView imageView = createIndicatorView();
            indicators.add(imageView);
            addView(imageView);
        }
        // With 0 pages the range check rejects index 0, so the empty list is never read.
        setSelectedIndex(selectedIndex);
    }

    /**
     * Out-of-range indexes are ignored. The old dot is reset before the new one is set, so
     * selecting the same index twice leaves it selected; moving from 1 to 3 unselects dot 1 and
     * selects dot 3.
     */
    public void setSelectedIndex(int selectedIndex) {
        if(selectedIndex < 0 || selectedIndex > pageCount - 1) {
            return;
        }
        indicators.get(this.selectedIndex).setBackgroundResource(R.drawable.indicator_unselected);
        indicators.get(selectedIndex).setBackgroundResource(R.drawable.indicator_selected);
        this.selectedIndex = selectedIndex;
    }

    /**
     * Only page selection is used; scroll and scroll-state events are ignored.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setSelectedIndex(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
