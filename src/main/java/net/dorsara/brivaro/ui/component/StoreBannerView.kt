/*
 * A store banner that draws an image over a gradient. The gradient colors come from the current
 * Tribe and depend on whether an image is present. Setting any of the three properties recomputes
 * the gradient, so imageUri, imageFile and storeColor can be changed in any order and the
 * background always follows the latest combination. setStoreProfile sets the image URI and the
 * tribe, which recolors the banner twice, then fills in and shows the name and tagline.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.File
import net.dorsara.brivaro.util.UiUtils
import unnamed.ImageLoader
import unnamed.Store
import unnamed.StoreBannerViewBinding
import unnamed.Tribe
import unnamed.TribeConfig

class StoreBannerView constructor(
        @NonNull context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = StoreBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The new value, even null, is passed to ImageLoader for the banner image before the colors
     * are recomputed.
     */
    var imageUri: String? = null
            set(value) {
                field = value
                ImageLoader.load(value, binding.bannerImage)
                updateBannerColors()
            }
    var imageFile: File? = null
            set(value) {
                field = value
                ImageLoader.loadFile(value, binding.bannerImage)
                updateBannerColors()
            }
    /**
     * Defaults to the first configured tribe until a caller or setStoreProfile sets another one.
     */
    var storeColor: Tribe = TribeConfig.tribes[0]
            set(value) {
                field = value
                updateBannerColors()
            }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private fun updateBannerColors() {
        val colors = storeColor.gradientColors(hasImage())
        UiUtils.setGradientBackground(binding.bannerGradient, storeColor.orientation, colors)
    }

    /**
     * An empty URI string counts as no image. Either a non-empty URI or any file counts as an
     * image, whether or not loading it succeeds.
     */
    fun hasImage(): Boolean {
        return !imageUri.isNullOrEmpty() || imageFile != null
    }

    fun setStoreProfile(storeProfile: Store) {
        imageUri = storeProfile.imageUrl
        storeColor = storeProfile.tribe
        binding.storeName.text = storeProfile.name
        binding.storeTagline.text = storeProfile.tagline
        binding.storeName.visibility = View.VISIBLE
        binding.storeTagline.visibility = View.VISIBLE
    }
}
