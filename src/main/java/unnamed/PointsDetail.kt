package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One day of the points history with its entries. Java reads it through date() and entries(). */
class PointsDetail(
    @SerializedName("date") private val date: String = "",
    @SerializedName("entries") private val entries: List<PointEntry> = listOf()
) : Serializable {
    fun date(): String = date
    fun entries(): List<PointEntry> = entries
}

/** One points movement; a negative amount is points spent. */
class PointEntry(
    @SerializedName("description") private val description: String = "",
    @SerializedName("amount") private val amount: Float = 0f,
    @SerializedName("order_number") private val orderNumber: String = ""
) : Serializable {
    fun description(): String = description
    fun amount(): Float = amount
    fun orderNumber(): String = orderNumber
}

/** A row of the points history list: a day header or one of its entries. */
class DetailRow private constructor(private val header: PointsDetail?, private val entry: PointEntry?) {
    constructor(header: PointsDetail) : this(header, null)
    constructor(entry: PointEntry) : this(null, entry)

    fun header(): PointsDetail? = header
    fun entry(): PointEntry? = entry
}
