/*
 * Extends a type kind with an optional upper bound and a raw flag.
 */
package unnamed

interface ExtendedJavaType : TypeKind {
    val upperBound: TypeKind?
    val isRaw: Boolean
}
