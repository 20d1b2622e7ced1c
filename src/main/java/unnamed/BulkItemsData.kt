package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The season's items to pick a store or gold box from, grouped by category and brand, with the
 * items already picked.
 */
class BulkItemsData : Serializable {
    @SerializedName("categories") var categories: List<SeasonCategory> = listOf()
    @SerializedName("selected_items") var selectedItems: List<Product> = listOf()
    @SerializedName("register_info") var registerInfo: String? = null
    @SerializedName("has_more") private var hasMore: Boolean = false

    fun hasMoreItems(): Boolean = hasMore

    /** Marks every listed product that is among the given ones (by id) as checked. */
    fun applyPreselectedItems(preselected: List<Product>) {
        val ids = preselected.map { it.id }.toSet()
        categories.forEach { category ->
            category.brands.forEach { brand ->
                brand.products.forEach { if (it.id in ids) it.isChecked = true }
            }
        }
    }
}
