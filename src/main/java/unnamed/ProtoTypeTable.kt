/*
 * Wraps a TypeTable so types can be fetched by index with nullability already applied.
 */
package unnamed

/**
 * Helper class to construct types from [TypeTable] data.
 */
internal class ProtoTypeTable(typeTable: TypeTable) {
    private val types: List<ProtoType> =
            if (typeTable.hasFirstNullable()) {
                val firstNullable = typeTable.firstNullable
                // Each type from firstNullable onward is rebuilt as nullable; firstNullable 2 over
                // four types marks indexes 2 and 3.
                typeTable.typeList.mapIndexed { index, type ->
                    if (index >= firstNullable) type.toBuilder().setNullable(true).build()
                    else type
                }
            } else {
                typeTable.typeList
            }

    fun getType(index: Int): ProtoType = types[index]
}
