/*
 * Matches one name exactly: findAnnotation gives PRESENT only for an equal FqName, yet iterating
 * yields nothing.
 */
package unnamed

internal class FqNameEqualityFilter(private val fqNameToMatch: FqName) : FqNameFilter {
    override fun findAnnotation(fqName: FqName) =
        if (fqName == fqNameToMatch) AnnotationUsage.PRESENT else null

    override fun iterator() = emptyList<AnnotationDescriptor>().iterator()

    override fun isEmpty(): Boolean = false
}
