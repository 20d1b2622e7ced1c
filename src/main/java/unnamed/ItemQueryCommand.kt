package unnamed

import java.io.Serializable

/**
 * What the item query bar asks for: a sort (newest, hottest, price up or down) or a filter (price
 * range, styles, colours). The screens name the same commands two ways (New/Newest, Hot/Hottest,
 * Filter/Query); Newest and Hottest are aliases, Query is the filter type of the filter dialog.
 */
sealed class ItemQueryCommand : Serializable {

    object New : ItemQueryCommand() {
        private fun readResolve(): Any = New
    }

    object Hot : ItemQueryCommand() {
        private fun readResolve(): Any = Hot
    }

    class Price(var sortOrder: SortOrder = SortOrder.ASC) : ItemQueryCommand() {
        fun order(): SortOrder = sortOrder

        fun toggleSortOrder(): Price {
            sortOrder = if (sortOrder == SortOrder.ASC) SortOrder.DESC else SortOrder.ASC
            return this
        }
    }

    /** A price range (0 = no bound) and picked styles and colours. */
    open class Filter : ItemQueryCommand() {
        private var minPrice: Int = 0
        private var maxPrice: Int = 0
        private val selectedStyles = mutableListOf<ThemeConfig.Style>()
        private val selectedColors = mutableListOf<ThemeConfig.ColorItem>()

        fun getMinPrice(): Int = minPrice
        fun setMinPrice(value: Int) { minPrice = value }
        fun getMaxPrice(): Int = maxPrice
        fun setMaxPrice(value: Int) { maxPrice = value }
        fun getSelectedStyles(): MutableList<ThemeConfig.Style> = selectedStyles
        fun getSelectedColors(): MutableList<ThemeConfig.ColorItem> = selectedColors

        fun isEmpty(): Boolean =
            minPrice == 0 && maxPrice == 0 && selectedStyles.isEmpty() && selectedColors.isEmpty()

        /** A separate filter with the same prices and its own lists of the same picks. */
        fun copy(): Filter = Filter().also {
            it.minPrice = minPrice
            it.maxPrice = maxPrice
            it.selectedStyles.addAll(selectedStyles)
            it.selectedColors.addAll(selectedColors)
        }

        fun reset() {
            minPrice = 0
            maxPrice = 0
            selectedStyles.clear()
            selectedColors.clear()
        }

        override fun toString(): String =
            "Filter(minPrice=$minPrice, maxPrice=$maxPrice, styles=${selectedStyles.size}, colors=${selectedColors.size})"
    }

    /** The filter as FilterDialogFragment names it. */
    class Query : Filter()

    companion object {
        val Newest: New get() = New
        val Hottest: Hot get() = Hot
    }
}
