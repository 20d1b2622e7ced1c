/*
 * Wraps a SimpleType and forwards nullability changes to it, reapplying this type's annotations to
 * the result; new annotations wrap this object in an AnnotatedSimpleType instead.
 */
package unnamed

abstract class DelegatingSimpleType(override val delegate: SimpleType) : DelegatingKotlinType() {

    /**
     * Returns this when nullability already matches, so no new type is built.
     */
    override fun withNullability(nullable: Boolean): SimpleType = if (nullable == isMarkedNullable) this else getDelegate().withNullability(
        nullable
    ).withAnnotations(annotations)

    override fun makeNullable(nullable: Boolean): AbstractSimpleType = withNullability(nullable)

    override fun withAnnotations(newAnnotations: FqNameFilter): SimpleType = copyWithAnnotations(newAnnotations)

    @JvmName("getDelegateSimpleType")
    protected fun getDelegate(): SimpleType = delegate

    override fun copyWithAnnotations(newAnnotations: FqNameFilter): DelegatingSimpleType =
        if (newAnnotations !== annotations) AnnotatedSimpleType(this, newAnnotations) else this
}
