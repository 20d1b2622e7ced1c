/*
 * Shows one community post, with a looping media pager, a strip of linked items, its comments with
 * paged replies, like and follow controls, and owner or report actions. onCreate reads the post
 * type and starts loading; the base class then calls setupContent and observeViewModel, and every
 * view-model result is applied to the views through the observers. Each reload of post and
 * comments passes through bindPost, which rebuilds the pager only when the media list changes. The
 * media list is shared by the pager adapter, the page indicator and the video callbacks.
 * Full-screen mode is toggled by MediaFragment and changes the pager layout through one-shot
 * layout listeners.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivaro.utils.viewBindingActivity
import com.ypx.imagepicker.bean.ImageItem
import java.lang.ref.WeakReference
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.adapter.CommentAdapter
import net.dorsara.brivaro.ui.adapter.MediaPagerAdapter
import net.dorsara.brivaro.ui.adapter.PostItemAdapter
import net.dorsara.brivaro.ui.component.PostType
import net.dorsara.brivaro.ui.dialog.CommentInputBottomSheet
import net.dorsara.brivaro.ui.dialog.ConfirmDialog
import net.dorsara.brivaro.ui.dialog.PostOptionsDialog
import net.dorsara.brivaro.ui.dialog.ReportDialog
import net.dorsara.brivaro.ui.dialog.ReportSuccessDialog
import net.dorsara.brivaro.ui.fragment.MediaFragment
import net.dorsara.brivaro.ui.intentExtra
import net.dorsara.brivaro.util.MediaInfo
import net.dorsara.brivaro.util.MediaInfoUtils
import net.dorsara.brivaro.util.NumberFormatter
import net.dorsara.brivaro.util.OnItemClickListener
import net.dorsara.brivaro.util.TimeUtils
import unnamed.ActivityCommunityPostDetailBinding
import unnamed.AppState
import unnamed.BubbleDialogHelper
import unnamed.Comment
import unnamed.CommunityPostDetail
import unnamed.CommunityPostDetailViewModel
import unnamed.CommunityPostViewedTracker
import unnamed.CommunityUser
import unnamed.KeyboardVisibilityHelper
import unnamed.KeyboardVisibilityRegistration
import unnamed.PostItem
import unnamed.SubmitItem
import unnamed.isCurrentUser

class CommunityPostDetailActivity : BaseViewModelActivity(), MediaFragment.MediaFragmentListener {

    companion object IntentFactory {
        private const val EXTRA_POST_ID_NAME_KEY = "EXTRA_POST_ID"

        /** Some callers reach the factory under this name. */
        val factory: IntentFactory get() = this

        /**
         * Builds the launch intent with the post id and the label of the post type; onCreate turns
         * that label back into a PostType with PostType.fromKey, and the default opens the post as
         * published.
         */
        fun createIntent(
            fromActivity: Context,
            isAuthenticated: Boolean,
            postId: String,
            postType: PostType = PostType.PublishedType
        ): Intent {
            val intent = BaseActivity.createLaunchIntent(
                fromActivity,
                isAuthenticated,
                CommunityPostDetailActivity::class.java
            )
            intent.putExtra(EXTRA_POST_ID_NAME_KEY, postId)
            intent.putExtra("EXTRA_POST_TYPE", postType.getLabel())
            return intent
        }
    }

    // region Properties and views bindings
    override val viewBinding: ActivityCommunityPostDetailBinding by viewBindingActivity(
        ActivityCommunityPostDetailBinding::inflate
    )

    override val viewModel: CommunityPostDetailViewModel by viewModels()

    /**
     * Falls back to "" when the intent carries no id, and that value is then sent to every load,
     * like, report and delete call.
     */
    private val postId: String by intentExtra(
        EXTRA_POST_ID_NAME_KEY,
        ""
    )

    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException; it decides which comment, like and owner actions are
     * offered.
     */
    private lateinit var postType: PostType

    /**
     * Set from the post owner on each bind, and "" when the owner is missing; passed on to the
     * item detail screen.
     */
    private var postAuthorId: String? = null

    private var postUser: CommunityUser? = null

    /**
     * Flipped by onFullScreenExit and read by the layout helpers to choose between a square pager
     * and one that fills the media container.
     */
    private var isFullScreen = false

    /**
     * Item taps open the item detail screen only after a post has been bound, because postUser
     * stays null until then.
     */
    private val itemClickListener = object : OnItemClickListener<PostItem> {
        override fun onItemClick(item: PostItem) {
            postUser?.let { user ->
                startActivity(
                    ItemDetailActivity.createIntent(
                        applicationContext,
                        false,
                        user.userName,
                        postAuthorId,
                        item.itemId
                    )
                )
            }
        }
    }

    /**
     * The same list object is given to the pager adapter in setMediaInfo, so pause positions
     * written in onVideoPaused are seen by the adapter.
     */
    private var mediaInfoList: ArrayList<MediaInfo> = arrayListOf()

    private val pagerAdapter by lazy {
        MediaPagerAdapter(this@CommunityPostDetailActivity)
    }

    /**
     * Horizontal strip of the post's linked items; its current items also drive the expiry timer
     * and the edit screen's item list.
     */
    private val mediaAdapter = PostItemAdapter(itemClickListener, null, isHorizontal = true)

    private val commentAdapter = CommentAdapter()

    /**
     * Fires at the nearest item expiry; cancelled and replaced on every bind and cancelled in
     * onDestroy.
     */
    private var expiryTimer: CountDownTimer? = null

    /**
     * The comment input sheet that is showing, if any; onSheetVisibilityChanged clears it when the
     * keyboard closes.
     */
    private var commentSheet: CommentInputBottomSheet? = null

    /**
     * Comments waiting for a reply page, keyed by comment id; the replies observer takes the
     * matching entry and then removes it.
     */
    private var pendingComments: HashMap<String, Comment> = hashMapOf()

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Log.d(logTag, "[onPageSelected] position = $position")
            // Reads the pager's currentItem rather than the callback position, then maps it to a
            // media index so the indicator never points at a copy page.
            val currentPos = viewBinding.idVpMedia.currentItem
            val viewPagerRelativePos = pagerAdapter.mapPositionToIndex(currentPos)
            viewBinding.idPageIndicator.setSelectedIndex(viewPagerRelativePos)
        }

        override fun onPageScrollStateChanged(state: Int) {
            Log.d(logTag, "[onPageScrollStateChanged] state = $state")
            // 0 is ViewPager2.SCROLL_STATE_IDLE, so wrapping happens only after a swipe has
            // settled and not in the middle of the animation.
            if (state == 0) {
                wrapPageIfNeeded()
            }
        }
    }

    private lateinit var followToggle: ToggleButton
    private var lifecycleRegistration: KeyboardVisibilityRegistration? = null
    // endregion

    private fun loadPost() {
        // Post and comments load separately, and each result arrives through its own observer.
        viewModel.loadPost(postId)
        viewModel.loadComments(postId)
    }

    private fun onResumeRefresh() {
        updateUserStatus()
    }

    private fun scrollToTop() {
        viewBinding.idNsvContent.smoothScrollTo(0, 0)
    }

    private fun bindPost(data: CommunityPostDetail) {
        setupUserHeader(data.user)
        // An owner of null becomes an empty id rather than null.
        postAuthorId = data.owner?.ownerId ?: ""
        updateFollowButton(data.isFollowed)

        // A reload after a comment or reply keeps the same media: rebuilding the pages while they are
        // attached throws in ViewPager2's FragmentStateAdapter, so they are set up once per media list.
        val media = MediaInfoUtils.fromPost(data)
        // URIs are compared in order, so reordered media also rebuilds the pages; on the first
        // bind the list is empty, so the pages are always built once.
        if (mediaInfoList.isNotEmpty() && media.map { it.uri } == mediaInfoList.map { it.uri }) return bindDetails(data)
        viewBinding.apply {
            setMediaInfo(media)
            // Position 1 is the first real page, because position 0 holds the looping copy of the
            // last page.
            idVpMedia.setCurrentItem(1, false)
            // Keeping every page offscreen leaves all media fragments alive while the user swipes.
            idVpMedia.offscreenPageLimit = pagerAdapter.itemCount
            idPageIndicator.setPageCount(mediaInfoList.size)
        }
        bindDetails(data)
    }

    private fun bindDetails(data: CommunityPostDetail) {
        viewBinding.apply {
            // The items strip is hidden when the post has no linked items.
            mediaAdapter.submitItems(data.items)
            if (mediaAdapter.items.isNotEmpty()) {
                idLlItems.visibility = View.VISIBLE
            } else {
                idLlItems.visibility = View.GONE
            }
            // Recomputed after every submit, since the items and their expiry dates may have
            // changed.
            restartExpiryTimer()

            idTvCommentCount.text = String.format(
                getString(R.string.communityeActivity_comment),
                data.commentCount
            )
            idTvTitle.text = data.title
            idTvDescription.text = data.description
            idIvLike.isActivated = data.isLiked
            // Needs postUser, which setupUserHeader has already set earlier in bindPost.
            updateLikes(data.likeCount)

            CommunityPostViewedTracker.markPostDetailViewed(postId, data.user.userName)
        }
    }

    private fun setupUserHeader(postUser: CommunityUser) {
        this.postUser = postUser

        setToolbarUserInfo(
            postUser.userName,
            postUser.avatarUrl,
            postUser.nickname
        ) {
            openUserProfile(postUser)
        }
    }

    private fun updateFollowButton(isFollowed: Boolean) {
        // The viewer's own post gets no follow button, so followToggle is never initialised for
        // it.
        if (isCurrentUser(postUser?.userId)) return
        // The toolbar action is inflated only on the first call, and later calls only update its
        // checked state.
        if (!::followToggle.isInitialized) {
            setToolbarActions(R.layout.layout_community_follow, 0) {
                onFollowClicked()
            }
            followToggle = findViewById(R.id.followToggleButton)
        }
        followToggle.isChecked = isFollowed
    }

    private fun onFollowClicked() {
        // Signed-out users are sent to login and the toggle is reset, so it never shows a follow
        // that was not sent.
        if (!AppState.isAuthenticated()) {
            followToggle.isChecked = false
            startActivity(
                SocialLoginActivity.createIntent(
                    applicationContext,
                    false
                )
            )
        } else {
            postUser?.let {
                // Sends the state the toggle has after the tap; the followResult observer then
                // sets the state that was confirmed.
                viewModel.followUser(it.userId, followToggle.isChecked)
            }
        }
    }

    private fun openUserProfile(user: CommunityUser) {
        startActivity(
            NewCommunityUserActivity.createIntent(
                applicationContext,
                user
            )
        )
    }

    private fun updateLikes(likes: Int) {
        viewBinding.apply {
            // The like count is shown only on the viewer's own post. Elsewhere the text is left
            // empty, and the likeResult observer then skips its count update.
            if (isCurrentUser(postUser?.userId)) {
                idTvLikeNumber.text = NumberFormatter.format(likes)
                idTvLikeNumber.visibility = View.VISIBLE
            } else {
                idTvLikeNumber.text = ""
                idTvLikeNumber.visibility = View.GONE
            }
        }
    }

    private fun setMediaInfo(value: ArrayList<MediaInfo>) {
        mediaInfoList = value
        pagerAdapter.mediaInfoList = value
        // With one media item or none, swiping is turned off, so the looping copies can't be
        // reached.
        viewBinding.idVpMedia.isUserInputEnabled = value.size > 1
    }

    private fun setupCommentList() {
        commentAdapter.setOnReplyClickListener { comment ->
            if (!AppState.isAuthenticated()) {
                startActivity(SocialLoginActivity.createIntent(applicationContext, false))
            } else {
                // Replies are offered only on published posts; for other types the tap does
                // nothing after the login check.
                if (postType == PostType.PublishedType) run { showReplyDialog(comment.commentId) }
            }
        }

        commentAdapter.setOnMoreRepliesClickListener { comment ->
            pendingComments[comment.commentId] = comment
            // Asks for the comment's current replyPage; the replies observer moves replyPage
            // forward once that page arrives.
            viewModel.loadReplies(comment.commentId, 3, comment.replyPage)
        }

        commentAdapter.setOnLikeClickListener { commentId, position, liked ->
            if (!AppState.isAuthenticated()) {
                startActivity(SocialLoginActivity.createIntent(applicationContext, false))
            } else {
                if (postType == PostType.PublishedType) run {
                    viewModel.likeComment(
                        commentId,
                        position,
                        liked
                    )
                }
            }
        }

        viewBinding.idRvComments.apply {
            adapter = commentAdapter
            layoutManager = LinearLayoutManager(
                this@CommunityPostDetailActivity,
                RecyclerView.VERTICAL,
                false
            )
            // The list sits inside the nested scroll view, so the outer view does all the
            // scrolling.
            isNestedScrollingEnabled = false
        }
    }

    private fun setupPostTypeTitle() {
        val textView: TextView = viewBinding.idTvPostType
        // Only draft, unverified and rejected posts get a label; any other type leaves the view as
        // the layout sets it.
        when (postType) {
            is PostType.DraftsType -> {
                textView.text = getString(R.string.post_type_post_detail_viewer_draft_title)
                textView.visibility = View.VISIBLE
            }
            is PostType.UnverifiedType -> {
                textView.text = getString(R.string.post_type_post_detail_viewer_unverified_title)
                textView.visibility = View.VISIBLE
            }
            is PostType.RejectedType -> {
                textView.text =
                    getString(R.string.post_type_post_detail_viewer_rejected_title)
                textView.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    // The first and last pages are copies of the edge pages; jump to the real ones for endless paging
    private fun wrapPageIfNeeded() {
        val pager = viewBinding.idVpMedia
        if (pager.currentItem == 0) {
            // Example with three media and five pages: page 0 copies media 3, so the pager jumps
            // to real page 3; the last page copies media 1, so it jumps to page 1. Passing false
            // skips the animation so the jump is not seen.
            pager.setCurrentItem(mediaInfoList.size, false)
        } else if (pager.currentItem == pagerAdapter.itemCount - 1) {
            pager.setCurrentItem(1, false)
        }
    }

    override fun onFullScreenExit() {
        // Toggles on each call whatever the direction, so it has to be called once to enter full
        // screen and once to leave it.
        isFullScreen = !isFullScreen
        viewBinding.apply {
            if (isFullScreen) {
                idClHeader.visibility = View.GONE
                idClContent.visibility = View.GONE
                idLlCommentInput.visibility = View.GONE
                // Full screen frees the orientation and leaving it locks portrait again; the
                // resulting rotation is handled in onConfigurationChanged.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                idClHeader.visibility = View.VISIBLE
                idClContent.visibility = View.VISIBLE
                idLlCommentInput.visibility = View.VISIBLE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            // The pager is resized only after the container has been laid out with the new
            // visibility and orientation; the listener then removes itself.
            idFlMediaContainer.addOnLayoutChangeListener(fullScreenLayoutChange)
        }
    }

    override fun onVideoPaused(url: String?, pausingPosition: Long) {
        val index = MediaInfoUtils.getIndex(mediaInfoList, url)
        // Stores the resume point in the shared list, so a rebuilt page can continue from where it
        // paused.
        mediaInfoList[MediaInfoUtils.getIndex(mediaInfoList, url)].pausingPosition = pausingPosition
        // Posting delays the adapter refresh until after the current layout pass.
        viewBinding.idFlMediaContainer.post {
            // Keep the looped copy of an edge page in sync
            if (index == 0) {
                pagerAdapter.notifyItemChanged(pagerAdapter.itemCount - 1)
            } else if (index == mediaInfoList.size - 1) {
                pagerAdapter.notifyItemChanged(0)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In full screen the container's size is not known yet, so the resize waits for the next
        // layout; otherwise it is applied at once.
        if (isFullScreen) {
            viewBinding.idFlMediaContainer.addOnLayoutChangeListener(fullScreenLayoutChange)
        } else {
            adjustMediaLayout()
        }
    }

    /**
     * The scroll content and comment input are the content views handed to the base class, and the
     * full-page progress layout is its default view.
     */
    override fun getChildViews(): List<View> = listOf(
        viewBinding.idNsvContent,
        viewBinding.idLlCommentInput
    )

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit type is ready before any base-class setup
        // that reads it.
        postType = PostType.fromKey(
            intent?.getStringExtra("EXTRA_POST_TYPE")
        )
        super.onCreate(savedInstanceState)
        // Loading starts after the base class has run its setup, so the observers can receive the
        // first results.
        loadPost()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        commentAdapter.setOnUserClickListener { postUser ->
            startActivity(
                NewCommunityUserActivity.createIntent(
                    applicationContext,
                    postUser
                )
            )
        }

        initToolbar()

        setupViewPager()

        setupMediaRecycler()

        setupCommentList()

        setupActions()

        viewBinding.idIvMore.setOnClickListener(actionClickListener)

        setupPostTypeTitle()

        setupActionButton()

        viewBinding.idIvScrollTop.setOnClickListener {
            scrollToTop()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.postDetail.observe(this) { post ->
            bindPost(post)
        }
        viewModel.comments.observe(this) { comments ->
            commentAdapter.setComments(comments.comments)
        }
        // Responses without a matching pending comment are ignored. Otherwise the replies are
        // appended to the comment object the adapter already holds, its page and more-replies flag
        // are updated, and only that row is redrawn.
        viewModel.replies.observe(this) { response ->
            val cData = pendingComments[response.commentId]
            if (cData != null) {
                cData.replies.addAll(response.replies)
                cData.replyPage = cData.replyPage + 1
                cData.hasMoreReplies = response.hasMoreReplies
                commentAdapter.notifyItemChanged(cData.position)
                pendingComments.remove(response.commentId)
            }
        }
        // After a comment or reply is sent, both the post and its comments are reloaded, so the
        // comment count and list change together.
        viewModel.commentSubmitted.observe(this) {
            loadPost()
        }
        viewModel.replySubmitted.observe(this) {
            loadPost()
        }
        viewModel.bubbleEvent.observe(this) { result ->
            BubbleDialogHelper.showExitBubbleDialog(
                result.eventType,
                result.title,
                result.imageUrl,
                result.message
            )

            updateUserStatus()
            // Checks the user status again half a second after the refresh that follows the bubble
            // dialog.
            viewBinding.root.postDelayed({ checkUserStatus() }, 500)
        }
        viewModel.likeResult.observe(this) { result ->
            if (result.commentPosition == -1 && result.replyPosition == -1) {
                val isLiked = result.isLiked
                // Example: a visible count of 12 becomes 13 on a like and 11 on an unlike; on
                // other users' posts the text is empty and only the icon changes.
                if (viewBinding.idTvLikeNumber.text.isNotEmpty()) {
                    val value: Int = viewBinding.idTvLikeNumber.text.toString().toInt()
                    viewBinding.idTvLikeNumber.text =
                        NumberFormatter.format(value + if (isLiked) 1 else -1)
                }
                viewBinding.idIvLike.isActivated = isLiked
            } else {
                // A like on a comment or reply goes to the adapter by comment position and reply
                // position.
                commentAdapter.updateLike(result.commentPosition, result.replyPosition)
            }
        }
        viewModel.followResult.observe(this) { result ->
            updateFollowButton(result.status != 0)
        }
        viewModel.reportResult.observe(this) {
            ReportSuccessDialog().show(supportFragmentManager, CommentInputBottomSheet.TAG)
        }
        // A deleted post sends its completion message back to the caller with RESULT_OK and closes
        // the screen.
        viewModel.deleteResult.observe(this) {
            val data = Intent()
            data.putExtra(
                "REQUEST_COMMUNITY_MY_POSTS_MESSAGE_KEY",
                getString(R.string.community_post_detail_viewer_activity_delete_done)
            )
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer and the keyboard registration are released here, and the page callback is
        // removed from the pager.
        expiryTimer?.cancel()
        lifecycleRegistration?.unregister()
        viewBinding.idVpMedia.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // The user's status is refreshed on every return to this screen, not only on the first
        // start.
        onResumeRefresh()
    }

    private fun setupMediaRecycler() {
        viewBinding.idRvItems.apply {
            adapter = mediaAdapter
            layoutManager = LinearLayoutManager(
                this@CommunityPostDetailActivity,
                RecyclerView.HORIZONTAL,
                false
            )
        }
    }

    private fun setupViewPager() {
        viewBinding.idVpMedia.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(pageChangeListener)
        }
    }

    private fun adjustMediaLayout() {
        viewBinding.apply {
            idVpMedia.addOnLayoutChangeListener(scrollLayoutChange)
            // Outside full screen, height 0 with a 1:1 ratio gives a square pager sized by its
            // constraints; in full screen it takes the container's measured height and drops the
            // ratio.
            idVpMedia.layoutParams = (idVpMedia.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                if (isFullScreen) {
                    height = idFlMediaContainer.height
                    dimensionRatio = null
                } else {
                    height = 0
                    dimensionRatio = "1:1"
                }
            }
        }
    }

    private fun restartExpiryTimer() {
        expiryTimer?.cancel()
        var nearestTime: Long? = null
        // Example: items expiring in 5000 ms and 2000 ms, plus one already past, give 2000 ms.
        // Items without an expiry and those already past are skipped.
        mediaAdapter.items.forEach { item ->
            if (item.hasExpiry) {
                val remaining = TimeUtils.millisUntilTimestamp(item.expiryDate)
                if (remaining > 0 && (nearestTime == null || nearestTime!! > remaining)) {
                    nearestTime = remaining
                }
            }
        }
        // When no item expires later, no timer runs until the next bind.
        if (nearestTime == null) return
        expiryTimer = createExpiryTimer(nearestTime!!).also {
            it.start()
        }
    }

    private fun createExpiryTimer(timerMillis: Long): CountDownTimer {
        val contextRef = WeakReference(this@CommunityPostDetailActivity)
        Log.d(logTag, "Start count: $timerMillis")
        // The interval equals the duration, so the timer only matters at its finish, and onTick
        // does nothing.
        return object : CountDownTimer(timerMillis, timerMillis) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                Log.d(logTag, "onFinish")
                // The timer holds the activity only weakly; once the activity has been collected,
                // onFinish does nothing.
                contextRef.get()?.let {
                    // Submitting the same items again redraws them against the current time, and
                    // the timer is then aimed at the next expiry.
                    it.mediaAdapter.submitItems(it.mediaAdapter.items)
                    it.restartExpiryTimer()
                }
            }
        }
    }

    private val fullScreenLayoutChange = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v?.let {
                // One-shot: the listener removes itself before resizing, so the resize runs once
                // for each change.
                it.removeOnLayoutChangeListener(this)

                adjustMediaLayout()
            }
        }
    }

    private val scrollLayoutChange = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v?.let {
                it.removeOnLayoutChangeListener(this)

                // Runs after the resized pager has been laid out, and turns the adapter's extra
                // pages on only in full screen.
                pagerAdapter.extraPagesEnabled = isFullScreen
            }
        }
    }

    /**
     * The menu button asks signed-out users to log in and offers report to other users. On the
     * viewer's own post it offers edit and delete on published posts and delete only on unverified
     * ones; other types get edit and delete as well.
     */
    private val actionClickListener = View.OnClickListener {
        if (!AppState.isAuthenticated()) {
            // show unauthenticated view
            startActivity(
                SocialLoginActivity.createIntent(
                    applicationContext,
                    false
                )
            )
            return@OnClickListener
        }

        // Nothing happens until a post has been bound and its author is known.
        val postUser = postUser ?: return@OnClickListener

        if (!isCurrentUser(postUser.userId)) {
            showReportDialog()
            return@OnClickListener
        }

        // current post is this user's one
        when (postType) {
            PostType.PublishedType -> {
                showDraftActions()
            }
            PostType.UnverifiedType -> {
                showDeleteOnlyActions()
            }
            else -> {
                showOwnerActions()
            }
        }
    }

    private fun setupActions() {
        if (postType == PostType.PublishedType) {
            viewBinding.idTvWriteComment.visibility = View.VISIBLE
            viewBinding.idTvWriteComment.setOnClickListener {
                if (AppState.isAuthenticated()) {
                    showCommentOptions("")
                } else {
                    startActivity(SocialLoginActivity.createIntent(applicationContext, false))
                }
            }
        } else {
            viewBinding.idTvWriteComment.visibility = View.GONE
        }
        // Keyboard visibility decides when the comment sheet is closed; the registration is
        // released in onDestroy.
        lifecycleRegistration = KeyboardVisibilityHelper.register(this) {
            onSheetVisibilityChanged(it)
        }
    }

    private fun showReportDialog() {
        val dialog = ReportDialog(supportFragmentManager)
        dialog.setOnReportSubmitListener { message ->
            viewModel.reportPost(postId, message)
        }
        dialog.show(
            dialog.hostFragmentManager,
            ReportDialog.TAG
        )
    }

    private fun showOwnerActions() {
        // Title and description are read from the views when the menu opens, and those values go
        // to the edit screen.
        val title: String = viewBinding.idTvTitle.text.toString()
        val description: String = viewBinding.idTvDescription.text.toString()
        PostOptionsDialog(
            true
        ).apply {
            setOnOptionSelectedListener { option ->
                if (option == "DELETE") {
                    showEditDeleteDialog()
                } else if (option == "EDIT") {
                    openEditPost(title, description)
                }
            }
        }.show(
            supportFragmentManager,
            PostOptionsDialog.TAG
        )
    }

    private fun showDraftActions() {
        val title: String = viewBinding.idTvTitle.text.toString()
        val description: String = viewBinding.idTvDescription.text.toString()
        PostOptionsDialog(
            true
        ).apply {
            setOnOptionSelectedListener { option ->
                if (option == "DELETE") {
                    showEditDeleteDialog()
                } else if (option == "EDIT") {
                    openEditPost(title, description)
                }
            }
        }.show(
            supportFragmentManager,
            PostOptionsDialog.TAG
        )
    }

    private fun showDeleteOnlyActions() {
        PostOptionsDialog(
            false
        ).apply {
            setOnOptionSelectedListener { option ->
                if (option == "DELETE") {
                    showEditDeleteDialog()
                }
            }
        }.show(
            supportFragmentManager,
            PostOptionsDialog.TAG
        )
    }

    private fun showEditDeleteDialog() {
        val title = getString(R.string.edit_delete_dialog_title)
        val confirmOption = getString(R.string.edit_delete_dialog_OK)
        val cancelOption = getString(R.string.edit_delete_dialog_cancel)

        ConfirmDialog().apply {
            setDialogTitle(title)

            setConfirmButton(confirmOption) {
                viewModel.deletePost(postId)
            }

            setCancelButton(cancelOption)
        }.show(
            supportFragmentManager,
            ConfirmDialog.TAG
        )
    }

    private fun onSheetVisibilityChanged(isShowing: Boolean) {
        if (!isShowing) {
            run {
                // A DialogFragment can't be dismissed once its state is saved, so the sheet
                // reference is only dropped then.
                if (commentSheet?.isStateSaved == false) {
                    commentSheet?.dismiss()
                }
                commentSheet = null
            }
        }
    }

    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                commentSheet?.view?.windowToken,
                0
            )
    }

    private fun showCommentOptions(commentId: String) {
        // Any open sheet is closed first, so one input sheet is shown at a time.
        commentSheet?.dismiss()
        CommentInputBottomSheet().apply {
            setOnSendClickListener {
                if (!AppState.isAuthenticated()) {
                    startActivity(
                        SocialLoginActivity.createIntent(
                            applicationContext,
                            false
                        )
                    )
                    return@setOnSendClickListener
                }
                val comment = getInputText()
                // Empty input sends nothing, but the keyboard is still hidden. A non-empty comment
                // id sends a reply, and an empty one posts a top-level comment.
                if (!TextUtils.isEmpty(comment)) {
                    if (commentId.isNotEmpty()) {
                        viewModel.replyComment(postId, commentId, comment)
                    } else {
                        viewModel.submitComment(postId, comment)
                    }
                }
                hideKeyboard()
            }
        }.also {
            it.show(supportFragmentManager, CommentInputBottomSheet.TAG)
            commentSheet = it
        }
    }

    /**
     * Asks for confirmation, then opens the input sheet aimed at the given comment.
     */
    private fun showReplyDialog(commentId: String) {
        val header = getString(R.string.replyCmDialog_title)
        val confirmOption = getString(R.string.replyCmDialog_next)
        val cancelOption = getString(R.string.replyCmDialog_cancel)
        ConfirmDialog().apply {
            setDialogTitle(header)
            setConfirmButton(confirmOption) {
                showCommentOptions(commentId)
            }
            setCancelButton(cancelOption)
        }.show(
            supportFragmentManager,
            ConfirmDialog.TAG
        )
    }

    private fun setupActionButton() {
        // Liking is offered only on published posts; for other types the like row is hidden.
        if (postType == PostType.PublishedType) {
            viewBinding.idLlLike.visibility = View.VISIBLE
            viewBinding.idLlLike.setOnClickListener {
                if (AppState.isAuthenticated()) {
                    viewModel.likePost(postId)
                } else {
                    startActivity(SocialLoginActivity.createIntent(applicationContext, false))
                }
            }
        } else {
            viewBinding.idLlLike.visibility = View.GONE
        }
    }

    private fun openEditPost(postTitle: String, postDescription: String) {
        val mediaList = viewModel.postDetail.value?.media?.map {
            // Media whose type contains "video" are passed to the editor as videos, together with
            // their thumbnails.
            ImageItem(it.url, it.type.contains("video"), it.thumbnailUrl)
        } as ArrayList<ImageItem>

        // The linked items are copied into submit items with their id, name, image and category.
        val galleryList = mediaAdapter.items.map {
            SubmitItem().apply {
                itemId = it.itemId
                itemName = it.itemName
                imageUrl = it.imageUrl
                category = it.category
            }
        }

        startActivity(
            CommunityPostSubmitActivity.createIntent(
                this,
                false,
                mediaList,
                postId,
                postTitle,
                postDescription,
                galleryList
            )
        )
    }
}
