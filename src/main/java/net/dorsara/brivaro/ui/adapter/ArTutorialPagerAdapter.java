/*
 * Supplies the four pages of an AR tutorial to a ViewPager. instantiateItem inflates the layout
 * listed for a position and adds it to the container. If the page holds the start button, that
 * button gets the listener passed to the constructor. destroyItem removes the page, and
 * isViewFromObject matches it by identity with the view that instantiateItem returned.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import net.dorsara.brivaro.R;

public class ArTutorialPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Page order follows this array and getCount returns its length, so each layout added here
     * adds a page.
     */
    private int[] layoutIds = new int[] {
            R.layout.fragment_ar_tutorial_one,
            R.layout.fragment_ar_tutorial_two,
            R.layout.fragment_ar_tutorial_three,
            R.layout.fragment_ar_tutorial_four
    };
    private View.OnClickListener clickListener;

    public ArTutorialPagerAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of every tutorial layout must be a ViewGroup, or this cast throws when the
        // pager drops the page.
        container.removeView((ViewGroup) object);
    }

    @Override
    public int getCount() {
        return this.layoutIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(layoutIds[position], container, false);
        if (itemView != null) {
            container.addView(itemView);
            View startButtonView = itemView.findViewById(R.id.ar_guides_let_start);
            if (startButtonView != null) startButtonView.setOnClickListener(this.clickListener);
        }
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ViewGroup) object);
    }
}
