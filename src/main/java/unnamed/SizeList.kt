package unnamed

import java.io.Serializable

open class SizeList : Serializable {
    var selectedIndex: Int = 0
    /**
     * Requires sizes to be set and selectedIndex to be in range, otherwise this throws.
     */
    fun getSelectedSize() = sizes!![selectedIndex]

    fun indexOfSize(size: String): Int {
        // Returns the first matching index, and falls back to 0 when no size matches.
        return sizes!!.indices.find { sizes!![it].size == size } ?: 0
    }

    @SerializedName("sizes")
    var sizes: List<StoreItemSize>? = null

    fun getSizeNames(): List<String> = sizes!!.map { it.size }

    // The cart rows name the size list and its selection these ways.
    fun sizeOptions(): List<StoreItemSize>? = sizes

    fun sizeValues(): List<String> = getSizeNames()

    fun sizesWithStock(): List<String> = getAvailableSizeNames()

    var sizeIndex: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    fun selectedVariant(): StoreItemSize = getSelectedSize()

    fun hasUniqueSize(): Boolean = isPlaceholderSize()


    /**
     * Keeps the original order and drops sizes with zero or negative quantity.
     */
    fun getAvailableSizeNames(): List<String> = sizes!!
            .filter { it.quantity > 0 }
            .map { it.size }

    // A single empty, "#" or "-" entry means the item has no real size choice
    fun isPlaceholderSize() : Boolean {
        if (sizes?.size == 1) {
            val sizeName = sizes!![0].size
            if (sizeName == "" || sizeName == "#" || sizeName == "-") {
                return true
            }
        }
        return false
    }

    // Moves the selection to the first size in stock when the selected one is sold out
    fun selectFirstAvailable(): Boolean {
        // With no sizes there is nothing to move to, so the selection is left as it is.
        val sizes = sizes?.takeIf { it.isNotEmpty() } ?: return false
        // The return value is true only when the selection actually moved.
        if (getSelectedSize().quantity > 0) {
            return false
        }
        for (i in sizes.indices) {
            val size = sizes[i]
            if (size.quantity > 0) {
                selectedIndex = i
                return true
            }
        }
        return false
    }
}
