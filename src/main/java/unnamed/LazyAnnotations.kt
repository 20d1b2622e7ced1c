/*
 * Annotation collection whose list is computed once, on first access, through the storage
 * manager's lazy value; both iteration and isEmpty trigger that computation.
 */
package unnamed

open class LazyAnnotations(storageManager: StorageManager, compute: () -> List<AnnotationDescriptor>) : FqNameFilter {
    private val annotations: List<AnnotationDescriptor> by storageManager.createLazyValue(compute)

    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    override fun isEmpty(): Boolean = annotations.isEmpty()
}
