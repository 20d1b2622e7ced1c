/*
 * Joins SourceElement and SourceContainer and adds access to the list of entries.
 */
package unnamed

interface ProductSource : SourceElement, SourceContainer {
    fun getEntries(): List<SourceEntry>
}
