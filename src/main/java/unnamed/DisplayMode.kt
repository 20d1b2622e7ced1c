/*
 * Enumerates the two display modes, Wrap and Expand.
 */
package unnamed

enum class DisplayMode {
    Wrap,
    Expand,
}
