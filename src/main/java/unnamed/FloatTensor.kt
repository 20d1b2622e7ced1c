/*
 * Holds a flat float buffer sized to the product of its shape's dimensions; reshape allocates a
 * new buffer, so references to the old data array go stale.
 */
package unnamed

class FloatTensor(shape: IntArray) {

    private var shape: IntArray = shape
    private var capacity: Int = getCapacity(shape)

    var data: FloatArray = FloatArray(capacity)
        private set

    fun getShapeSize(): Int = shape.size

    fun getShape(index: Int): Int {
        return shape[index]
    }

    fun reshape(shape: IntArray) {
        this.shape = shape
        val newCapacity = getCapacity(shape)
        val newData = FloatArray(newCapacity)
        // Keep as many existing values as fit into the new buffer
        System.arraycopy(data, 0, newData, 0, Math.min(capacity, newCapacity))
        data = newData
        capacity = newCapacity
    }

    companion object {
        private fun getCapacity(shape: IntArray): Int {
            return when (shape.size) {
                0 -> throw UnsupportedOperationException("Empty array can't be reduced.")
                else -> {
                    var result = shape[0]
                    for (i in 1..shape.lastIndex) result *= shape[i]
                    result
                }
            }
        }
    }
}
