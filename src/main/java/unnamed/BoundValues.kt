/*
 * True only for a non-raw ExtendedJavaType with an upper bound; null gives false.
 */
package unnamed

fun hasBoundValue(type: TypeKind?): Boolean {
    val extendedType: ExtendedJavaType? = if (type is ExtendedJavaType) type else null
    return extendedType != null && extendedType.getUpperBound() != null && !extendedType.isRaw()
}
