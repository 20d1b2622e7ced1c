/*
 * Declares an annotated element that exposes its declared type parameters as a list.
 */
package unnamed

interface TypeParameterOwner : Annotated {
    fun getTypeParameters(): List<TypeParameter>
}
