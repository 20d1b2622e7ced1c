/*
 * Exposes normalizeType through a public wrapper and a private pass-through.
 */
package unnamed

fun wrapType(type: AbstractSimpleType): AbstractSimpleType = wrapTypeImpl(type)
private fun wrapTypeImpl(type: AbstractSimpleType): AbstractSimpleType = normalizeType(type)
