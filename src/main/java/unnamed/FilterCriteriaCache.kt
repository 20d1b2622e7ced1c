package unnamed

/** The filter criteria last fetched by [GetFilterCriteriaAction], kept for the process. */
object FilterCriteriaCache {
    var filterCriteria: ThemeConfig? = null
        private set

    fun save(filterCriteria: ThemeConfig) {
        this.filterCriteria = filterCriteria
    }
}
