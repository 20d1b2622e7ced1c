package unnamed

import androidx.lifecycle.MutableLiveData

class OrderViewModel : BaseViewModel() {

    val order = MutableLiveData<Order>()
    private val store = OrderDetailUseCase()

    init {
        // Registered with the base before the listener is attached.
        register(listOf(store))
        store.setListener {
            // setValue is used, so results must arrive on the main thread.
            setOnResult { order.value = it }
        }
    }

    fun loadOrder(orderId: String) {
        store.run(OrderDetailUseCase.OrderDetailParams(orderId))
    }
}
