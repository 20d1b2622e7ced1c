/*
 * Wraps a class descriptor for both provider interfaces. type calls n() on it at every read.
 * equals and hashCode use only the wrapped descriptor, so wrappers with different parentType
 * values still compare equal.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.e

open class ClassDescriptorWrapper(private val classDescriptor: e, parentType: ClassDescriptorWrapper?)
    : ClassTypeProvider, ClassDescriptorProvider {

    private val root: ClassDescriptorWrapper = parentType ?: this
    private val descriptor: e = classDescriptor

    override val type: SimpleType get() = classDescriptor.n()

    override fun getClassDescriptor(): e = classDescriptor

    override fun equals(other: Any?) : Boolean {
        return classDescriptor == (other as? ClassDescriptorWrapper)?.classDescriptor
    }

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString() : String
    {
        return "Class{$type}"
    }
}
