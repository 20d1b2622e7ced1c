/*
 * Shows searched inviters with an avatar, the plan name in its plan color, and the username, and
 * passes the tapped inviter to an ItemCallback. The inviter is stored as the row view's tag at
 * bind and read back on click. Because of this, the click listener set once in init always reports
 * the row's current inviter. setResults either replaces or extends the results and redraws all
 * rows.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.util.DisplayUtils
import net.dorsara.brivaro.util.ItemCallback
import unnamed.InviterItemBinding
import unnamed.SearchedInviter

class SearchedInviterAdapter(
    private val itemClickListener: ItemCallback<SearchedInviter>
) : RecyclerView.Adapter<SearchedInviterAdapter.InviterViewHolder>() {

    /**
     * Private, so setResults is the only way the list changes.
     */
    private val results = mutableListOf<SearchedInviter>()

    /**
     * A nested class rather than an inner one, so it gets the callback through its constructor.
     */
    class InviterViewHolder(
        private val binding: InviterItemBinding,
        private val itemClickListener: ItemCallback<SearchedInviter>
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener { onItemClicked(itemClickListener, it) }
        }

        private fun onItemClicked(
            itemClickListener: ItemCallback<SearchedInviter>,
            view: View?
        ) {
            (view?.tag as? SearchedInviter)?.also {
                // Reached only when the tag holds a SearchedInviter; a row whose tag is anything
                // else ignores taps.
                itemClickListener.onItemClick(it)
            }
        }

        fun bind(searchedInviter: SearchedInviter) {
            // The tag is set before the views are filled, and it is the only link the click
            // handler has to the bound inviter.
            itemView.tag = searchedInviter

            binding.avatarView.bind(
                searchedInviter.imageUrl,
                searchedInviter.plan,
                searchedInviter.isVerified)
            binding.planTextView.text = searchedInviter.plan.name
            binding.planTextView.setTextColor(
                searchedInviter.plan.let {
                    DisplayUtils.getPlanColor(itemView.context, it)
                }
            )
            binding.usernameTextView.text = searchedInviter.username
        }
    }

    override fun onBindViewHolder(viewHolder: InviterViewHolder, position: Int) {
        viewHolder.bind(results[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InviterViewHolder =
        LayoutInflater.from(viewGroup.context).let {
            val inflatedView = InviterItemBinding.inflate(it, viewGroup,false)
            InviterViewHolder(inflatedView, itemClickListener)
        }

    override fun getItemCount(): Int = results.size

    /**
     * With clearExisting false the new results are appended. Example: 20 current results plus
     * setResults(next20, false) gives 40 rows; with true the same call gives 20.
     */
    fun setResults(newResults: List<SearchedInviter>, clearExisting: Boolean) {
        if (clearExisting) {
            results.clear()
        }
        results.addAll(newResults)
        // Redraws every row, because the list may have been cleared and refilled.
        notifyDataSetChanged()
    }
}
