/*
 * Restores a model's fields from a Parcel and writes them back out for Android parceling. The
 * property initializers read the parcel in declaration order: uri, tags, title, subtitle,
 * category, then extras. writeToParcel writes the fields in that same sequence.
 */
package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Collections

abstract class AbstractParcelableModel<P : AbstractParcelableModel<P, E>, out E> protected constructor(parcel: Parcel) : Parcelable {
    /**
     * Reordering these initializers changes the read order and makes it differ from the write
     * order in writeToParcel.
     */
    val uri: Uri? = parcel.readParcelable(Uri::class.java.classLoader)
    private val tags: List<String>? = readTags(parcel)
    private val title: String? = parcel.readString()
    private val subtitle: String? = parcel.readString()
    private val category: String? = parcel.readString()
    val extras: ExtrasHolder = ExtrasHolder.ExtrasBuilder().readFrom(parcel).build()


    private fun readTags(parcel: Parcel): List<String>? {
        val tags = mutableListOf<String>()
        parcel.readStringList(tags)
        // An empty list is stored as null, and a non-empty one is wrapped so it cannot be
        // modified.
        return if (tags.isEmpty()) null else Collections.unmodifiableList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, 0)
        out.writeStringList(tags)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(category)
        out.writeParcelable(extras, 0)
    }
}
