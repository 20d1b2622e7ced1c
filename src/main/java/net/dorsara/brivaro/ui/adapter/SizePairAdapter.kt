/*
 * Lays out a flat list of PickItemResponse items two per row, left and right. Taps on an item's
 * size area are reported through the onUpdateSizeListener lambda together with the row position.
 * onBindViewHolder maps row n to items 2n and 2n+1, and the holder hides either half when its item
 * is missing. The list is taken once at construction.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import unnamed.ImageLoader
import unnamed.ItemPickForMeBinding
import unnamed.PickItemResponse

class SizePairAdapter(
    private val pickedItems: List<PickItemResponse>,
    private val onUpdateSizeListener: (PickItemResponse, Int) -> Unit
) : RecyclerView.Adapter<SizePairAdapter.SizePairViewHolder>() {

    override fun getItemCount(): Int {
        // Rounds the half up: 5 items give 2 + 1 = 3 rows, and 4 items give 2.
        return if (pickedItems.size % 2 == 0) pickedItems.size / 2 else (pickedItems.size / 2) + 1
    }

    override fun onBindViewHolder(holder: SizePairViewHolder, position: Int) {
        val leftIndex = position * 2
        val rightIndex = leftIndex + 1
        // getOrNull turns an index past the end into null. With 5 items, row 2 asks for indexes 4
        // and 5 and gets only a left item.
        val left = pickedItems.getOrNull(leftIndex)
        val right = pickedItems.getOrNull(rightIndex)
        holder.bind(left, right, position, onUpdateSizeListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizePairViewHolder {
        val binding = ItemPickForMeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SizePairViewHolder(binding)
    }

    class SizePairViewHolder(
        private val binding: ItemPickForMeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            left: PickItemResponse?,
            right: PickItemResponse?,
            position: Int,
            onSizeListener: ((PickItemResponse, Int) -> Unit)
        ) {
            // Hidden first so a recycled row shows this half only when the current bind has an
            // item for it.
            binding.leftItemLayout.visibility = View.GONE
            if (left != null) {
                binding.leftItemLayout.visibility = View.VISIBLE
                binding.leftItemInfo.text = left.name
                binding.leftSize.text = left.selectedSizeName
                // Items with no sizes get the listener cleared, so a reused row does not keep the
                // previous item's handler.
                if (left.sizes.size > 0) {
                    binding.leftSizeLayout.setOnClickListener {
                        // Passes the row position, not the item index; the left item's index is 2
                        // * position.
                        onSizeListener.invoke(left, position)
                    }
                } else {
                    binding.leftSizeLayout.setOnClickListener(null)
                }
                ImageLoader.loadThumbnail(left.thumb, binding.leftPickItemThumb)
            }
            binding.rightItemLayout.visibility = View.GONE
            if (right != null) {
                binding.rightItemLayout.visibility = View.VISIBLE
                binding.rightItemInfo.text = right.name
                binding.rightSize.text = right.selectedSizeName
                if (right.sizes.size > 0) {
                    binding.rightSizeLayout.setOnClickListener {
                        // The right item's index is 2 * position + 1, but the callback still
                        // receives the row position.
                        onSizeListener.invoke(right, position)
                    }
                } else {
                    binding.rightSizeLayout.setOnClickListener(null)
                }
                ImageLoader.loadThumbnail(right.thumb, binding.rightPickItemThumb)
            }
        }
    }
}
