package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A user found when searching for the person who invited you. The search screen hands the picked
 * one back in its result Intent, so it is Parcelable.
 */
data class SearchedInviter(
    @SerializedName("user_name") var username: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("is_verified") var isVerified: Boolean = false,
    @SerializedName("plan") var plan: Plan = Plan()
) : Parcelable {

    // The account screen reads the picked inviter under these names.
    val userName: String? get() = username
    val photoUrl: String? get() = imageUrl
    val level: Plan get() = plan
    val frame: Boolean get() = isVerified

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(imageUrl)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeSerializable(plan)
    }

    companion object CREATOR : Parcelable.Creator<SearchedInviter> {
        override fun createFromParcel(source: Parcel) = SearchedInviter(
            source.readString(),
            source.readString(),
            source.readInt() == 1,
            source.readSerializable() as? Plan ?: Plan()
        )

        override fun newArray(size: Int) = arrayOfNulls<SearchedInviter>(size)
    }
}
