/*
 * Holds actual and expected versions of one type with a file path and class id.
 */
package unnamed

data class IncompatibleVersionErrorData<T>(
    val actualVersion: T,
    val expectedVersion: T,

    val filePath: String,
    val classId: ClassId
)
