/*
 * Bundles the components, a type-parameter resolver and lazily computed default type qualifiers
 * for one resolution scope, and builds a LazyJavaResolver that is handed this context.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

class JavaContext(
        val components: Components,
        val typeParameterResolver: TypeParameterResolver,
        val delegateForDefaultTypeQualifiers: Lazy<TypeQualifiers>) {

    private val defaultTypeQualifiersLazy = delegateForDefaultTypeQualifiers

    /**
     * Reading this forces the Lazy on first access; later reads reuse the cached value.
     */
    val defaultTypeQualifiers: TypeQualifiers
        get() = defaultTypeQualifiersLazy.value


    fun getModule(): d0 = components.getModule()

    fun getSettings(): StorageManager = components.getStorageManager()

    val lazyResolver: LazyJavaResolver = LazyJavaResolver(this, typeParameterResolver)
}
