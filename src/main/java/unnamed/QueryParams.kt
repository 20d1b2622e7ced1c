/*
 * String extensions that return a new string with one query parameter appended; values are
 * inserted as given, without URL encoding.
 */
package unnamed

internal fun String.appendLimit(limit: Int) = "$this&limit=$limit"

internal fun String.appendPage(page: Int) = "$this&page=$page"

internal fun String.appendPageNo(pageNo: Int) = "$this&pageno=$pageNo"

/**
 * With ampersand false no separator is added, e.g. "a?".appendParam("k", "v", false) gives
 * "a?k=v".
 */
internal fun String.appendParam(key: String, value: String, ampersand: Boolean = true) =
        if (ampersand) "$this&$key=$value" else "$this$key=$value"

internal fun String.appendSort(sort: String, order: SortOrder) =
        "$this&sort=$sort&sort_dir=${order.value}"

internal fun String.appendRandomBase(randomBase: Int) =
        "$this&randomBase=$randomBase"
