/*
 * Immutable set of flags and optional linked attribute sets, with shared presets in the companion.
 * getTypeForVariance picks the linked set matching a variance, and makeNullable copies the flags
 * with isNullable set to true.
 */
package unnamed

/**
 * inProjectionType and invariantProjectionType default to upperBound, so a set built with only
 * upperBound answers every variance with it.
 */
class TypeAttributes(val isNotNull: Boolean = true, val isNullable: Boolean = true, val isForAnnotationParameter: Boolean = false, private val isRaw: Boolean = false, private val isFromStarProjection: Boolean = false, private val upperBound: TypeAttributes? = null, val isFlexibleUpperBoundAllowed: Boolean = true, private val inProjectionType: TypeAttributes? = upperBound, private val invariantProjectionType: TypeAttributes? = upperBound, val isFromExpectedType: Boolean = false) {
    fun getTypeForVariance(effectiveVariance: Variance, isForAnnotationParameter: Boolean): TypeAttributes {
        // Linked sets are skipped only when both the call and this instance are for annotation
        // parameters; for example, ANNOTATION_PARAMETER queried with true returns itself, and
        // queried with false returns DEFAULT.
        if (!isForAnnotationParameter || !this.isForAnnotationParameter) {
            val r = when (effectiveVariance) {
                Variance.IN_VARIANCE -> inProjectionType
                Variance.INVARIANT -> invariantProjectionType
                else -> upperBound
            }
            // A missing linked set falls back to this instance.
            if (r != null) return r
        }
        return this
    }

    fun makeNullable(): TypeAttributes =
        TypeAttributes(
            isNotNull, true, isForAnnotationParameter, isRaw,
            isFromStarProjection, upperBound, isFlexibleUpperBoundAllowed,
            inProjectionType, invariantProjectionType
        )

    companion object {
        @JvmField
        val DEFAULT = TypeAttributes()
        @JvmField
        val NOT_NULL = TypeAttributes(isFromExpectedType = true)
        @JvmField
        val NULLABLE = TypeAttributes(isNullable = true)
        // Setting upperBound also fills both projection sets, so getTypeForVariance on this and
        // the presets below hands back their upperBound for any variance, ANNOTATION_PARAMETER
        // excepted when called with true.
        @JvmField
        val DEFAULT_WITH_UPPER_BOUND = TypeAttributes(isNotNull = false, isNullable = false, upperBound = TypeAttributes.DEFAULT)
        @JvmField
        val NOT_NULL_WITH_UPPER_BOUND = TypeAttributes(isNotNull = false, isNullable = false, upperBound = TypeAttributes.NOT_NULL, isFromExpectedType = true)
        @JvmField
        val NULLABLE_WITH_UPPER_BOUND = TypeAttributes(isNotNull = false, upperBound = TypeAttributes.DEFAULT)
        @JvmField
        val RAW = TypeAttributes(isRaw = true, upperBound = TypeAttributes.DEFAULT)
        @JvmField
        val RAW_WITH_UPPER_BOUND = TypeAttributes(isRaw = true, upperBound = TypeAttributes.DEFAULT, isFlexibleUpperBoundAllowed = false)

        @JvmField
        val ANNOTATION_PARAMETER = TypeAttributes(isNotNull = false, isNullable = false, isForAnnotationParameter = true, upperBound = TypeAttributes.DEFAULT)
    }
}
