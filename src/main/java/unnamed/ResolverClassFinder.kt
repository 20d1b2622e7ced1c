/*
 * Finds classes by delegating to resolver, which must be assigned before the first findClass call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.e

class ResolverClassFinder : ClassFinder {
    lateinit var resolver: ClassResolver

    override fun findClass(javaClass: ClassMetadata): e? = resolver.resolveClass(javaClass)
}
