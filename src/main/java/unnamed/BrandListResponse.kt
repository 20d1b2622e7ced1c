/*
 * Holds one page of brands read from JSON keys such as "datas" and "has_more"; every field has a
 * default value.
 */
package unnamed

import java.io.Serializable

data class BrandListResponse(
        @SerializedName("datas")
        val brands: List<Brand> = listOf(),
        @SerializedName("current_page")
        val currentPage: Int = 0,
        @SerializedName("total")
        val total: Int = 0,
        @SerializedName("has_more")
        val hasMore: Boolean = false,
        @SerializedName("promotional_text")
        val promotionalText: String? = null
) : Serializable
