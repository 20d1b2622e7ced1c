/*
 * Keeps the checkout screen's state in LiveData fields and drives four registered requests:
 * loading the billing address, loading the payment card, recalculating the cart and submitting the
 * order. An address result reads the address from the repository's token provider and then sends
 * the cart, tagged with that address's state abbreviation, for recalculation. The recalculated
 * carts replace the cart list and the total is summed again. Placing an order needs a cart and a
 * card id. The order answer either marks checkout finished or sorts its messages and drops removed
 * items from the cart.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class CheckoutViewModel : BaseViewModel() {
    val billingAddressLiveData = MutableLiveData<AddressInfo>()
    /**
     * Starts with the card the token provider already holds, or null, and the payment load later
     * refreshes it from the same place.
     */
    val paymentMethodLiveData = MutableLiveData<CreditCard?>(CardRepository.instance.getAccessTokenProvider()?.creditCard)
    val cartItemsLiveData = MutableLiveData<List<CartEntry>>()
    val totalLiveData = MutableLiveData<Float>()
    val finishedLiveData = MutableLiveData<Boolean>(false)

    val paymentErrorLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<String>()

    var statusMessage: String? = null
    var notices: List<ResultMessage> = listOf()

    private val addressLoader = AddressLoader()
    private val paymentLoader = GetCardsUseCase()
    private val cartUpdater = CalculateOrderUseCase()
    private val orderSubmitter = CheckoutOrder()

    init {
        registerRequests(listOf(addressLoader, paymentLoader, cartUpdater, orderSubmitter))

        addressLoader.configure {
            setOnRetry { }
            setOnResult {
                if (it == null) return@setOnResult
                // The result only serves as a null check, and the address itself comes from the
                // token provider.
                billingAddressLiveData.value = CardRepository.instance.getAccessTokenProvider()?.billingAddress
                applyBillingToCart()
            }
            setOnFinish { }
        }

        paymentLoader.configure {
            setOnRetry { }
            setOnResult {
                if (it == null) return@setOnResult
                paymentMethodLiveData.value = CardRepository.instance.getAccessTokenProvider()?.creditCard
            }
            setOnFinish { }
        }

        cartUpdater.configure {
            setOnResult {
                if (it == null) return@setOnResult
                cartItemsLiveData.value = it.carts.toMutableList()
                recalculateTotal()
            }
        }

        orderSubmitter.configure {
            setOnResult {
                if (it == null) return@setOnResult
                notices = it.messages

                // A completed order returns here, so the status message, cart and total keep their
                // earlier values.
                if (it.isCompleted) {
                    finishedLiveData.value = true
                    Analytics.trackCheckoutCompleted()
                    return@setOnResult
                }

                // Keeps the last success message and the last error message.
                var successMsg: ResultMessage? = null
                var errorMsg: ResultMessage? = null

                it.messages.forEach { msg ->
                    if (msg.success)
                        successMsg = msg
                    else
                        errorMsg = msg
                }

                statusMessage = successMsg?.message

                errorMsg?.also { em ->
                    if (em.errorCode == ApiErrorCode.PAYMENT_NOT_ACCEPTED.subcode)
                        paymentErrorLiveData.value = em.message
                    else
                        messageLiveData.value = em.message
                }

                // The total is recalculated after removed items leave the cart.
                removeCartItems(it.removedItems)
                recalculateTotal()
                // removeCartItems has already tracked the cart, so a loaded cart is tracked twice
                // per answer.
                cartItemsLiveData.value?.let { entries ->
                    Analytics.trackCart(entries.toList())
                }
            }
        }
    }

    private fun removeCartItems(removedItems: List<RemovedItem>) {
        // Entries are matched by id, so cart ids 1, 2, 3 with removed id 2 leave 1 and 3. Without
        // a loaded cart, nothing changes.
        val items = cartItemsLiveData.value ?: return
        val newItems = mutableListOf<CartEntry>()

        items.forEach { entry ->
            val remove = removedItems.any { rem -> entry.id == rem.id }
            if (!remove) newItems.add(entry)
        }

        cartItemsLiveData.value = newItems
        Analytics.trackCart(newItems)
    }

    private fun recalculateTotal() {
        var sum = 0f
        // An absent or empty cart gives 0, and entry totals 2.5 and 4 give 6.5.
        cartItemsLiveData.value?.forEach { sum += it.total }
        totalLiveData.value = sum
    }

    fun applyBillingToCart() {
        val items = cartItemsLiveData.value ?: return
        val state = billingAddressLiveData.value?.stateAbbreviation
        // This changes the entries in place inside the list cartItemsLiveData holds, without
        // posting a new value. With no address, the state is set to null.
        items.forEach { entry -> entry.billingState = state }

        val newCart = items
        cartUpdater.run(
            CalculateOrderUseCase.Params(
                newCart
            )
        )
    }

    fun placeOrder(billingAddress: BillingAddress) {
        val items = cartItemsLiveData.value ?: return
        val addrId = billingAddressLiveData.value?.addressId
        // Without a cart or card id no order is sent, but a null address id is passed on as it is.
        val cardId = paymentMethodLiveData.value?.id ?: return
        orderSubmitter.run(
            CheckoutOrder.Params(
                addrId,
                billingAddress,
                cardId,
                items
            )
        )
    }

    fun refreshPaymentMethods() {
        paymentLoader.run(BaseRequest.Empty())
    }

    // The checkout screen's names for the loads and the order answer.
    fun fetchPaymentMethods() = refreshPaymentMethods()

    fun fetchAddresses() = refreshAddresses()

    val orderResults: List<ResultMessage> get() = notices

    val message: String? get() = statusMessage

    fun refreshAddresses() {
        addressLoader.run(BaseRequest.Empty())
    }
}
