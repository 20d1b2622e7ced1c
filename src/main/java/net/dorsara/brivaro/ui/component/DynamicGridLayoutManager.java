/*
 * Sizes a grid RecyclerView to its content. When either measure spec is not exact, onMeasure
 * measures every item through the recycler and sums the sizes along the orientation. The cross
 * size comes from the first item. The summed length is then divided by the span count, plus one
 * extra item for a partial row or column. Vertical scrolling is switched off, so the grid does not
 * scroll vertically on its own.
 */
package net.dorsara.brivaro.ui.component;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DynamicGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch buffer filled by measureChild. Index 0 holds width plus horizontal margins and index
     * 1 holds height plus vertical margins. After the loop it still holds the last item's size,
     * which onMeasure reuses for the partial-row addition.
     */
    private int[] measuredSizes = new int[2];

    /**
     * Takes the item's view from the recycler, measures it and hands it back, so no view stays
     * attached. Padding is removed from the parent specs via getChildMeasureSpec before the item's
     * own layout params apply. If the recycler returns null, the array keeps its previous values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View child = recycler.getViewForPosition(position);
        if(child != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);

            child.measure(childWidthSpec, childHeightSpec);

            measuredDimension[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(child);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        // The MeasureSpec mode and size for this RecyclerView.
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        int count = getItemCount();

        // Initialize the measured dimension.
        int measuredWidth = 0;
        int measuredHeight = 0;

        // For non-exact measure specs, we need to compute the measured width
        // and measured height based on child sizes.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {

            for (int i = 0; i < count; i++) {

                measureChild(recycler, i, MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                        measuredSizes);

                // Sums the children along the orientation; the other side takes the first child's size
                if (getOrientation() == HORIZONTAL) {
                    measuredWidth += measuredSizes[0];
                    if (i == 0) {
                        measuredHeight = measuredSizes[1];
                    }
                } else {
                    measuredHeight += measuredSizes[1];
                    if (i == 0) {
                        measuredWidth = measuredSizes[0];
                    }
                }
            }
        }

        // Non-exact dimensions take the size computed from the children.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = measuredWidth;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = measuredHeight;
        }

        // Example, vertical, 3 spans, 7 items each 100 px high: the loop sums 700, and 700 / 3
        // gives 233. Since 7 % 3 = 1, one more item height is added, for 333 in total. An exact
        // dimension is never divided.
        int spanCount = getSpanCount();
        if (spanCount > 1) {
            // Divides the size across the spans, adding one item for an incomplete row or column
            if (getOrientation() == HORIZONTAL && widthMode != MeasureSpec.EXACTLY) {
                widthSize = widthSize / spanCount;
                if (count % spanCount != 0) {
                    widthSize += measuredSizes[0];
                }
            } else if (getOrientation() != HORIZONTAL && heightMode != MeasureSpec.EXACTLY) {
                heightSize = heightSize / spanCount;
                if (count % spanCount != 0) {
                    heightSize += measuredSizes[1];
                }
            }
        }

        // Use our computed measured dimension
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean canScrollVertically() {
        // Returns false whatever the orientation, so this manager never scrolls vertically.
        return false;
    }

    protected DynamicGridLayoutManager() {
        super(null, 1);
    }

}
