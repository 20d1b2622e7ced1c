/*
 * Enumerates the three logging styles that callers choose between.
 */
package unnamed

enum class LogStyle {
    PRETTY, DEBUG, NONE
}
