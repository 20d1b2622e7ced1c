/*
 * Connects the seven views of an order-item row to the fields of GBOrderViewerAdapter.ViewHolder
 * and releases them. The constructor looks each view up by id in the row's root view and assigns
 * it to the matching holder field. unbind then sets every one of those fields back to null,
 * together with the stored holder, so the holder no longer refers to the row's views.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class GBOrderViewerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GBOrderViewerAdapter.ViewHolder target;

    @UiThread
    public GBOrderViewerAdapter$ViewHolder_ViewBinding(GBOrderViewerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once with an exception naming the field if the layout lacks that id
        // or holds a view of another type there.
        target.mThumbImageView = Utils.findRequiredViewAsType(source, R.id.cartItemThumbImageView, "field 'mThumbImageView'", ImageView.class);
        target.mTvItemInfo = Utils.findRequiredViewAsType(source, R.id.idTvItemInfo, "field 'mTvItemInfo'", TextView.class);
        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.idTvItemName, "field 'mTvItemName'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.idTvSize, "field 'mTvSize'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.idTvPrice, "field 'mTvPrice'", TextView.class);
        target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.idTvOriginalPrice, "field 'mTvOriginalPrice'", TextView.class);
        target.mTvReturnStatus = Utils.findRequiredViewAsType(source, R.id.idTvReturnStatus, "field 'mTvReturnStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GBOrderViewerAdapter.ViewHolder target = this.target;
        // target is cleared after the first unbind, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbImageView = null;
        target.mTvItemInfo = null;
        target.mTvItemName = null;
        target.mTvSize = null;
        target.mTvPrice = null;
        target.mTvOriginalPrice = null;
        target.mTvReturnStatus = null;
    }
}
