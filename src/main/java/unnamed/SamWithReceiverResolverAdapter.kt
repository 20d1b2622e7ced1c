/*
 * Implements SamConversionResolver, keeping the given resolvers and a weak map from class
 * descriptors to nullable simple types.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class SamWithReceiverResolverAdapter(storageManager: StorageManager, private val samWithReceiverResolvers: Iterable<Any>): SamConversionResolver {
    private val cache: MemoizedFunction<ClassDescriptor, SimpleType?> = storageManager.createWeakMap()
}
