/*
 * Shows a three-step guide in a ViewPager, with a separate layout for each step. instantiateItem
 * inflates the layout for its position and fills in the title and description from guideBox.steps
 * at the same index. Only on the third page does it look for the begin button and attach
 * nextClickListener to it. Each page view is added to the container and is also returned as its
 * own key, so destroyItem and isViewFromObject can work on that same view.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import net.dorsara.brivaro.R;

import unnamed.UiState;

public class GuideBoxPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private UiState guideBox;
    private View.OnClickListener nextClickListener;

    public GuideBoxPagerAdapter(
            Context context,
            UiState guideBox,
            View.OnClickListener nextClickListener) {
        this.context = context;
        this.guideBox = guideBox;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.nextClickListener = nextClickListener;
    }

    /**
     * Binds the description and title of a Guide Box step in the
     * view.
     */
    private void bindStepDescription(View view, int step) {
        // An empty or null steps list leaves the layout's own text in place. A non-empty list must
        // hold an entry for every page index that is bound. For example, a list of two entries
        // throws when page 2 is bound.
        if (guideBox.steps != null && guideBox.steps.size() > 0) {
            TextView titleView = view.findViewById(R.id.idGBDescriptionTitle);
            // A layout without one of these ids simply keeps that field unset.
            if (titleView != null) titleView.setText(guideBox.steps.get(step).title);
            TextView contentView = view.findViewById(R.id.idGBDescription);
            if (contentView != null) contentView.setText(guideBox.steps.get(step).description);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ViewGroup) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = null;
        switch (position) {
            case 0: // Step 1
                itemView = inflater.inflate(R.layout.fragment_gbox_step_1, container, false);
                bindStepDescription(itemView, 0);
                break;
            case 1: // Step 2
                itemView = inflater.inflate(R.layout.fragment_gbox_step_2, container, false);
                bindStepDescription(itemView, 1);
                break;
            case 2: // Step 3
                itemView = inflater.inflate(R.layout.fragment_gbox_step_3, container, false);
                bindStepDescription(itemView, 2);
                // Only the third step wires a button to the caller's listener, so the guide can
                // only be left from that page.
                View startButtonView = itemView.findViewById(R.id.influencerBox_BeginButton);
                if (startButtonView != null) startButtonView.setOnClickListener(nextClickListener);
                break;
            default:
                break;
        }
        // itemView stays null only for positions outside 0 to 2, which getCount never produces. In
        // that case nothing is added and null is returned.
        if (itemView != null) container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ViewGroup) object);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
