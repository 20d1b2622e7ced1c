/*
 * Builds one Glide request per call in into; the public loaders are thin entry points over it that
 * mostly differ only in the options they pass: a placeholder that also serves as the error image,
 * a circle crop, or a fixed size. load(Uri) also returns an ImageRequest that getUri reads back.
 * The @JvmStatic and @JvmOverloads forms let Java call these as static methods, with or without
 * the placeholder argument.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.io.File

/**
 * Loads the app's images into views, through Glide: from a URL, a file, a Uri or a drawable. An
 * empty source clears the view (showing the placeholder, when one is given).
 */
object ImageLoader {

    private fun into(source: Any?, view: ImageView, @DrawableRes placeholder: Int = 0, circle: Boolean = false,
                     width: Int = 0, height: Int = 0) {
        // Glide.with(view) ties the request to the view's lifecycle; the empty string is turned
        // into null before load.
        var request: RequestBuilder<Drawable> = Glide.with(view).load(source.takeUnless { it == "" })
        // A placeholder of 0 means none is set; otherwise the same drawable also shows when the
        // load fails.
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        if (circle) request = request.circleCrop()
        // Both sizes must be positive to override; e.g. 300 by 0 keeps Glide's own sizing.
        if (width > 0 && height > 0) request = request.override(width, height)
        request.into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun load(url: String?, target: ImageView, @DrawableRes placeholder: Int = 0) = into(url, target, placeholder)

    @JvmStatic
    fun load(uri: Uri, target: ImageView): ImageRequest {
        into(uri, target)
        return ImageRequest(uri)
    }

    @JvmStatic
    fun getUri(request: ImageRequest): Uri = request.uri

    @JvmStatic
    @JvmOverloads
    fun loadImage(url: String?, view: ImageView, @DrawableRes placeholder: Int = 0) = into(url, view, placeholder)

    /**
     * Sized overload: no placeholder, and width and height go to into's override check.
     */
    @JvmStatic
    fun loadImage(url: String?, view: ImageView, width: Int, height: Int) = into(url, view, width = width, height = height)

    @JvmStatic
    fun loadResizedImage(url: String?, view: ImageView, width: Int, height: Int) = loadImage(url, view, width, height)

    @JvmStatic
    fun loadImageWithPlaceholder(url: String?, view: ImageView, @DrawableRes placeholder: Int) = into(url, view, placeholder)

    @JvmStatic
    fun loadThumbnail(url: String?, view: ImageView) = into(url, view)

    @JvmStatic
    fun loadProductImage(url: String?, view: ImageView) = into(url, view)

    @JvmStatic
    fun loadIcon(url: String?, view: ImageView) = into(url, view)

    @JvmStatic
    fun loadBanner(url: String?, view: ImageView) = into(url, view)

    @JvmStatic
    fun loadBannerImage(url: String?, view: ImageView) = into(url, view)

    @JvmStatic
    fun loadStoreImage(src: String?, imageView: ImageView) = into(src, imageView)

    @JvmStatic
    fun loadBrandImage(src: String?, imageView: ImageView) = into(src, imageView)

    /** Avatars are cropped to a circle. */
    @JvmStatic
    fun loadAvatar(url: String?, view: ImageView) = into(url, view, circle = true)

    @JvmStatic
    fun loadFile(file: File?, view: ImageView) = into(file, view)

    @JvmStatic
    fun loadDrawable(drawable: Drawable?, view: ImageView) = into(drawable, view)
}

/** Loads [url] into [view]; the top-level form some adapters import. */
fun loadImage(url: String?, view: ImageView) = ImageLoader.loadImage(url, view)
