/*
 * Pairs a TypeKind with the nullability flag it redeclares from NullableTypeInfo.
 */
package unnamed

interface AuthorizedUserDetails : NullableTypeInfo {

    val type: TypeKind

    override val isNullable: Boolean
}
