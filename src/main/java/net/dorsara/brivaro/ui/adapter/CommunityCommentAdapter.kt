/*
 * Shows a post's comments in a RecyclerView, one row per main comment, with that comment's loaded
 * replies stacked beneath it. The screen sets the list and four click callbacks, and
 * onBindViewHolder passes the current callbacks into CommentViewHolder.bind. bind fills the row
 * and inflates one reply view for each loaded reply. A like click only reports the comment id and
 * its position through clickLikeListener. The screen then calls updateLike or toggleLike, which
 * flips the liked flag and the count on the model and rebinds that row.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.ActivityExtras
import net.dorsara.brivaro.util.CountFormatter
import net.dorsara.brivaro.util.TimeUtils
import unnamed.Comment
import unnamed.ImageLoader
import unnamed.ItemCommunityCommentBinding
import unnamed.ItemSecondCommentBinding
import unnamed.Reply
import unnamed.User

class CommunityCommentAdapter : RecyclerView.Adapter<CommunityCommentAdapter.CommentViewHolder>() {

    /**
     * Any assignment calls notifyDataSetChanged, even of the same list. Changing fields of
     * comments already in the list does not, which is why toggleLike notifies the row itself.
     */
    var mMainComments: List<Comment> by Delegates.observable(emptyList()) {_, _, _ ->
        notifyDataSetChanged()
    }
    var clickViewMainCommentListener: (Comment) -> Unit = {}
    var clickView2ndCommentListener: (Comment) -> Unit = {}
    var clickHeadListener: (User) -> Unit = {}
    /**
     * Receives the id of the liked comment or reply, the row position, and the reply index, or -1
     * for the main comment.
     */
    var clickLikeListener: (String, Int, Int) -> Unit = { _, _, _ -> }

    // The post detail screen's names for the listeners and the list.
    fun setOnReplyClickListener(listener: (Comment) -> Unit) { clickViewMainCommentListener = listener }
    fun setOnMoreRepliesClickListener(listener: (Comment) -> Unit) { clickView2ndCommentListener = listener }
    fun setOnLikeClickListener(listener: (String, Int, Int) -> Unit) { clickLikeListener = listener }
    fun setOnUserClickListener(listener: (User) -> Unit) { clickHeadListener = listener }
    fun setComments(comments: List<Comment>) { mMainComments = comments }
    fun updateLike(position: Int, subIndex: Int) = toggleLike(position, subIndex)

    /**
     * The callbacks are read on every bind, so a listener set later reaches a row only once that
     * row is bound again.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(mMainComments[position],
                    position,
                    clickViewMainCommentListener,
                    clickView2ndCommentListener,
                    clickHeadListener,
                    clickLikeListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): CommentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCommunityCommentBinding.inflate(inflater, parent, false)
        return CommentViewHolder(binding)
    }

    override fun getItemCount() = mMainComments.size

    // A negative subIndex targets the main comment, otherwise the reply at that index.
    fun toggleLike(position: Int, subIndex: Int) {

        // The count is changed from the old liked flag before the flag flips. Likes 5 and not
        // liked becomes 6 and liked, and a second call returns it to 5 and not liked.
        if (subIndex < 0) {

            val mainComment = mMainComments[position]

            mainComment.likes = (mainComment.likes + if (!mainComment.liked) 1 else -1)
            mainComment.liked = !mainComment.liked

        } else {

            val subComment: Reply = mMainComments[position].replies[subIndex]
            subComment.likes = (subComment.likes + if (!subComment.liked) 1 else -1)
            subComment.liked = !subComment.liked
        }

        // Rebinds the whole row, so the reply views are rebuilt as well and show a reply's new
        // like state.
        notifyItemChanged(position)
    }

    /**
     * Holds one main-comment row. The reply container is rebuilt on every bind, while the enlarged
     * touch areas are set up once per holder.
     */
    inner class CommentViewHolder(private val binding: ItemCommunityCommentBinding)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            // Done in init rather than in bind, so the click areas are expanded only once for each
            // recycled holder.
            ActivityExtras.expandClickArea(binding.idIvLike, 100)
            ActivityExtras.expandClickArea(binding.idClMore2ndComments, 100)
        }

        private fun createSecondCommentView(index: Int,
                                            reply: Reply,
                                            clickHeadListener: (User) -> Unit,
                                            clickLikeListener: (String, Int, Int) -> Unit): View {

            // Inflated without a parent; the view gets its layout params when bind adds it to the
            // reply container.
            val subBinding = ItemSecondCommentBinding.inflate(LayoutInflater.from(itemView.context), null, false)

            ImageLoader.loadAvatar(reply.user.avatarUrl, subBinding.idIv2ndHead)
            subBinding.idIv2ndHead.setOnClickListener { clickHeadListener(reply.user) }

            subBinding.idTv2ndUserName.text = reply.user.name
            subBinding.idTv2ndDate.text = TimeUtils.formatTimestamp(reply.date.toLong(), "MMM dd, yyyy").toString()
            subBinding.idTv2ndComment.text = reply.description

            subBinding.idIv2ndLike.isActivated = reply.liked
            ActivityExtras.expandClickArea(subBinding.idIv2ndLike, 100)
            // The reply's index in comment.replies is passed as the sub index, which toggleLike
            // uses to find the same reply.
            subBinding.idIv2ndLike.setOnClickListener { clickLikeListener(reply.id, position, index) }

            subBinding.idTv2ndLikeCount.text = CountFormatter.formatCount(reply.likes)

            return subBinding.root
        }

        fun bind(comment: Comment,
                 position: Int,
                 clickViewMainCommentListener: (Comment) -> Unit,
                 clickView2ndCommentListener: (Comment) -> Unit,
                 clickHeadListener: (User) -> Unit,
                 clickLikeListener: (String, Int, Int) -> Unit) {

            // Writes the adapter position onto the model on each bind, so it holds the position
            // where the comment was last shown.
            comment.index = position

            binding.idClMainComment.setOnClickListener { clickViewMainCommentListener(comment) }

            ImageLoader.loadAvatar(comment.user.avatarUrl, binding.idIvHead)

            binding.idTvUserName.text = comment.user.name
            binding.idTvDate.text = TimeUtils.formatTimestamp(comment.date.toLong(), "MMM dd, yyyy").toString()
            binding.idTvComment.text = comment.description

            binding.idIvLike.isActivated = comment.liked

            binding.idIvHead.setOnClickListener { clickHeadListener(comment.user) }
            binding.idIvLike.setOnClickListener { clickLikeListener(comment.id, position, -1) }
            binding.idTvLikeCount.text = CountFormatter.formatCount(comment.likes)

            // Covers three states. With no replies, both the reply list and the "more" row are
            // hidden. On page 1 or less, only the "more" row shows, with the total reply count. On
            // a later page, the loaded replies show along with a "more" row for the rest.
            if (comment.replyCount > 0) {

                if (comment.page <= 1) {

                    binding.idLl2ndComments.visibility = View.GONE
                    binding.idLl2ndComments.isClickable = false

                    // Each branch hides the loading spinner and shows the arrow and text again,
                    // undoing any loading state a click left on a recycled holder.
                    binding.idLoading2ndComments.visibility = View.INVISIBLE
                    binding.idIvMore2ndComments.visibility = View.VISIBLE
                    binding.idTvMore2ndComments.visibility = View.VISIBLE

                    binding.idClMore2ndComments.visibility = View.VISIBLE
                    binding.idClMore2ndComments.isClickable = true

                    binding.idTvMore2ndComments.text = String.format(itemView.context.getString(R.string.communityeActivity_comment_replys_non_expend), comment.replyCount)

                    // Hands the comment to the screen and switches the row to its loading look at
                    // once; the row returns to normal only when it is bound again.
                    binding.idClMore2ndComments.setOnClickListener {

                        clickView2ndCommentListener(comment)
                        binding.idLoading2ndComments.visibility = View.VISIBLE
                        binding.idIvMore2ndComments.visibility = View.INVISIBLE
                        binding.idTvMore2ndComments.visibility = View.INVISIBLE
                    }
                } else {

                    binding.idLl2ndComments.visibility = View.VISIBLE
                    binding.idLl2ndComments.isClickable = true

                    // For example, 7 replies with 3 loaded leaves 4 for the label. With all 7
                    // loaded the result is 0 and the "more" row is hidden.
                    val remaining = comment.replyCount - comment.replies.size
                    if (remaining <= 0) {

                        binding.idClMore2ndComments.visibility = View.GONE
                        binding.idClMore2ndComments.isClickable = false

                    } else {

                        binding.idLoading2ndComments.visibility = View.INVISIBLE
                        binding.idIvMore2ndComments.visibility = View.VISIBLE
                        binding.idTvMore2ndComments.visibility = View.VISIBLE

                        binding.idClMore2ndComments.visibility = View.VISIBLE
                        binding.idClMore2ndComments.isClickable = true

                        binding.idTvMore2ndComments.text = String.format(itemView.context.getString(R.string.communityeActivity_comment_replys), remaining)
                        binding.idClMore2ndComments.setOnClickListener {

                            clickView2ndCommentListener(comment)
                            binding.idLoading2ndComments.visibility = View.VISIBLE
                            binding.idIvMore2ndComments.visibility = View.INVISIBLE
                            binding.idTvMore2ndComments.visibility = View.INVISIBLE
                        }
                    }
                }

                // Clears the views from the previous bind so a recycled holder does not keep
                // another comment's replies. Replies are added even when the list is hidden on
                // page 1 or less.
                binding.idLl2ndComments.removeAllViewsInLayout()

                comment.replies.forEachIndexed { index, reply ->
                    binding.idLl2ndComments.addView(createSecondCommentView(index, reply, clickHeadListener, clickLikeListener))
                }

            } else {

                binding.idClMore2ndComments.visibility = View.GONE
                binding.idClMore2ndComments.isClickable = false

                binding.idLl2ndComments.visibility = View.GONE
                binding.idLl2ndComments.isClickable = false
            }
        }
    }
}
