/*
 * Models a version as a list of integers, reading the first three as major, minor and patch (each
 * -1 when absent) and keeping any further numbers as extras. The comparisons and isCompatibleWith
 * look only at major, minor and patch, while equals and hashCode also include extras and require
 * the same runtime class.
 */
package unnamed

abstract class AppVersion(vararg numbers: Int) {
    companion object
    val numbers: IntArray = numbers
    val major = numbers.getOrNull(0) ?: -1
    val minor = numbers.getOrNull(1) ?: -1
    private val patch = numbers.getOrNull(2) ?: -1
    private val extras = if (numbers.size > 3) numbers.asList().subList(3, numbers.size).toList() else emptyList()

    /**
     * Decides on the first of major, minor or patch that differs, and treats equal versions as at
     * least; e.g. 1.2.3 against 1.2.3 is true, but 1.2 (patch -1) against 1.2.0 is false.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major)
            return true
        else if (this.major < major)
            return false

        if (this.minor > minor)
            return true
        else if (this.minor < minor)
            return false

        if (this.patch < patch)
            return false

        return true
    }

    fun isAtLeast(other: AppVersion): Boolean =
        isAtLeast(other.major, other.minor, other.patch)

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major)
            return true
        else if (this.major > major)
            return false

        if (this.minor < minor)
            return true
        else if (this.minor > minor)
            return false

        if (this.patch > patch)
            return false

        return true
    }

    override fun equals(other: Any?) =
        when {
            other == null || javaClass != other.javaClass -> false
            else ->
                (other as AppVersion).let {
                    this.major == it.major && this.minor == it.minor && this.patch == it.patch && this.extras == it.extras
                }
        }

    /**
     * A 0.x version needs ourVersion to be 0.x with the same minor; otherwise the majors must
     * match and ourVersion's minor may be higher, so 1.3 fits 1.5 but not 1.2.
     */
    protected fun isCompatibleWith(ourVersion: AppVersion): Boolean =
        if (major == 0)
            ourVersion.major == 0 && minor == ourVersion.minor
        else
            major == ourVersion.major && minor <= ourVersion.minor

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extras.hashCode()
        return result
    }

    /**
     * Stops at the first -1, so the numbers 1, 2, -1, 4 print as 1.2, while an empty list or one
     * starting with -1 gives unknown.
     */
    override fun toString() =
        numbers.takeWhile { it != -1 }.let { list ->
            if (list.isEmpty())
                "unknown"
            else
                list.joinToString(".")
        }
}
