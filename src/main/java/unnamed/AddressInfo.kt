/*
 * Holds one address as a Gson-mapped, Serializable value whose identity is its id alone. The
 * primary constructor receives every field under its JSON name. The secondary one builds a new
 * address from form input: it leaves id, country and state empty and passes the phone through
 * PhoneUtils.getUnformatPhoneNumber.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

/**
 * Gson reads the id from either _id or id and writes it back as _id; address2 has no default, so
 * Kotlin callers must always supply it, even as null.
 */
class AddressInfo(
    @SerializedName(value = "_id", alternate = ["id"])
    var id: String = "",

    @SerializedName(value = "country")
    val country: String = "",

    @SerializedName(value = "state")
    val state: String = "",

    @SerializedName(value = "state_abb")
    val stateAbb: String = "",

    @SerializedName(value = "zip_code")
    val zipCode: String = "",

    @SerializedName(value = "city")
    val city: String = "",

    @SerializedName(value = "address")
    val address: String = "",

    @SerializedName(value = "address2")
    val address2: String?,

    @SerializedName(value = "address_name")
    val addressName: String = "",

    @SerializedName(value = "phone")
    val phone: String = "",

    @SerializedName(value = "is_default")
    var isDefault: Boolean = false

) : Serializable {

    /**
     * The id stays empty until it is assigned through id or addressId.
     */
    constructor(zipCode: String, city: String, address1: String, address2: String?, addressName: String, phone: String, isDefault: Boolean) : this(
        stateAbb = "",
        zipCode = zipCode,
        city = city,
        address = address1,
        address2 = address2,
        addressName = addressName,
        phone = PhoneUtils.getUnformatPhoneNumber(phone),
        isDefault = isDefault
    )

    /** The names the screens and CheckoutViewModel read. */
    var addressId: String
        get() = id
        set(value) {
            id = value
        }
    val stateAbbreviation: String get() = stateAbb

    /**
     * Equality and hashing use only id, so two freshly built addresses with empty ids compare
     * equal even when their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return id == (other as AddressInfo).id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    override fun toString(): String {
        // Each call builds a new Gson and emits the JSON field names, such as zip_code, rather
        // than the Kotlin names.
        return Gson().toJson(this)
    }

}
