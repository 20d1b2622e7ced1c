/*
 * Pairs a KotlinType with an enabled flag; both are read-only.
 */
package unnamed

class TypeWrapper(val type: KotlinType, val enabled: Boolean)
