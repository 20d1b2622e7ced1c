package unnamed

/** Sort direction; value is what the item queries send as sort_dir. */
enum class SortOrder(val value: String) {
    ASC("asc"),
    DESC("desc")
}
