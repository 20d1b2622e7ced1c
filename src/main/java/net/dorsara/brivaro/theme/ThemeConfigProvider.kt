package net.dorsara.brivaro.theme

import unnamed.FilterCriteriaCache
import unnamed.ThemeConfig

/**
 * The filter criteria (styles and colours) that the filter dialog offers, as last fetched and
 * cached by GetFilterCriteriaAction; null until they are loaded.
 */
object ThemeConfigProvider {
    fun getThemeConfig(): ThemeConfig? = FilterCriteriaCache.filterCriteria
}
