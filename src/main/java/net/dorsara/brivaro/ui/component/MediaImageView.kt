package net.dorsara.brivaro.ui.component

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.view.ScaleGestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import unnamed.MediaImageLoader

/**
 * A product image that can be pinched up to [maxScale] times its size. [showImage] loads it through
 * MediaImageLoader and reports to the callback set with [setImageLoaderCallback].
 */
class MediaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var maxScale: Float = 3F

    private var callback: MediaImageLoader.Callback? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = (scaleX * detector.scaleFactor).coerceIn(1F, maxScale)
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    fun setImageLoaderCallback(callback: MediaImageLoader.Callback?) {
        this.callback = callback
    }

    fun showImage(uri: Uri) {
        MediaImageLoader.load(context, uri, callback) { file -> setImageBitmap(BitmapFactory.decodeFile(file.path)) }
    }

    /** The zoomable view itself: the media screens reset or limit its scale through it. */
    fun getSSIV(): MediaImageView? = this

    fun resetScaleAndCenter() {
        scaleX = 1F
        scaleY = 1F
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return super.onTouchEvent(event) || scaleDetector.isInProgress || event.actionMasked == MotionEvent.ACTION_DOWN
    }
}
