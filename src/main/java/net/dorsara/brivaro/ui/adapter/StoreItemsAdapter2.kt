/*
 * Reuses StoreItemsAdapter and fixes the width of every store item holder it creates to itemWidth.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StoreItemsAdapter2(
    private val itemWidth: Int,
    storeItemsListener: StoreItemsAdapter.StoreItemsListener,
    isCompact: Boolean = false
) : StoreItemsAdapter(storeItemsListener, false, true, isCompact) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Other holder types from the base class keep the width their layout gives them.
        if (holder is StoreItemsAdapter.StoreItemHolder) {
            holder.itemView.layoutParams.width = itemWidth
        }
        return holder
    }
}
