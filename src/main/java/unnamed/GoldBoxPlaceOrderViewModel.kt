package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.dorsara.brivaro.application.AppPrefs
import net.dorsara.brivaro.application.BrivaroApp

/**
 * The gold-box checkout: the shipping address and card to use, the priced order (coupon, state and
 * shipping method), placing it, and the gold-box status when the box has expired or closed.
 */
class GoldBoxPlaceOrderViewModel : BaseViewModel() {

    private val shippingAddress = MutableLiveData<AddressInfo?>()
    private val paymentCard = MutableLiveData<Card?>()
    private val cartResponse = MutableLiveData<CartResponse>()
    private val orderPlaced = MutableLiveData<Any?>()
    private val goldBoxExpired = MutableLiveData<ApiError>()
    private val goldBoxClosed = MutableLiveData<ApiError>()
    private val cartRefreshRequested = MutableLiveData<Int>()

    private val addressesRequest = ReloadUseCase()
    private val cardsRequest = GetCardsUseCase()
    private val summaryRequest = CartDetailsRequest()
    private val orderRequest = GoldBoxOrderRequest()
    private val statusRequest = UpdateGoldBoxStatusUseCase()

    /** The shipping method of the last pricing; the summary reloads use it again. */
    private var shippingMethodId = ""

    /** Set while the first cart waits for the default address before it is priced. */
    private var summaryAfterAddress = false

    init {
        register(listOf(addressesRequest, cardsRequest, summaryRequest, orderRequest, statusRequest))
        addressesRequest.setListener {
            setOnResult { addresses ->
                shippingAddress.value = addresses?.firstOrNull { it.isDefault } ?: addresses?.firstOrNull()
                if (summaryAfterAddress) {
                    summaryAfterAddress = false
                    loadCheckoutSummary()
                }
            }
        }
        cardsRequest.setListener {
            setOnResult { cards ->
                paymentCard.value = cards?.firstOrNull { it.isDefault } ?: cards?.firstOrNull()
            }
        }
        summaryRequest.setListener {
            setOnResult { response -> response?.let { cartResponse.value = it } }
            setOnFailure(::onFailure)
        }
        orderRequest.setListener {
            setOnResult { orderPlaced.value = it }
            setOnFailure(::onFailure)
        }
        statusRequest.setListener {
            // Once the status is known the screen reloads the cart of that kind (0 or 1).
            setOnResult { status ->
                if (status != null) {
                    BrivaroApp.goldBoxState = if (status.goldbox) 1 else 0
                    cartRefreshRequested.value = BrivaroApp.goldBoxState
                }
            }
        }
    }

    /** An expired or closed box is told apart; any other error goes to the screen's error dialog. */
    private fun onFailure(error: ApiError?, task: ErrorDialogTask) {
        when (error?.code) {
            GOLDBOX_EXPIRED -> goldBoxExpired.value = error
            GOLDBOX_CLOSED -> goldBoxClosed.value = error
            else -> viewState.value = ViewState.Error(error, ErrorDialog(task.tag) { task.whatToDoOnError() })
        }
    }

    fun shippingAddress(): MutableLiveData<AddressInfo?> = shippingAddress

    fun paymentCard(): MutableLiveData<Card?> = paymentCard

    fun cartResponse(): LiveData<CartResponse> = cartResponse

    /** Emits once the order has been placed. */
    fun goldBoxAvailable(): LiveData<Any?> = orderPlaced

    fun goldBoxExpired(): LiveData<ApiError> = goldBoxExpired

    fun goldBoxClosed(): LiveData<ApiError> = goldBoxClosed

    fun cartRefreshRequested(): LiveData<Int> = cartRefreshRequested

    /** The default shipping address and card. */
    fun loadCheckoutState() {
        addressesRequest.run(BaseRequest.Empty())
        cardsRequest.run(BaseRequest.Empty())
    }

    /** Prices the order with the stored coupon and the last shipping method. */
    fun loadCheckoutSummary() {
        applyCoupon(AppPrefs.getCouponCode(), shippingMethodId)
    }

    fun applyCoupon(coupon: String?, shippingMethodId: String) {
        this.shippingMethodId = shippingMethodId
        val state = shippingAddress.value?.stateAbbreviation ?: ""
        summaryRequest.run(CartDetailsRequest.Params(coupon ?: "", state, shippingMethodId))
    }

    /** The cart of a gold-box store: the order is priced again. */
    fun loadCart() {
        loadCheckoutSummary()
    }

    /** The first cart of a store that has no gold box yet: address and card, then the prices. */
    fun loadInitialCart() {
        summaryAfterAddress = true
        loadCheckoutState()
    }

    fun fetchGoldBoxStatus() {
        statusRequest.run(BaseRequest.Empty())
    }

    fun placeOrder(
        shippingAddressId: String,
        billingAddress: AddressInfo,
        shippingMethodId: String,
        paymentToken: String?,
        couponCode: String?,
        isGoldBox: Boolean
    ) {
        orderRequest.run(
            GoldBoxOrderRequest.Params(shippingAddressId, billingAddress, shippingMethodId, paymentToken, couponCode, isGoldBox)
        )
    }

    companion object {
        /** The backend's codes for a gold box past its deadline and for one that was closed. */
        const val GOLDBOX_EXPIRED = 3001
        const val GOLDBOX_CLOSED = 3002
    }
}
