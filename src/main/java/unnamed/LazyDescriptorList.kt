/*
 * A lazy annotation list whose isEmpty always answers false without computing.
 */
package unnamed

class LazyDescriptorList(
        storageManager: StorageManager,
        compute: () -> List<AnnotationDescriptor>
) : LazyAnnotations(storageManager, compute) {

    override fun isEmpty(): Boolean  = false

}
