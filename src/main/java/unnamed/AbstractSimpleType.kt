/*
 * Sealed base for simple types whose unwrap returns the instance itself; subclasses return a type
 * with the given nullability, attributes or annotations.
 */
package unnamed

sealed class AbstractSimpleType : KotlinType() {
    final override val unwrap: AbstractSimpleType get() = this

    abstract fun withNullability(nullable: Boolean): AbstractSimpleType
    abstract fun replaceAttributes(newAttributes: TypeAttributes): AbstractSimpleType
    abstract fun replaceAnnotations(newAnnotations: FqNameFilter): AbstractSimpleType
}
