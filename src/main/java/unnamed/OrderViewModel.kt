package unnamed

import androidx.lifecycle.MutableLiveData

class OrderViewModel : BaseViewModel() {

    val order = MutableLiveData<Order>()
    val result = MutableLiveData<OrderResult>()

    private val orderStore: OrderStore = OrderStore()
    private val resultStore: ResultStore = ResultStore()

    init {
        register(listOf(orderStore, resultStore))
        orderStore.setListener {
            // A null order is dropped, so observers keep the last order rather than receiving a
            // cleared value.
            onResult { order ->
                order ?: return@onResult
                // LiveData's value setter must run on the main thread.
                this@OrderViewModel.order.value = order
            }
        }
        resultStore.setListener {
            onResult { result ->
                result ?: return@onResult
                this@OrderViewModel.result.value = result
            }
        }
    }

    fun loadOrder(orderId: String) {
        orderStore.run(OrderStore.Request(orderId))
    }
}
