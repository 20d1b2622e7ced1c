/*
 * Distinguishes two access levels: one that only reads, and one that may change state.
 */
package unnamed

enum class AccessMode {
    READ_ONLY,
    MUTABLE
}
