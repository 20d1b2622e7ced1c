/*
 * Gson-mapped sync data with a date and item list, read-only outside.
 */
package unnamed

class SyncPayload {
    @SerializedName("date")
    var date: Long = 0
        private set

    @SerializedName("items")
    var items: ArrayList<SyncPayloadItem> = arrayListOf()
        private set
}
