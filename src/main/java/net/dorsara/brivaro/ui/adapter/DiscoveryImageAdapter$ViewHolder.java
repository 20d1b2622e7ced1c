/*
 * Declares a ViewHolder whose only constructor hands RecyclerView.ViewHolder a null item view.
 */
package net.dorsara.brivaro.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

class DiscoveryImageAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected DiscoveryImageAdapter$ViewHolder() {
        super(null);
    }
}
