/*
 * Takes three fields from BitFields.factory in order, each placed after the last.
 */
package unnamed

object KeyHolder {
    val primaryKey = BitFields.factory.first()
    private val secondaryKey: BitFields.Field = BitFields.factory.after(primaryKey)
    private val derivedKey: BitFields.Field = BitFields.factory.after(secondaryKey)
}
