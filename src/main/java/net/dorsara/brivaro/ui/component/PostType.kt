/*
 * Models the four kinds of post as singletons, each carrying a string label, and maps to them from
 * a string key or an integer code. getDialogTitle turns each type into a localized dialog title
 * through the application instance.
 */
package net.dorsara.brivaro.ui.component

import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp

sealed class PostType constructor(
    private val label: String
) {
    object UnverifiedType : PostType("unverified")
    object RejectedType : PostType("rejected")
    object PublishedType : PostType("published")
    object DraftsType : PostType("drafts")

    companion object PostTypeFactory {
        /**
         * A null key, or any key outside the three names listed, gives PublishedType, so this
         * never fails.
         */
        fun fromKey(key: String?): PostType {
            return when (key) {
                "unverified" -> UnverifiedType
                "rejected" -> RejectedType
                "drafts" -> DraftsType
                else -> PublishedType
            }
        }

        /**
         * Codes run from 0 to 3; null or any other value gives null rather than a default.
         */
        fun fromCode(code: Int?): PostType? {
            return when (code) {
                1 -> PublishedType
                0 -> DraftsType
                2 -> UnverifiedType
                3 -> RejectedType
                else -> null
            }
        }
    }

    fun getLabel() = label
    fun getDialogTitle(): String {
        val context = BrivaroApp.instance
        // The when is exhaustive over the sealed subclasses, so adding a type forces a title here.
        val titleRes = when (this) {
            is PublishedType -> R.string.post_type_dialog_published_title
            is DraftsType -> R.string.post_type_dialog_draft_title
            is UnverifiedType -> R.string.post_type_dialog_unverified_title
            is RejectedType -> R.string.post_type_dialog_rejected_title
        }

        return context.getString(titleRes)
    }
}
