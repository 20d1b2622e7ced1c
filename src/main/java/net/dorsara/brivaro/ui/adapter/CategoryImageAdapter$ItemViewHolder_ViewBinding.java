/*
 * Connects a CategoryImageAdapter.ItemViewHolder to the views of its row layout. The constructor
 * finds each required view by id, casts it where needed and stores it on the holder. For the
 * thumbnail, the indicator image and the hashtag text it also attaches listeners that call the
 * holder's handler methods. Those three views are kept in fields so that unbind can detach the
 * listeners. unbind clears every view field on the holder and may run only once.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class CategoryImageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private CategoryImageAdapter.ItemViewHolder target;

    /**
     * Kept so unbind can remove both the click and the long-click listener from this view.
     */
    private View thumbImageView;

    private View xperienceView;

    private View hashTagView;

    @UiThread
    public CategoryImageAdapter$ItemViewHolder_ViewBinding(final CategoryImageAdapter.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the layout lacks this id, and the description string names the
        // field and both handler methods in the error message.
        view = Utils.findRequiredView(source, R.id.storeItem_thumbImageView, "field 'mThumbImageView', method 'onThumbImageViewClick', and method 'onThumbImageViewLongClick'");
        target.mThumbImageView = Utils.castView(view, R.id.storeItem_thumbImageView, "field 'mThumbImageView'", ImageView.class);
        thumbImageView = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThumbImageViewClick(v);
            }
        });
        // The handler's boolean is passed through unchanged; returning true consumes the long
        // press, so no normal click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onThumbImageViewLongClick(v);
            }
        });
        // Views with no handler are found and cast in one call and are not kept in this class,
        // because unbind has no listener to remove from them.
        target.mTvSoldOut = Utils.findRequiredViewAsType(source, R.id.idTvSoldOut, "field 'mTvSoldOut'", TextView.class);
        view = Utils.findRequiredView(source, R.id.idXperience, "field 'mARXperience' and method 'onXperienceClick'");
        target.mARXperience = Utils.castView(view, R.id.idXperience, "field 'mARXperience'", ImageView.class);
        xperienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onXperienceClick(v);
            }
        });
        target.preOrderLabelTextView = Utils.findRequiredViewAsType(source, R.id.preOrderLabelTextView, "field 'preOrderLabelTextView'", TextView.class);
        // The divider fields are typed as plain View, so no cast is needed.
        target.mDividerVerticalView = Utils.findRequiredView(source, R.id.storeItem_dividerVerticalView, "field 'mDividerVerticalView'");
        target.mDividerVerticalTopView = Utils.findRequiredView(source, R.id.storeItem_dividerVerticalTopView, "field 'mDividerVerticalTopView'");
        target.mDividerVerticalBottomView = Utils.findRequiredView(source, R.id.storeItem_dividerVerticalBottomView, "field 'mDividerVerticalBottomView'");
        target.mDividerHorizonalRightView = Utils.findRequiredView(source, R.id.storeItem_dividerHorizontalRightView, "field 'mDividerHorizonalRightView'");
        target.mDividerHorizonalLeftView = Utils.findRequiredView(source, R.id.storeItem_dividerHorizontalLeftView, "field 'mDividerHorizonalLeftView'");
        view = Utils.findRequiredView(source, R.id.ivDiscoveryItemHashTag, "field 'mDiscoveryTextView' and method 'onDiscoveryItemHashTagClick'");
        target.mDiscoveryTextView = Utils.castView(view, R.id.ivDiscoveryItemHashTag, "field 'mDiscoveryTextView'", TextView.class);
        hashTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDiscoveryItemHashTagClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryImageAdapter.ItemViewHolder target = this.target;
        // A second unbind fails here instead of running into null views further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbImageView = null;
        target.mTvSoldOut = null;
        target.mARXperience = null;
        target.preOrderLabelTextView = null;
        target.mDividerVerticalView = null;
        target.mDividerVerticalTopView = null;
        target.mDividerVerticalBottomView = null;
        target.mDividerHorizonalRightView = null;
        target.mDividerHorizonalLeftView = null;
        target.mDiscoveryTextView = null;

        // Clearing the listeners drops the anonymous listener objects, and with them their
        // captured reference to the holder.
        thumbImageView.setOnClickListener(null);
        thumbImageView.setOnLongClickListener(null);
        thumbImageView = null;
        xperienceView.setOnClickListener(null);
        xperienceView = null;
        hashTagView.setOnClickListener(null);
        hashTagView = null;
    }
}
