/*
 * Delegates to mapMethod with nameOf(classDescriptor) and the unchanged jvmDescriptor, and returns
 * its result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

internal fun JvmTypeMapper.mapMethodDescriptor(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
    return mapMethod(nameOf(classDescriptor), jvmDescriptor)
}
