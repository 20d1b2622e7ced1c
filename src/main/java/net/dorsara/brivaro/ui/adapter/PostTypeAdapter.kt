/*
 * Extends the community post adapter with two full-width rows, a post type selector and an empty
 * state, both driven by placeholder entries in commPostList. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the two extra kinds, and onBindViewHolder fills them from postType,
 * position, title and message. Every other type falls through to the parent adapter. Changing
 * postType notifies a full rebind, while the other three fields take effect only at the next bind.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.component.PostType
import unnamed.ItemEmptyStateBinding
import unnamed.ItemPostTypeBinding

/** {@link RecyclerView.Adapter Adapter} for showing three view types:
 *  <ul><li>Post type view
 *      <li>Empty state view
 *      <li>Posts, handled by the parent adapter **/
class PostTypeAdapter(
    spanCount: Int,
    // Handles clicks on the post type button
    private val onSelectedPostTypeClicked: View.OnClickListener
) : CommunityPostAdapter2(spanCount) {

    // Set post type
    var postType: PostType = PostType.PublishedType
        set(value) {
            field = value
            // Notify change
            notifyDataSetChanged()
        }

    /**
     * This is not an adapter position. It is passed as the top drawable resource of the
     * empty-state title, where 0 shows no drawable.
     */
    var position = 0
    var title = ""
    var message = ""

    /**
     * The property setters already take the JVM names setPostType, setPosition, setTitle and
     * setMessage. These functions are therefore exported under assign names to avoid a signature
     * clash.
     */
    @JvmName("assignPostType")
    fun setPostType(value: PostType) { postType = value }

    @JvmName("assignPosition")
    fun setPosition(value: Int) { position = value }

    @JvmName("assignTitle")
    fun setTitle(value: String) { title = value }

    @JvmName("assignMessage")
    fun setMessage(value: String) { message = value }

    override fun getItemCount(): Int {
        // The count includes the placeholder entries, so each placeholder occupies a row of its
        // own.
        return commPostList.count()
    }

    override fun getItemViewType(position: Int): Int {
        // Example: placeholder, post, post, placeholder gives types 0, 2, 2, 1. A list holding
        // only one placeholder shows just the empty state.
        return when (commPostList[position].id) {
            // An item with an empty string is a placeholder: post type view, or empty state view when it is the last one
            "" -> if (position != commPostList.count() - 1) { 0 /* post type */ } else { 1 /* empty state */ }
            else -> 2 /* post */
        }
    }

    /**
     * The empty-state branch reads this.position because the parameter named position shadows the
     * field.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is PostTypeViewHolder -> viewHolder.bindPostType(postType)
            is EmptyStateViewHolder -> viewHolder.bindEmptyState(this.position, title, message)
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 0 and 1, including the post type 2, is created by the parent
        // adapter.
        when (viewType) {
            0 -> {
                val binding = ItemPostTypeBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return PostTypeViewHolder(binding)
            }
            1 -> {
                val binding = ItemEmptyStateBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return EmptyStateViewHolder(binding)
            }
            else -> return super.onCreateViewHolder(viewGroup, viewType)
        }
    }

    inner class PostTypeViewHolder(
        private val binding: ItemPostTypeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This runs once per holder, so the hidden secondary view and the button background
         * persist across rebinds.
         */
        init {
            binding.secondaryView.visibility = View.GONE
            binding.postTypeButton.setBackgroundResource(R.drawable.button_frame_with_radius)
        }

        /**
         * The cast requires a StaggeredGridLayoutManager and throws under any other layout
         * manager. Full span makes the row cover all columns.
         */
        fun bindPostType(postType: PostType) {
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).run { isFullSpan = true }
            binding.postTypeTitle.text = postType.getDialogTitle()
            binding.postTypeTitle.text = postType.getDialogTitle()
            binding.postTypeButton.setOnClickListener(onSelectedPostTypeClicked)
        }
    }

    inner class EmptyStateViewHolder(
        private val binding: ItemEmptyStateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindEmptyState(position: Int, title: String, message: String) {
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).run { isFullSpan = true }
            binding.emptyStateTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, position, 0, 0)
            binding.emptyStateTitle.text = title
            binding.emptyStateMessage.text = message
        }
    }

    companion object
}
