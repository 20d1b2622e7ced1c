package unnamed

import java.io.Serializable

/** A linked item handed to the post editor when an existing post is edited. */
class SubmitItem : Serializable {
    var itemId: String = ""
    var itemName: String? = null
    var imageUrl: String? = null
    var category: String? = null
}
