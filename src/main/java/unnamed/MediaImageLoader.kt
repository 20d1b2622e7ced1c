package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Fetches a media image to a local file (Glide's disk cache) and reports the steps to a
 * [Callback]: the file on success, the failure otherwise, then the end of the load.
 */
object MediaImageLoader {

    /** Image types passed to [Callback.onCacheHit] and [Callback.onCacheMiss]. */
    const val IMAGE_TYPE_UNKNOWN = 0

    interface Callback {
        fun onCacheHit(imageType: Int, image: File?)
        fun onCacheMiss(imageType: Int, image: File?)
        fun onProgress(progress: Int)
        fun onFinish()
        fun onSuccess(image: File?)
        fun onFail(error: Exception?)
    }

    fun load(context: Context, uri: Uri, callback: Callback?, onLoaded: (File) -> Unit) {
        Glide.with(context).downloadOnly().load(uri).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                callback?.onCacheHit(IMAGE_TYPE_UNKNOWN, resource)
                callback?.onProgress(100)
                onLoaded(resource)
                callback?.onSuccess(resource)
                callback?.onFinish()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onCacheMiss(IMAGE_TYPE_UNKNOWN, null)
                callback?.onFail(Exception("Could not load $uri"))
                callback?.onFinish()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
