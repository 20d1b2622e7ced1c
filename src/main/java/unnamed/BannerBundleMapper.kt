/*
 * Converts a Banner into an Android Bundle that always carries its integer type and, depending on
 * that type, only the id, brand or url strings that are non-null.
 */
package unnamed

import android.os.Bundle

fun toBundle(banner: Banner): Bundle {
    val bundle = Bundle()
    bundle.putInt("type", banner.type)
    // Types 1 to 6 each choose their own keys, and any other type gives a bundle holding only
    // "type"; e.g. type 4 with userId "7" and a null brand puts just "type" and "user_id".
    when (banner.type) {
        1 -> if (banner.data.userId != null) bundle.putString("user_id", banner.data.userId)
        2 -> {
            if (banner.data.storeId != null) {
                bundle.putString("store_id", banner.data.storeId)
            }
            if (banner.data.itemId != null) {
                bundle.putString("item_id", banner.data.itemId)
            }
        }
        3 -> if (banner.data.postId != null) bundle.putString("post_id", banner.data.postId)
        4 -> {
            if (banner.data.userId != null) {
                bundle.putString("user_id", banner.data.userId)
            }
            if (banner.data.brand != null) {
                bundle.putString("brand", banner.data.brand)
            }
        }
        5 -> if (banner.data.categoryId != null) bundle.putString("category_id", banner.data.categoryId)
        6 -> if (banner.data.url != null) bundle.putString("url", banner.data.url)
    }
    return bundle
}
