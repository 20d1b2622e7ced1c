/*
 * A version number checked for compatibility against 1.5.1, loosely or strictly depending on the
 * flag.
 */
package unnamed

class BinaryVersion(
    versionArray: IntArray,
    private val strict: Boolean
) : AppVersion(*versionArray.copyOf()) {

    constructor(vararg numbers: Int) : this(numbers, false)

    fun isCompatible(): Boolean =
        when {
            // 1.0 fails in both modes; otherwise loose mode accepts major 1 with a minor up to 6,
            // e.g. 1.6.9 but not 1.7.0.
            major == 1 && minor == 0 -> false
            strict -> this.isCompatibleWith(
                VERSION_1_5_1
            )
            else -> major == VERSION_1_5_1.major && minor <= VERSION_1_5_1.minor + 1
        }

    companion object {
        @JvmField
        val VERSION_1_5_1:
                BinaryVersion =
            BinaryVersion(1, 5, 1)

        @JvmField
        val EMPTY = BinaryVersion()
    }
}
