/*
 * Thin LinearLayoutManager subclass. Its one-argument constructor defaults to a vertical,
 * non-reversed layout, and the three-argument form passes everything straight to the parent.
 */
package net.dorsara.brivaro.ui.component;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DynamicLinearLayoutManager extends LinearLayoutManager {

    public DynamicLinearLayoutManager(Context context) {
        this(context, LinearLayout.VERTICAL, false);
    }

    public DynamicLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
