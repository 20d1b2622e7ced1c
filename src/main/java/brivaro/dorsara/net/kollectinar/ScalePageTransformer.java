/*
 * Shrinks each page by its distance from the parent's horizontal centre and dims pages that are
 * not selected.
 */
package brivaro.dorsara.net.kollectinar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScalePageTransformer implements PageTransformer {
    private float distanceScale = 0.001f;

    @Override
    public void transformPage(View view, boolean selected, RecyclerView parent) {
        int parentWidth = parent.getWidth();
        int childWidth = view.getWidth();
        float childX = view.getX();
        float childMiddle = childWidth / 2f;
        float middle = parentWidth / 2f;
        // Scale drops by 0.001 per pixel between the child and parent centres. For example, a
        // parent 1080 wide and a child 400 wide at x 740 give a centre of 940, a distance of 400
        // and a scale of 0.6.
        float scale = 1f - distanceScale * Math.abs(middle - childMiddle - childX);
        view.setScaleX(scale);
        view.setScaleY(scale);

        if (!selected) {
            view.setAlpha(0.5f);
        } else {
            view.setAlpha(1f);
        }
    }
}
