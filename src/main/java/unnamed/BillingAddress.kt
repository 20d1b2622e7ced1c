package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The billing address an order is placed with (CheckoutActivity builds it from the address form). */
class BillingAddress(
    @SerializedName("address") val address: AddressInfo
) : Serializable
