/*
 * Finds the discovery image view by id in the row layout and casts it to ImageView. The lookup
 * fails with a message that names the field and its click and long-click handlers if the id is
 * absent.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class DiscoveryImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DiscoveryImageAdapter$ViewHolder target;

    @UiThread
    public DiscoveryImageAdapter$ViewHolder_ViewBinding(final DiscoveryImageAdapter$ViewHolder target, View source) {
        // The description string names the field and both handler methods so that a failed lookup
        // reports them.
        ImageView discoveryImageView = Utils.castView(Utils.findRequiredView(source, R.id.ivDiscoveryItemImage, "field 'mDiscoveryImageView', method 'onDiscoveryItemImageClick', and method 'onDiscoveryItemImageLongClick'"),
                R.id.ivDiscoveryItemImage, "field 'mDiscoveryImageView'", ImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
