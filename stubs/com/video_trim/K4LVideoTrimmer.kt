// Stand-in for the K4L video trimmer view (com.video_trim, not served), written from the app's
// calls: it plays the video and keeps a trim range (the whole video, capped at maxDuration seconds,
// until setTrimRange moves it); trimVideo() cuts that range with mp4parser (isoparser) into a new
// MP4 in the app's cache and reports it through the TrimVideoListener.
package com.video_trim

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack
import java.io.File
import java.io.FileOutputStream
import unnamed.K4LVideoListener
import unnamed.TrimVideoListener

class K4LVideoTrimmer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    private val infoText = TextView(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var trimListener: TrimVideoListener? = null
    private var videoListener: K4LVideoListener? = null
    private var videoUri: Uri? = null
    private var maxDurationMs = Long.MAX_VALUE
    private var videoDurationMs = 0L

    /** Start and end of the trim range, in ms. */
    var startPosition = 0L
        private set
    var endPosition = 0L
        private set

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(infoText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Longest range, in seconds. */
    fun setMaxDuration(seconds: Int) {
        maxDurationMs = seconds * 1000L
        resetRange()
    }

    fun setOnTrimVideoListener(listener: TrimVideoListener?) {
        trimListener = listener
    }

    fun setOnK4LVideoListener(listener: K4LVideoListener?) {
        videoListener = listener
    }

    fun setVideoURI(uri: Uri?) {
        videoUri = uri ?: return
        videoDurationMs = try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            0L
        }
        videoView.setVideoURI(uri)
        resetRange()
    }

    fun setVideoInformationVisibility(visible: Boolean) {
        infoText.visibility = if (visible) VISIBLE else GONE
    }

    /** Moves the range, kept inside the video and no longer than the maximum. */
    fun setTrimRange(startMs: Long, endMs: Long) {
        startPosition = startMs.coerceIn(0L, videoDurationMs)
        endPosition = endMs.coerceIn(startPosition, minOf(videoDurationMs, startPosition + maxDurationMs))
        infoText.text = "${getDuration()} s"
    }

    /** Length of the range, in seconds. */
    fun getDuration(): Long = (endPosition - startPosition) / 1000

    private fun resetRange() {
        setTrimRange(0L, minOf(videoDurationMs, maxDurationMs))
        videoListener?.onTrimReset()
    }

    fun trimVideo() {
        val uri = videoUri ?: return
        trimListener?.showProgress()
        val start = startPosition
        val end = endPosition
        Thread {
            try {
                val output = trim(copyToFile(uri), start / 1000.0, end / 1000.0)
                mainHandler.post { trimListener?.onTrimSuccess(Uri.fromFile(output)) }
            } catch (e: Exception) {
                mainHandler.post { trimListener?.onTrimError(e.message ?: "Trim failed") }
            }
        }.start()
    }

    private fun copyToFile(uri: Uri): File {
        if (uri.scheme == null || uri.scheme == "file") return File(uri.path!!)
        val file = File(context.cacheDir, "trim_source_${System.currentTimeMillis()}.mp4")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(file).use { input.copyTo(it) }
        }
        return file
    }

    fun stopPlayback() {
        videoView.stopPlayback()
    }

    fun release() {
        mainHandler.removeCallbacksAndMessages(null)
        trimListener = null
        videoListener = null
    }

    companion object {
        /**
         * Writes the part of source between startSeconds and endSeconds to a new MP4 in the same
         * folder. Each track is cut at the samples nearest those times.
         */
        @JvmStatic
        fun trim(source: File, startSeconds: Double, endSeconds: Double): File {
            val movie = MovieCreator.build(source.absolutePath)
            val tracks = movie.tracks
            movie.tracks = ArrayList()
            for (track in tracks) {
                val (from, to) = sampleRange(track, startSeconds, endSeconds)
                movie.addTrack(CroppedTrack(track, from, to))
            }
            val output = File(source.parentFile, "trimmed_${System.currentTimeMillis()}.mp4")
            FileOutputStream(output).use { out ->
                DefaultMp4Builder().build(movie).writeContainer(out.channel)
            }
            return output
        }

        /** First and last-plus-one sample of track within [start, end) seconds. */
        private fun sampleRange(track: Track, start: Double, end: Double): Pair<Long, Long> {
            val timescale = track.trackMetaData.timescale.toDouble()
            var time = 0.0
            var from = -1L
            var to = -1L
            for ((index, delta) in track.sampleDurations.withIndex()) {
                if (from < 0 && time >= start) from = index.toLong()
                if (to < 0 && time >= end) to = index.toLong()
                time += delta / timescale
            }
            val count = track.sampleDurations.size.toLong()
            return Pair(if (from < 0) count else from, if (to < 0) count else to)
        }
    }
}
