/*
 * Represents a star projection as an out-projection of the nullable Any type from the given
 * built-ins.
 */
package unnamed

class StarTypeProjection(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {
    override val projectionKind: Variance
        get() = Variance.OUT_VARIANCE
    override val isStarProjection: Boolean
        get() = true
    override val type: KotlinType = kotlinBuiltIns.nullableAnyType

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection {
        // Returns the same instance, because nothing here depends on the refiner.
        return this
    }
}
