/*
 * Three-state nullability marker: nullable, not null, or forced flexibility.
 */
package unnamed

enum class NullabilityQualifier {
    NULLABLE, NOT_NULL, FORCE_FLEXIBILITY
}
