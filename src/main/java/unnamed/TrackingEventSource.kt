/*
 * Combines TypeHolder and TypeRefinerLink and adds a read-only, nullable tracker.
 */
package unnamed

interface TrackingEventSource : TypeHolder, TypeRefinerLink {
    val tracker: Tracker?
}
