/*
 * A horizontal RecyclerView with a LinearSnapHelper. When a scroll settles, and on each layout
 * until a position has been chosen, the adapter position of the snapped child becomes
 * selectedPosition, and the item listener hears of each change. transformChildren passes each
 * visible child, and whether it is the selected one, to the PageTransformer on every scroll, every
 * layout, every selection change and whenever the transformer is replaced.
 */
package brivaro.dorsara.net.kollectinar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal carousel of the try-on items: the item nearest the centre snaps into it and is the
 * selected one; every child is shaped by the PageTransformer (ScalePageTransformer by default) as
 * it scrolls. OnScrollListener hears scrolls, scroll states and layouts; OnItemSelectedListener
 * the newly centred position.
 */
public class CircleRecyclerView extends RecyclerView {

    public interface OnScrollListener {
        void onScrolled(int dx, int dy);

        void onScrollStateChanged(int newState);

        void onLayoutChanged(int left, int top, int right, int bottom);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private PageTransformer pageTransformer = new ScalePageTransformer();
    private OnScrollListener scrollListener;
    private OnItemSelectedListener itemSelectedListener;
    /**
     * Stays NO_POSITION until a layout finds a snapped child; after that it changes only when a
     * different position settles in the centre.
     */
    private int selectedPosition = NO_POSITION;

    public CircleRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CircleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper centres the nearest child when a scroll stops, and updateSelection uses
        // it to find that child.
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * A null transformer turns transforms off.
     */
    public void setPageTransformer(PageTransformer transformer) {
        this.pageTransformer = transformer;
        transformChildren();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Scrolls position into the centre. */
    public void smoothScrollToCenter(int position) {
        // smoothScrollToPosition only brings the item into view; the final centring is left to the
        // snap helper once scrolling stops.
        smoothScrollToPosition(position);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformChildren();
        if (scrollListener != null) scrollListener.onScrolled(dx, dy);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Selection is read only when scrolling stops, so positions passed during a fling are not
        // reported.
        if (state == SCROLL_STATE_IDLE) updateSelection();
        if (scrollListener != null) scrollListener.onScrollStateChanged(state);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformChildren();
        // Until a selection exists, each layout tries to pick the centred child, so the initially
        // centred item becomes selected once the carousel has children.
        if (selectedPosition == NO_POSITION) updateSelection();
        if (scrollListener != null) scrollListener.onLayoutChanged(l, t, r, b);
    }

    private void updateSelection() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) return;
        View center = snapHelper.findSnapView(layoutManager);
        if (center == null) return;
        int position = getChildAdapterPosition(center);
        // NO_POSITION covers a child that is being removed; an unchanged position triggers no
        // transform and no callback.
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            transformChildren();
            if (itemSelectedListener != null) itemSelectedListener.onItemSelected(position);
        }
    }

    private void transformChildren() {
        if (pageTransformer == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is passed true or false, so a transformer can also reset cells that lost
            // the selection.
            pageTransformer.transformPage(child, getChildAdapterPosition(child) == selectedPosition, this);
        }
    }
}
