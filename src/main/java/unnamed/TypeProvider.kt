/*
 * Supplies an optional SimpleType, and NullTypeProvider always supplies null.
 */
package unnamed

interface TypeProvider {
    object NullTypeProvider : TypeProvider {
        override fun getType(): SimpleType? = null
    }

    fun getType(): SimpleType?
}
