/*
 * Wraps a VideoView with a MediaController and tracks whether it is prepared. Until it is,
 * playWhenReady and pendingSeek record what callers asked for, and the prepared listener applies
 * them. After loadVideo, setPlayWhenReady, seekTo and resumePlayback act at once when prepared and
 * otherwise wait. A tap flips screenMode and then notifies the callback, while setScreenMode only
 * records the mode.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import unnamed.ScreenMode

/**
 * Plays a product video with the platform player and its controls. Tapping the video toggles
 * between full screen and minimised, which is reported to the [ScreenModeCallback].
 */
class KolAndExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ScreenModeCallback {
        fun onScreenModeChanged(newScreenMode: ScreenMode)
    }

    private val videoView = VideoView(context)
    private var screenModeCallback: ScreenModeCallback? = null
    /**
     * Starts minimised, so the first tap reports FULLSCREEN.
     */
    private var screenMode = ScreenMode.MINIMISE
    private var playWhenReady = false
    /**
     * In milliseconds. Zero starts from the beginning, since the prepared listener only seeks for
     * positive values.
     */
    private var pendingSeek = 0L
    /**
     * Cleared by loadVideo and set by the prepared listener; calls made in between are stored
     * instead of reaching the VideoView.
     */
    private var prepared = false

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        videoView.setMediaController(MediaController(context).also { it.setAnchorView(this) })
        videoView.setOnPreparedListener {
            prepared = true
            if (pendingSeek > 0) videoView.seekTo(pendingSeek.toInt())
            if (playWhenReady) videoView.start()
        }
        setOnClickListener {
            // The mode is set before the callback runs, so the callback receives the new mode:
            // MINIMISE becomes FULLSCREEN and FULLSCREEN becomes MINIMISE.
            setScreenMode(if (screenMode == ScreenMode.FULLSCREEN) ScreenMode.MINIMISE else ScreenMode.FULLSCREEN)
            screenModeCallback?.onScreenModeChanged(screenMode)
        }
    }

    fun setScreenModeCallback(callback: ScreenModeCallback?) {
        screenModeCallback = callback
    }

    fun setScreenMode(mode: ScreenMode) {
        screenMode = mode
    }

    fun loadVideo(url: String) {
        // pendingSeek and playWhenReady are not reset here, so a stored position and play request
        // carry over to the newly loaded video.
        prepared = false
        videoView.setVideoURI(Uri.parse(url))
    }

    fun setPlayWhenReady(play: Boolean) {
        playWhenReady = play
        if (play && prepared) videoView.start()
    }

    fun seekTo(position: Long) {
        pendingSeek = position
        if (prepared) videoView.seekTo(position.toInt())
    }

    /** The playback position in milliseconds; pauses the video. */
    fun currentPosition(): Long {
        val position = videoView.currentPosition.toLong()
        // Pausing and storing the position lets resumePlayback continue from exactly this point.
        videoView.pause()
        pendingSeek = position
        return position
    }

    fun resumePlayback() {
        if (prepared) {
            videoView.seekTo(pendingSeek.toInt())
            videoView.start()
        } else {
            // Not prepared yet, so the prepared listener will seek to pendingSeek when it is
            // positive and then start.
            playWhenReady = true
        }
    }
}
