/*
 * Callback contract for adjusting a RecyclerView child's appearance from its selection state.
 */
package brivaro.dorsara.net.kollectinar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface PageTransformer {
    void transformPage(View view, boolean selected, RecyclerView parent);
}
