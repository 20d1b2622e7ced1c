/*
 * Wraps another simple type and forwards its constructor, arguments, nullability, annotations and
 * member scope to it, so subclasses override only what differs. Refinement refines the wrapped
 * type and then rewraps the result through createWithDelegate.
 */
package unnamed

abstract class DelegatingKotlinType : SimpleType() {

    protected abstract val delegate: SimpleType

    override val constructor: TypeConstructor
        get() = this.delegate.constructor
    override val arguments: List<TypeProjection>
        get() = this.delegate.arguments

    override val isMarkedNullable: Boolean
        get() = this.delegate.isMarkedNullable

    override val annotations: Annotations
        get() = this.delegate.annotations

    override val memberScope: MemberScope
        get() = this.delegate.memberScope

    /**
     * Subclasses build a copy of themselves around the given type. refineType relies on this to
     * keep the wrapper after refinement.
     */
    abstract fun createWithDelegate(delegate: SimpleType): DelegatingKotlinType

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): AbstractSimpleType {
        return refineType(kotlinTypeRefiner)
    }

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType {
        // The cast throws ClassCastException if the refiner returns a type that is not a
        // SimpleType.
        return this.createWithDelegate(kotlinTypeRefiner.refineType(this.delegate) as SimpleType)
    }
}
