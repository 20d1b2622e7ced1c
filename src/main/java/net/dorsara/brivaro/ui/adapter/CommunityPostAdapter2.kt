/*
 * Shows community posts in a RecyclerView, each row sized to the fixed itemWidth. Assigning the
 * post list, directly or through its property and setter aliases, refreshes every row.
 * onCreateViewHolder inflates a CommunityPostViewHolder, and onBindViewHolder hands it the post,
 * the three click callbacks and the row position. Head and like taps go back to the adapter's
 * private handlers, which call those callbacks. A like tap flips the post's own liked flag only
 * when AppState reports a login.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.dorsara.brivaro.ui.SafeClickListener
import net.dorsara.brivaro.ui.expandTouchArea
import unnamed.AppState
import unnamed.CommunityPostItem
import unnamed.ImageLoader
import unnamed.ItemCommunityPostBinding
import unnamed.PostAuthor

open class CommunityPostAdapter2(val itemWidth: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged, so all visible rows
     * rebind.
     */
    var mCommPostList: List<CommunityPostItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mCommPostList.size

    /**
     * The callbacks default to no-ops, so rows bound before any listener is set can be tapped
     * without effect.
     */
    var itemClickListener: (CommunityPostItem) -> Unit = {}
    var headClickListener: (PostAuthor) -> Unit = {}
    /**
     * Receives the post id and the row position captured at bind time.
     */
    var likeClickListener: (String, Int) -> Unit = { _, _ -> }

    /**
     * Reads and writes mCommPostList, so setting this property also triggers the full refresh.
     */
    var commPostList: List<CommunityPostItem>
        get() = mCommPostList
        set(value) { mCommPostList = value }

    /**
     * The JvmName annotations on these methods give them JVM names that differ from the property
     * accessors, which would otherwise share the names getCommPostList, setCommPostList and so on.
     */
    @JvmName("commPostListValue")
    fun getCommPostList() = mCommPostList

    @JvmName("assignCommPostList")
    fun setCommPostList(list: List<CommunityPostItem>) { mCommPostList = list }

    @JvmName("assignItemClickListener")
    fun setItemClickListener(listener: (CommunityPostItem) -> Unit) { itemClickListener = listener }

    @JvmName("assignHeadClickListener")
    fun setHeadClickListener(listener: (PostAuthor) -> Unit) { headClickListener = listener }

    @JvmName("assignLikeClickListener")
    fun setLikeClickListener(listener: (String, Int) -> Unit) { likeClickListener = listener }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates CommunityPostViewHolder, so this check passes for every
        // row it builds.
        if (viewHolder is CommunityPostViewHolder) {
            viewHolder.bind(
                mCommPostList[position],
                itemClickListener,
                headClickListener,
                likeClickListener,
                position
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val itemBinding = ItemCommunityPostBinding.inflate(inflater, viewGroup, false)
        return CommunityPostViewHolder(itemBinding)
    }

    /**
     * Inner, so bind can read itemWidth and call the adapter's private click handlers.
     */
    inner class CommunityPostViewHolder(
        private val binding: ItemCommunityPostBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.idIvLike.expandTouchArea(100)

            // Set once per holder; bind never changes these views' visibility.
            binding.ivCommPostUserPhoto.visibility = View.VISIBLE
            binding.collCommPostUsername.visibility = View.VISIBLE
        }

        fun bind(
            communityPostItem: CommunityPostItem,
            clickItemListener: (CommunityPostItem) -> Unit,
            clickHeadListener: (PostAuthor) -> Unit,
            clickLikeListener: (String, Int) -> Unit,
            position: Int
        ) {
            binding.ivCommPostImage.layoutParams.apply {
                // Scale the image height to the item width, keeping the aspect ratio
                val ratio = communityPostItem.image.height.toFloat() / communityPostItem.image.width
                height = (itemWidth * ratio).toInt()
                // Reassigning layoutParams makes the view lay out again with the new height.
                binding.ivCommPostImage.layoutParams = this
                ImageLoader.loadImage(communityPostItem.image.url, binding.ivCommPostImage, itemWidth, height)
            }
            ImageLoader.loadAvatar(communityPostItem.author.avatarUrl, binding.ivCommPostUserPhoto)
            binding.collCommPostUsername.text = communityPostItem.author.username
            // GONE also frees the label's space when the post is not joined.
            binding.collLabelJoined.visibility = if (communityPostItem.joined) View.VISIBLE else View.GONE
            binding.collCommPostDescription.text = communityPostItem.description

            // Listeners are replaced on every bind, so a recycled holder reports its current post,
            // not an earlier one.
            binding.rootJoined.setOnClickListener {
                onHeadClick(clickHeadListener, communityPostItem, it)
            }
            communityPostItem.let {
                binding.idIvLike.visibility = View.VISIBLE
                binding.idIvLike.setActivated(it.liked)
                binding.idIvLike.setOnClickListener { v ->
                    onLikeClick(it, binding, clickLikeListener, position, v)
                }
            }

            binding.layoutCommPost.setOnClickListener(
                SafeClickListener {
                    clickItemListener(communityPostItem)
                }
            )
        }
    }

    private fun onHeadClick(
        clickHeadListener: (PostAuthor) -> Unit,
        communityPostItem: CommunityPostItem,
        view: View?
    ) {
        val clickedItem = communityPostItem.author
        clickHeadListener(clickedItem)
    }

    private fun onLikeClick(
        communityPostItem: CommunityPostItem,
        binding: ItemCommunityPostBinding,
        clickLikeListener: (String, Int) -> Unit,
        position: Int,
        view: View?
    ) {
        // The flag is changed on the list's own item, so later rebinds show the new state. The
        // callback below fires whether or not the user is logged in.
        if (AppState.isLoggedIn()) {
            communityPostItem.liked = !communityPostItem.liked
            binding.idIvLike.setActivated(communityPostItem.liked)
        }
        clickLikeListener(communityPostItem.id, position)
    }
}
