/*
 * Represents a star projection for one type parameter: it reports OUT variance, and its type is
 * computed from the parameter on first access and then cached.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

class TypeParameterProjection(private val typeParameter: TypeParameterDescriptor): TypeProjectionBase() {

    override fun isStarProjection(): Boolean = true

    override val projectionKind: Variance get() = Variance.OUT_VARIANCE

    override val type: KotlinType
        get() = projectedType

    /**
     * Under PUBLICATION, concurrent first reads may each compute the type, but only one result is
     * kept.
     */
    private val projectedType: KotlinType by lazy(LazyThreadSafetyMode.PUBLICATION) { starProjectionType(typeParameter) }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this

}
