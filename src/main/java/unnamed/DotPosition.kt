/*
 * Declares three named positions, in the order beginning, middle and after dot.
 */
package unnamed

internal enum class DotPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT
}
