package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A saved payment card. Returned from the card screens in an Intent, so it is Serializable. */
data class CreditCard(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String? = null,
    @SerializedName("holder_name") var holderName: String? = null,
    @SerializedName("exp_month") var expirationMonth: Int = 0,
    @SerializedName("exp_year") var expirationYear: Int = 0,
    @SerializedName("is_default") var isDefault: Boolean = false,
    @SerializedName("last4") var lastFour: String? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("brand") var brand: String? = null,
    @SerializedName("type") var type: String? = null
) : Serializable {
    val lastDigits: String?
        get() = lastFour

    /** The server's reference of a saved card; a card without one is not saved yet. */
    val token: String?
        get() = id

    val cardType: String?
        get() = brand ?: type

    /** The card's billing address, when the server has one for it. */
    @SerializedName("address") var address: AddressInfo? = null

    val expiryMonth: Int
        get() = expirationMonth

    val expiryYear: Int
        get() = expirationYear
}
