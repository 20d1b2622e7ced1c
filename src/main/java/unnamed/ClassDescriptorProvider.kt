/*
 * Extends DescriptorProvider with one getter that returns a class descriptor.
 */
package unnamed

interface ClassDescriptorProvider : DescriptorProvider {
    fun getClassDescriptor(): kotlin.reflect.jvm.internal.impl.descriptors.e
}
