package unnamed

import java.io.Serializable

/** A season category as cached on the device: id, name and icon. */
data class CategoryEntity(
    val id: String = "",
    val name: String = "",
    val icon: String = ""
) : Serializable
