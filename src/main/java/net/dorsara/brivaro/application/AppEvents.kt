package net.dorsara.brivaro.application

import net.dorsara.brivaro.ui.component.PostType

/** A post was submitted, saved or updated: its list (by type) is the one to refresh. */
object AppEvents {
    fun onPostSubmitted(type: PostType?) {
        Constants.myPostPanel = type
    }
}

fun onPostSaved(type: PostType?) = AppEvents.onPostSubmitted(type)

fun updatePostType(type: PostType?) = AppEvents.onPostSubmitted(type)
