/*
 * Shows one media item, either a zoomable image or a video player, using values the companion
 * factory stores in the arguments bundle. Assigning mediaUrl redraws the view through
 * updateMediaView, which uses isVideo to choose between image and video. For that reason, isVideo
 * is set before mediaUrl. Assigning videoPosition seeks the player. On pause, the fragment reports
 * the playback position to the host if the host implements MediaFragmentListener. Taps on the
 * image, and player changes to full screen or minimised, ask the same host to exit full screen.
 */
package net.dorsara.brivaro.ui.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.brivaro.utils.viewBindingFragment
import java.io.File
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.ActivityExtras
import net.dorsara.brivaro.ui.component.KolAndExoPlayerView
import unnamed.FragmentMediaBinding
import unnamed.MediaImageLoader
import unnamed.ScreenMode

class MediaFragment :
    BaseFragment(R.layout.fragment_media),
    View.OnClickListener,
    KolAndExoPlayerView.ScreenModeCallback,
    MediaImageLoader.Callback {

    private val viewBinding by viewBindingFragment(FragmentMediaBinding::bind)
    /**
     * Each of these is read lazily from the arguments, with the given default when the key is
     * missing.
     */
    private val videoPositionArg: Int by ActivityExtras.argument(this, EXTRA_POSITION, 0)
    private val playVideoWhenStart: Boolean by ActivityExtras.argument(this, EXTRA_PLAY_VIDEO_WHEN_START, false)
    private val fullScreenMode: Boolean by ActivityExtras.argument(this, EXTRA_IS_IN_FULL_SCREEN_MODE, false)

    var isVideo: Boolean = false
    /**
     * Each assignment rebuilds the image or video view, so isVideo must already have its final
     * value.
     */
    var mediaUrl: String = ""
        set(value) {
            field = value
            updateMediaView()
        }
    var videoPosition: Long = 0L
        set(value) {
            field = value
            viewBinding.videoView.seekTo(value)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isVideo is assigned before mediaUrl so that mediaUrl's setter chooses the correct view.
        isVideo = arguments?.getBoolean(EXTRA_IS_VIDEO, false) ?: false
        // A missing or null URL becomes the empty string.
        mediaUrl = arguments?.getString(EXTRA_MEDIA_URL, "").orEmpty()
        videoPosition = arguments?.getLong(EXTRA_VIDEO_POSITION) ?: 0L
        // The click and screen-mode callbacks and the full-screen mode are set up on every view
        // creation, including when restored from saved state.
        viewBinding.imageView.setImageLoaderCallback(this@MediaFragment)
        with(viewBinding) {
            imageView.setOnClickListener(this@MediaFragment)
            videoView.setScreenModeCallback(this@MediaFragment)
        }
        // Reapplies the full-screen state from the arguments each time the view is created.
        applyFullScreenMode(fullScreenMode)
    }

    private fun showImageView() {
        viewBinding.imageView.showImage(Uri.parse(mediaUrl))
        viewBinding.run {
            imageView.visibility = View.VISIBLE
            videoView.visibility = View.GONE
        }
    }

    /**
     * Load or playback errors are caught and printed. In that case the video view stays visible
     * but is not playing.
     */
    private fun showVideo() {
        viewBinding.imageView.visibility = View.GONE
        viewBinding.videoView.apply {
            visibility = View.VISIBLE
            try {
                loadVideo(mediaUrl)
                setPlayWhenReady(playVideoWhenStart)
                requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * For images, returns 0 without touching the player. For videos, the position is sent to the
     * host before it is returned.
     */
    private fun pausePlayer(): Long {
        if (!isVideo) return 0L
        var currentPosition = viewBinding.videoView.currentPosition()
        Log.d(TAG, "pausePlayer $currentPosition")
        (activity as? MediaFragmentListener)?.onVideoPaused(mediaUrl, currentPosition)
        return currentPosition
    }

    /**
     * If the host does not implement MediaFragmentListener, the call is skipped.
     */
    private fun notifyFullScreenRequest() {
        (activity as? MediaFragmentListener)?.onFullScreenExit()
    }

    private fun updateMediaView() {
        if (isVideo) showVideo() else showImageView()
    }

    /**
     * Any tap on the image view asks the host to exit full screen.
     */
    override fun onClick(view: View?) {
        notifyFullScreenRequest()
    }

    override fun onPause() {
        super.onPause()
        // Resets the zoom so the image shows at its default scale when the user returns to it.
        viewBinding.imageView.getSSIV()?.resetScaleAndCenter()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        if (isVideo) {
            // Only videos have playback to resume; images need nothing here.
            viewBinding.videoView.resumePlayback()
        }
    }

    override fun onProgress(progress: Int) {
        // do nothing
    }

    override fun onCacheHit(imageType: Int, image: File?) {
        // do nothing
    }

    override fun onCacheMiss(imageType: Int, image: File?) {
        // do nothing
    }

    /**
     * Allows zooming up to five times once the image has loaded.
     */
    override fun onSuccess(image: File?) {
        viewBinding.imageView.getSSIV()?.maxScale = 5F
    }

    override fun onFail(error: Exception?) {
        // do nothing
    }

    override fun onFinish() {
        // do nothing
    }

    override fun onScreenModeChanged(newScreenMode: ScreenMode) {
        // Full screen and minimise both lead to the same host call; any other mode is ignored.
        if (newScreenMode == ScreenMode.FULLSCREEN || newScreenMode == ScreenMode.MINIMISE) {
            notifyFullScreenRequest()
        }
    }

    fun resetImageScale() {
        if (!isVideo) {
            viewBinding.imageView.getSSIV()?.resetScaleAndCenter()
        }
    }

    /**
     * true gives a black background and a FULLSCREEN player, false gives a transparent background
     * and a MINIMISE player. For images, the only other effect is a zoom reset.
     */
    fun applyFullScreenMode(isInFullScreenMode: Boolean) {
        with(viewBinding) {
            mediaContainer.setBackgroundColor(if (isInFullScreenMode) Color.BLACK else Color.TRANSPARENT)
            if (isVideo) {
                videoView.setScreenMode(
                    if (isInFullScreenMode) {
                        ScreenMode.FULLSCREEN
                    } else {
                        ScreenMode.MINIMISE
                    }
                )
            } else {
                imageView.getSSIV()?.resetScaleAndCenter()
            }
        }
    }

    /**
     * The host activity implements this to receive pause positions and full-screen exit requests.
     */
    interface MediaFragmentListener {
        fun onVideoPaused(mediaUrl: String?, pausedAt: Long)
        fun onFullScreenExit()
    }

    companion object MediaFragmentFactory {
        private val TAG = MediaFragment::class.java.simpleName

        /**
         * Argument keys; newInstance writes them and the fragment's properties read them back.
         */
        private const val EXTRA_POSITION = "EXTRA_POSITION"
        private const val EXTRA_MEDIA_URL = "EXTRA_MEDIA_URL"
        private const val EXTRA_IS_VIDEO = "EXTRA_IS_VIDEO"
        private const val EXTRA_VIDEO_POSITION = "EXTRA_VIDEO_POSITION"
        private const val EXTRA_PLAY_VIDEO_WHEN_START = "EXTRA_PLAY_VIDEO_WHEN_START"
        private const val EXTRA_IS_IN_FULL_SCREEN_MODE = "EXTRA_IS_IN_FULL_SCREEN_MODE"

        // Playback starts on creation only when the position equals 1 with autoPlay, or 0 without it.
        fun newInstance(
            autoPlay: Boolean,
            position: Int,
            mediaUrl: String?,
            isVideo: Boolean,
            videoPosition: Long = 0L,
            isInFullScreenMode: Boolean = false
        ) = newInstance(
            position,
            mediaUrl,
            isVideo,
            videoPosition,
            position == if (autoPlay) 1 else 0,
            isInFullScreenMode
        )

        // The pagers' form: a zoomable page is one shown in full screen mode.
        fun newInstanceForMedia(
            isActive: Boolean,
            index: Int,
            mediaUrl: String?,
            isVideo: Boolean,
            videoPosition: Long = 0L,
            zoomEnabled: Boolean = false
        ) = newInstance(isActive, index, mediaUrl, isVideo, videoPosition, zoomEnabled)

        /**
         * Stores all six values in a new arguments bundle. A null mediaUrl is stored as is and
         * read back as "" in onViewCreated.
         */
        fun newInstance(
            position: Int,
            mediaUrl: String?,
            isVideo: Boolean,
            videoPosition: Long,
            playVideoWhenStart: Boolean,
            isInFullScreenMode: Boolean
        ) = MediaFragment().also {
            it.arguments = Bundle().apply {
                putInt(EXTRA_POSITION, position)
                putString(EXTRA_MEDIA_URL, mediaUrl)
                putBoolean(EXTRA_IS_VIDEO, isVideo)
                putLong(EXTRA_VIDEO_POSITION, videoPosition)
                putBoolean(EXTRA_PLAY_VIDEO_WHEN_START, playVideoWhenStart)
                putBoolean(EXTRA_IS_IN_FULL_SCREEN_MODE, isInFullScreenMode)
            }
        }
    }
}
