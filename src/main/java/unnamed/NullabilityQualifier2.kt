/*
 * Pairs a nullability qualifier with a warning-only flag that defaults to false.
 */
package unnamed

data class NullabilityQualifier2(val qualifier: NullabilityQualifier, val isForWarningOnly: Boolean = false) {
    override fun toString() = "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}
