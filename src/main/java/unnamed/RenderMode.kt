/*
 * Lists three render modes as plain constants with no data or behavior of their own.
 */
package unnamed

enum class RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
