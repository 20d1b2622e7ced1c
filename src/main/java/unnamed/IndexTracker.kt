/*
 * Holds a four-slot int array and head and tail markers, both starting at -1.
 */
package unnamed

internal abstract class IndexTracker {

    private val buckets = IntArray(4)

    private var head = -1
    private var tail = -1

}
