/*
 * Reduces sets of nullability qualifiers to a single bound. resolveFlexibilityToNullabilityBounds
 * passes FORCE_FLEXIBILITY straight through. Any other bound goes to chooseBound with NOT_NULL as
 * the lower bound and NULLABLE as the upper.
 */
package unnamed

fun createTypeQualifiers(
    nullability: NullabilityQualifier?,
    mutability: MutabilityQualifier?,
    isFlagged: Boolean,
    isNotNullTypeParameter: Boolean
): TypeQualifiers {
    // The third argument is true only for a not-null type parameter that is also marked NOT_NULL.
    if (isNotNullTypeParameter && nullability == NullabilityQualifier.NOT_NULL) {
        return TypeQualifiers(nullability, mutability, true, isFlagged)
    }
    return TypeQualifiers(nullability, mutability, false, isFlagged)
}

fun TypeSystemContext.hasEnhancedNullability(type: KotlinTypeMarker): Boolean =
    hasAnnotation(type, NullabilityAnnotations.ENHANCED_NULLABILITY_ANNOTATION)

fun resolveFlexibilityToNullabilityBounds(
    nullability: Set<NullabilityQualifier>,
    bound: NullabilityQualifier?,
    inferredNullable: Boolean
): NullabilityQualifier? = when (bound) {
    NullabilityQualifier.FORCE_FLEXIBILITY -> NullabilityQualifier.FORCE_FLEXIBILITY
    else -> chooseBound(
        nullability,
        NullabilityQualifier.NOT_NULL,
        NullabilityQualifier.NULLABLE,
        bound,
        inferredNullable
    )
}

fun <T : Any> chooseBound(
    nullability: Set<T>,
    lowerBound: T,
    upperBound: T,
    bound: T?,
    inferredNullable: Boolean
): T? {
    // With inferred nullability the lower bound wins when both are present. For example,
    // {NOT_NULL} with bound NULLABLE conflicts and gives null, and {NULLABLE} with bound NOT_NULL
    // gives NOT_NULL.
    if (inferredNullable) {
        val strengthened = when {
            nullability.contains(lowerBound) -> lowerBound
            nullability.contains(upperBound) -> upperBound
            else -> null
        }

        return when {
            strengthened == lowerBound && bound == upperBound -> null
            bound == null -> strengthened
            else -> bound

        }
    }

    // Only a single remaining candidate is taken; none or several give no bound
    val effective = if (bound == null) nullability else (nullability + bound).toSet()
    // For example, {NULLABLE} with bound NULLABLE merges to one element and gives NULLABLE, while
    // {NOT_NULL} with bound NULLABLE gives null.
    return effective.singleOrNull()
}
