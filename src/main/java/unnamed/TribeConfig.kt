package unnamed

import android.graphics.Color

val transparentColor = Color.parseColor("#00000000")
val lightShadowColor = Color.parseColor("#19000000")
val darkShadowColor = Color.parseColor("#cc000000")

/**
 * This is a var, so the list can be replaced. Order matters: the first entry is both the default
 * and the fallback.
 */
var tribes = listOf<Tribe>(
        Tribe(id = 3, name = "UNICORN", colorTop = "#8441A4", colorBottom = "#FF5B94",_orientation = "right"),
        Tribe(id = 5, name = "MERMAID", colorTop = "#6454F0", colorBottom = "#6EE2F5",_orientation = "right"),
        Tribe(id = 2, name = "FAIRY", colorTop = "#7D77FF", colorBottom = "#FF9482"    ,_orientation = "right"),
        Tribe(id = 1, name = "PHOENIX", colorTop = "#E47373", colorBottom =  "#FFCDA5" ,_orientation = "right"),
        Tribe(id = 6, name = "MOON", colorTop = "#636363", colorBottom =  "#505050"    ,_orientation = "bottom"))

val defaultTribeId: Int
    get() = if (tribes.isEmpty()) {
        // An empty list yields 3, the first id in the initial list.
        3
    } else tribes[0].id

// Falls back to the first tribe when no tribe has the given id
fun findTribeById(id: Int): Tribe {
    for (t in tribes) {
        if (t.id == id)
            return t
    }
    // Throws IndexOutOfBoundsException when tribes is empty.
    return tribes[0]
}

/** The colour themes as one object, the way the store views and the store profile screen name them. */
object TribeConfig {
    val tribes: List<Tribe>
        @JvmName("tribeList") get() = unnamed.tribes

    fun getTribes(): List<Tribe> = unnamed.tribes
}
