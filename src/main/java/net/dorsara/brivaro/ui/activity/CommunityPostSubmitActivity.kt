/*
 * Runs the screen for composing or editing a community post, fed by launch extras: media items,
 * optional linked items and, for edits, the post id, title and description. Media and linked items
 * show in two horizontal lists, and whether any linked items remain decides the toolbar title,
 * submit label and final message. Save and Submit each pack the linked item ids into one string
 * for the PostPublisher. Results arrive in onResultEvent. A local video's thumbnail is built off
 * the main thread and returned through LiveEventBus while a processing overlay is shown.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivaro.utils.viewBindingActivity
import com.ypx.imagepicker.utils.VideoThumbnails
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.adapter.LinkItemAdapter
import net.dorsara.brivaro.ui.adapter.MediaItemsAdapter
import net.dorsara.brivaro.ui.dialog.ConfirmBottomSheetDialog
import net.dorsara.brivaro.ui.extra
import unnamed.ActivityCommunityPostSubmitBinding
import unnamed.CardRepository
import unnamed.CommunityLinkItem
import unnamed.MediaItem
import unnamed.PostPublisher
import unnamed.SaveMainEvent
import unnamed.SaveResult
import unnamed.SubmitMainEvent
import unnamed.SubmitItem
import unnamed.SubmitResult
import unnamed.TempFileCleaner

class CommunityPostSubmitActivity : ViewDelegateActivity() {

    /**
     * Switches Save and Submit to the edit calls, which pass postId. It is false unless the intent
     * came from createEditIntent.
     */
    private val isEditMode by extra("BUNDLE_ARG_EDIT_POST_ID", false)

    /**
     * The same list backs the media adapter and both publish calls. prepareMediaThumbnails reads
     * index 0 and may set its thumbnailPath.
     */
    private val mediaItems by extra("BUNDLE_ARG_MEDIA_ITEMS_ID", ArrayList<MediaItem>())
    /**
     * The initial linked items. Only createEditIntent puts this extra.
     */
    private val linkItems by extra("BUNDLE_ARG_LINK_ITEMS_ID", ArrayList<CommunityLinkItem>())

    private val postId by extra("BUNDLE_ARG_POST_ID", "")
    private val postTitle by extra("BUNDLE_ARG_POST_TITLE_ID", "")
    private val postDesc by extra("BUNDLE_ARG_POST_DESC_ID", "")

    override val viewBinding: ActivityCommunityPostSubmitBinding by viewBindingActivity(ActivityCommunityPostSubmitBinding::inflate)
    override val viewModel: PostPublisher by viewModels()

    private lateinit var mediaAdapter: MediaItemsAdapter
    private lateinit var linkItemsAdapter: LinkItemAdapter

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Every result, whatever its code, goes to onLinkItemsResult.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLinkItemsResult(it)
        }

    /**
     * Runs on the LiveEventBus observer. A null path becomes an empty thumbnailPath, and the
     * overlay is cleared either way, so a failed thumbnail still unblocks the screen.
     */
    private fun onVideoThumbReady(media: MediaItem, activity: CommunityPostSubmitActivity, s: String?) {
        media.thumbnailPath = s ?: ""
        activity.setProcessing(false)
    }

    /**
     * Called from a background thread. The callback does not touch the activity; it only posts the
     * path on the bus key observed in prepareMediaThumbnails.
     */
    private fun generateVideoThumb(activity: CommunityPostSubmitActivity, media: MediaItem) {
        VideoThumbnails.generate(activity.applicationContext, media.path) { s ->
            LiveEventBus.get("EVENT_KEY_GEN_VIDEO_THUMB", String::class.java).post(s)
        }
    }

    private fun onAddLinkClicked(
        activity: CommunityPostSubmitActivity,
        view: View
    ) {
        // The result goes back through intentLauncher to onLinkItemsResult.
        activity.intentLauncher.launch(ChooseStoreItemsActivity.createIntent(activity, false))
    }

    private fun onSaveClicked(
        activity: CommunityPostSubmitActivity,
        view: View
    ) {
        // Builds a quoted, comma-separated id list. Items "a" and "b" give "a","b" with quotes
        // kept, and no linked items give an empty string.
        var strItemIds = ""
        val adapter = activity.linkItemsAdapter
        if (adapter.linkItems.isNotEmpty()) {
            for (item in adapter.linkItems) {
                strItemIds = strItemIds + "\"" + item.itemId + "\","
            }
            // Remove trailing comma
            strItemIds = strItemIds.removeSuffix(",")
        }

        // The title and description come from the edit fields, which initViews prefilled from the
        // extras.
        val strTitle = activity.viewBinding.etPostTitle.text.toString()
        val strDesc = activity.viewBinding.etPostDesc.text.toString()

        // Save calls the publisher without a flag, unlike Submit.
        if (activity.isEditMode) {
            activity.viewModel.editPost(activity.postId, strTitle, strDesc, strItemIds, activity.mediaItems)
        } else {
            activity.viewModel.createPost(strTitle, strDesc, strItemIds, activity.mediaItems)
        }
    }

    /**
     * Same packing as onSaveClicked, but calls the WithFlag variants with true. That is the only
     * difference between Save and Submit.
     */
    private fun onSubmitClicked(
        activity: CommunityPostSubmitActivity,
        view: View
    ) {
        var strItemIds = ""
        val adapter = activity.linkItemsAdapter
        if (adapter.linkItems.isNotEmpty()) {
            for (item in adapter.linkItems) {
                strItemIds = strItemIds + "\"" + item.itemId + "\","
            }
            // Remove trailing comma
            strItemIds = strItemIds.removeSuffix(",")
        }

        val strTitle = activity.viewBinding.etPostTitle.text.toString()
        val strDesc = activity.viewBinding.etPostDesc.text.toString()

        if (activity.isEditMode) {
            activity.viewModel.editPostWithFlag(activity.postId, strTitle, strDesc, true, strItemIds, activity.mediaItems)
        } else {
            activity.viewModel.createPostWithFlag(strTitle, strDesc, true, strItemIds, activity.mediaItems)
        }
    }

    /**
     * Reads the adapter's current list, so it reflects additions and removals made after launch.
     */
    private fun hasLinkItems() = !linkItemsAdapter.linkItems.isEmpty()

    /**
     * Supplies the progress bar and the content scroll view to the base class.
     */
    override fun getDefaultView(): ProgressBar = viewBinding.idProgress

    override fun getChildViews(): List<View> {
        return listOf(viewBinding.idNsvContent)
    }

    /**
     * Wires both lists, prefills the text fields and attaches button listeners. onSaveClicked,
     * onSubmitClicked and hasLinkItems need linkItemsAdapter, which is assigned here.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mediaAdapter = MediaItemsAdapter()
        mediaAdapter.setMediaItems(this.mediaItems)
        viewBinding.rvMedia.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvMedia.adapter = mediaAdapter

        viewBinding.etPostTitle.setText(postTitle)
        viewBinding.etPostDesc.setText(postDesc)

        // Setup link items of this post
        linkItemsAdapter = LinkItemAdapter()
        // Tapping a linked item opens its store detail page. If there is no token provider or
        // store, the tap does nothing.
        linkItemsAdapter.setClickItemListener { item ->
            val at = CardRepository.getAccessTokenProvider()
            at?.let { itp ->
                itp.getStore()?.let { store ->
                       startActivity(
                           ItemDetailActivity.createStoreItemIntent(
                               applicationContext, false, itp.accessToken,
                               store.storeId, item.itemId
                           )
                       )
                }
            }
        }
        // Removal needs confirmation. Only OK removes the item and refreshes the labels, since the
        // post may switch from style to story.
        linkItemsAdapter.setClickRemoveListener { item ->
            val tag = ConfirmBottomSheetDialog.tag
            ConfirmBottomSheetDialog().apply {
                setTitle(this@CommunityPostSubmitActivity.getString(R.string.removeLinkItemDialog_title))
                setOkButton(this@CommunityPostSubmitActivity.getString(R.string.removeLinkItemDialog_next)) {
                    linkItemsAdapter.removeLinkItem(item)
                    updateSubmitLabels()
                }
                setCancelButton(this@CommunityPostSubmitActivity.getString(R.string.removeLinkItemDialog_cancel))
            }.show(supportFragmentManager, tag)
        }
        // Labels are refreshed right after loading so an edited post with links starts with the
        // style wording.
        if (linkItems != null) {
            linkItemsAdapter.setLinkItems(linkItems)
            updateSubmitLabels()
        }
        viewBinding.rvLinks.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvLinks.adapter = linkItemsAdapter

        // Guest users can't add link items
        val tokenProvider = CardRepository.getAccessTokenProvider()!!
        tokenProvider.let { at ->
            if (at.isGuest) {
                viewBinding.btnAddLink.visibility = View.INVISIBLE
            } else {
                viewBinding.btnAddLink.setOnClickListener {
                    onAddLinkClicked(this@CommunityPostSubmitActivity, it)
                }
            }
        }

        viewBinding.btnSave.setOnClickListener {
            onSaveClicked(this, it)
        }

        viewBinding.btnSubmit.setOnClickListener {
            onSubmitClicked(this, it)
        }
    }

    /**
     * Thumbnail preparation runs after super.onCreate, and it needs viewBinding to be usable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareMediaThumbnails()
    }
    
    /**
     * Both deletions run on the thread started in onDestroy.
     */
    private fun clearTempFiles(activity: CommunityPostSubmitActivity) {
        with (TempFileCleaner) {
            activity.applicationContext.deleteTempFiles()
            activity.applicationContext.deleteCache()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clear temporary files off the main thread
        val activity = this
        // The file cleanup runs on a new thread so disk work does not block the main thread while
        // the activity is destroyed.
        Thread { clearTempFiles(activity) }.start()
    }

    /**
     * Swaps the submit button for a spinner and shows an overlay while work is pending. INVISIBLE
     * keeps the layout from shifting.
     */
    private fun setProcessing(isProcessing: Boolean) {
        val b = viewBinding
        if (isProcessing) {
            b.btnSubmit.visibility = View.INVISIBLE
            b.progressSubmit.visibility = View.VISIBLE
            b.overlayProcessing.visibility = View.VISIBLE
        } else {
            b.btnSubmit.visibility = View.VISIBLE
            b.progressSubmit.visibility = View.INVISIBLE
            b.overlayProcessing.visibility = View.INVISIBLE

        }
    }

    /**
     * With linked items the submit label uses the style wording, otherwise the story wording. Edit
     * mode always uses the modify title, and new posts get a style or story title.
     */
    private fun updateSubmitLabels() {
        if (hasLinkItems()) {
            if (isEditMode) {
                setToolbarTitle(getString(R.string.communityePostSubmitActivity_title_modify_post))
            } else {
                setToolbarTitle(getString(R.string.communityePostSubmitActivity_title_style))
            }
            viewBinding.btnSubmit.text = getString(R.string.communityePostSubmitActivity_submit_style_post)
        } else {
            if (isEditMode) {
                setToolbarTitle(getString(R.string.communityePostSubmitActivity_title_modify_post))
            } else {
                setToolbarTitle(getString(R.string.communityePostSubmitActivity_title_story))
            }
            viewBinding.btnSubmit.text = getString(R.string.communityePostSubmitActivity_submit_story_post)
        }
    }

    /**
     * Only RESULT_OK changes anything. The extra is cast to a list of CommunityLinkItem and given
     * to the adapter, then the labels follow the new count.
     */
    private fun onLinkItemsResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val res = data?.extras?.get(
                "INTENT_DATA_KEY_LINK_ITEMS"
            )

            linkItemsAdapter.setLinkItems(res as List<CommunityLinkItem>)
            updateSubmitLabels()
        }
    }

    /**
     * Only the first media item is checked. A video whose path starts with "http" is skipped, so
     * only local videos get a generated thumbnail.
     */
    private fun prepareMediaThumbnails() {
        setProcessing(false)

        val media = this.mediaItems[0]
        if (media.isVideo) {
            if (!media.path.startsWith("http")) {
                // The observer is bound to this activity's lifecycle and registered before the
                // thread starts, so it is in place before the path can be posted.
                LiveEventBus.get("EVENT_KEY_GEN_VIDEO_THUMB", String::class.java).observe(
                    this
                ) { s -> onVideoThumbReady(media, this, s) }
                // Blocks Submit until onVideoThumbReady clears the overlay.
                setProcessing(true)

                // Generate the video thumbnail off the main thread
                val activity = this
                Thread { generateVideoThumb(activity, media) }.start()
            }
        }
    }

    /**
     * SaveResult and SubmitResult return the message to the caller with RESULT_OK and finish.
     * SaveMainEvent and SubmitMainEvent open MainActivity with the message and leave this activity
     * running.
     */
    override fun onResultEvent(data: Any) {
        if (data is SaveResult) {
            val msg = getString(R.string.communityePostSubmitActivity_save_done)
            val result = Intent().apply {
                putExtra("REQUEST_COMMUNITY_POST_SUBMIT_MESSAGE_KEY", msg)
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        } else if (data is SubmitResult) {
            // The message is chosen when the result arrives, from the linked items present at that
            // moment.
            var msg =
                if (hasLinkItems()) getString(R.string.communityePostSubmitActivity_submit_done_style)
                else getString(R.string.communityePostSubmitActivity_submit_done_story)

            val result = Intent().apply {
                putExtra("REQUEST_COMMUNITY_POST_SUBMIT_MESSAGE_KEY", msg)
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        } else if (data is SaveMainEvent) {
            val msg = getString(R.string.communityePostSubmitActivity_save_done)

            val mainIntent = MainActivity.createIntentWithMessage(this, true, msg)
            startActivity(mainIntent)
        } else if (data is SubmitMainEvent) {
            val msg =
                if (hasLinkItems()) getString(R.string.communityePostSubmitActivity_submit_done_style)
                else getString(R.string.communityePostSubmitActivity_submit_done_story)

            val mainIntent = MainActivity.createIntentWithMessage(this, true, msg)
            startActivity(mainIntent)
        }
    }

    /**
     * The base title is the story wording. updateSubmitLabels overwrites it once linked items are
     * loaded.
     */
    override fun getTitleText() = getString(R.string.communityePostSubmitActivity_title_story)

    companion object {
        // Launches a new post with media only, so edit mode stays false and there are no linked
        // items.
        fun createIntent(
            fromActivity: Context, requiresLogin: Boolean,
            mediaItems: ArrayList<MediaItem?>
        ): Intent {
            return BaseActivity.createLaunchIntent(
                fromActivity, requiresLogin, CommunityPostSubmitActivity::class.java
            ).apply {
                putExtra("BUNDLE_ARG_MEDIA_ITEMS_ID", mediaItems)
            }
        }

        // MainTabFragment's name, with the picked media.
        fun newIntent(fromActivity: Context, requiresLogin: Boolean, mediaItems: ArrayList<MediaItem>): Intent =
            createIntent(fromActivity, requiresLogin, ArrayList<MediaItem?>(mediaItems))

        // The post detail screen's edit call: its linked items become the editor's link items.
        fun createIntent(
            fromActivity: Context, requiresLogin: Boolean,
            mediaItems: ArrayList<MediaItem>,
            postId: String, postTitle: String, postDesc: String,
            linkItems: List<SubmitItem>
        ): Intent = createEditIntent(
            fromActivity, requiresLogin, ArrayList<MediaItem?>(mediaItems), postId, postTitle, postDesc,
            ArrayList<CommunityLinkItem?>(linkItems.map { CommunityLinkItem(it.itemId, it.itemName, it.imageUrl) })
        )

        // Sets the edit flag to true and fills every extra the activity reads, including the
        // linked items that drive the labels.
        fun createEditIntent(
            fromActivity: Context, requiresLogin: Boolean,
            mediaItems: ArrayList<MediaItem?>,
            postId: String, postTitle: String, postDesc: String,
            listLinkItems: ArrayList<CommunityLinkItem?>
        ): Intent {
            return BaseActivity.createLaunchIntent(
                fromActivity, requiresLogin, CommunityPostSubmitActivity::class.java
            ).apply {
                putExtra("BUNDLE_ARG_EDIT_POST_ID", true)
                putExtra("BUNDLE_ARG_POST_ID", postId)
                putExtra("BUNDLE_ARG_MEDIA_ITEMS_ID", mediaItems)
                putExtra("BUNDLE_ARG_POST_TITLE_ID", postTitle)
                putExtra("BUNDLE_ARG_POST_DESC_ID", postDesc)
                putExtra("BUNDLE_ARG_LINK_ITEMS_ID", listLinkItems)
            }
        }
    }

}
