/*
 * Marker interface extending KotlinTypeMarker and adding no members.
 */
package unnamed

interface SimpleTypeMarker : KotlinTypeMarker
