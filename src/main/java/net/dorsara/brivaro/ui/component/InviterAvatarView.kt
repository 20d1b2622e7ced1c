package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import unnamed.ImageLoader

/**
 * The inviter's round photo with the frame of their level drawn over it (a frame image URL; no
 * frame leaves the photo bare).
 */
class InviterAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val photoView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val frameView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** Shows [photoUrl] inside the frame; [level] is the inviter's level, whose frame [frame] is. */
    fun setInviter(photoUrl: String?, level: Any?, frame: Any?) {
        ImageLoader.loadAvatar(photoUrl, photoView)
        val frameUrl = frame as? String
        if (frameUrl.isNullOrEmpty()) {
            frameView.setImageDrawable(null)
        } else {
            ImageLoader.load(frameUrl, frameView)
        }
    }
}
