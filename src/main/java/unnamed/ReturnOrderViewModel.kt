/*
 * View model that submits an order return through ReturnOrderUseCase and publishes the resulting
 * OrderResponse on returnResult.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ReturnOrderViewModel : BaseViewModel() {

    val returnResult = MutableLiveData<OrderResponse>()
    private val returnStore = ReturnOrderUseCase()

    init {
        register(listOf(returnStore))
        returnStore.setListener {
            // MutableLiveData.value may only be set on the main thread, so results must be
            // delivered there.
            setOnResult { returnResult.value = it }
        }
    }

    fun submitReturn(orderId: String, returnItems: List<ReturnItem>, reason: String, phone: String, shippingLabel: Boolean) {
        returnStore.run(ReturnOrderUseCase.Params(orderId, returnItems, reason, phone, shippingLabel))
    }
}
