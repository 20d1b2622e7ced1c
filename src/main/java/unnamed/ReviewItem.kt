package unnamed

import java.io.Serializable

/** A picked item as the selection review list shows it. */
class ReviewItem : Serializable {
    var id: String = ""
    var code: String = ""
    var description: String? = null
    var images: List<String>? = null
    var quantity: Int = 0
    var price: String = ""
}
