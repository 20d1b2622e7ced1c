/*
 * Loads an order by id through a use case and publishes each non-null result as live data.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class OrderViewModel : BaseViewModel() {

    val order = MutableLiveData<OrderDetail>()

    /** OrderDetailsActivity's name for [order]. */
    val orderDetail get() = order

    private val store = OrderDetailUseCase()

    init {
        register(listOf(store))
        store.setListener {
            setOnResult { order ->
                order ?: return@setOnResult
                // The qualifier is needed because the lambda parameter shadows the field; null
                // results return early, so the previous value stays.
                this@OrderViewModel.order.value = order
            }
        }
    }

    fun loadOrder(orderId: String) {
        store.run(OrderDetailUseCase.Params(orderId))
    }
}
