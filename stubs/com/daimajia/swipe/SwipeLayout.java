// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), which no served registry
// holds: a row whose actions are revealed by a sideways swipe. Only what the app calls is here.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closes the row: scrolls the revealed actions back out of sight. */
    public void l() {
        scrollTo(0, 0);
    }
}
