/*
 * Lists Style entries as fixed-width cards that share one click listener. Each card's tag holds
 * its style's user name, so the listener can tell which card was tapped.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import unnamed.ItemStyleWeLoveBinding
import unnamed.Style

class StyleWeLoveAdapter(
    private val width: Int,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<StyleWeLoveAdapter.StyleViewHolder>() {

    /**
     * Every assignment, even of the same list, redraws all rows.
     */
    var data: List<Style> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StyleViewHolder(
        ItemStyleWeLoveBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        width,
        clickListener
    )

    override fun getItemCount() = data.size

    /**
     * Width and listener are applied once at creation, and bind only changes the content.
     */
    inner class StyleViewHolder(
        private val binding: ItemStyleWeLoveBinding,
        width: Int,
        clickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.apply {
                layoutParams.width = width
                setOnClickListener(clickListener)
            }
        }

        fun bind(styleWeLove: Style) {
            binding.styleCover.bind(
                styleWeLove.cover,
                styleWeLove.plan,
                styleWeLove.isOfficial
            )
            binding.displayName.text = styleWeLove.displayName
            // For example, user name abc is shown as "@abc".
            binding.userName.text = "@${styleWeLove.userName}"
            // The plain user name without "@" is what onStoreClick receives through the tag.
            itemView.tag = styleWeLove.userName
        }
    }
}
