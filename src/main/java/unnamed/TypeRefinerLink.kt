package unnamed

/**
 * Marker interface that adds no members to TypeMarker and only provides a distinct type.
 */
interface TypeRefinerLink : TypeMarker
