/*
 * Lists measure modes, each pairing a name string with an integer code.
 */
package unnamed

enum class MeasureSpecMode(var valueStr: String, val value: Int) {
    UNDEFINE("UNDEFINE", -1),
    EXACTLY("EXACTLY", 0),
    AT_MOST("AT_MOST", 1),
    UNSPECIFIED("UNSPECIFIED", 2);

    companion object
}
