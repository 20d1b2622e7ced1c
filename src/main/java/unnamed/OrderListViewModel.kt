/*
 * Holds a live list of orders. A load operation replaces the list, and a second operation returns
 * an order id whose picked-up flag is then flipped. Both results come back through callbacks set
 * up in init, so refresh and loadOrderDetail only start the work.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class OrderListViewModel : BaseViewModel() {
    private val orders = MutableLiveData<List<OrderDetail>>()
    private val loadOperation = FetchEventSalesTask()
    private val detailOperation = ToggleOrderPickedUpUseCase()

    init {
        setRequests(listOf(loadOperation, detailOperation))
        loadOperation.configure {
            setOnResult {
                // A null load result leaves the current list as it was.
                it ?: return@setOnResult
                getOrders().value = it.orders
            }
        }
        detailOperation.configure {
            setOnResult {
                if (it.isNullOrEmpty()) {
                    return@setOnResult
                }
                // If no list has loaded yet, or no order has the returned id, nothing changes.
                getOrders().value?.let { orders ->
                    val order = orders.firstOrNull { order ->
                        order.orderId == it
                    } ?: return@let
                    // The order is changed in place and the live data is never reassigned, so
                    // observers get no update for this flip.
                    order.hasPickedUp = !order.hasPickedUp
                }
            }
        }
    }

    fun refresh() {
        loadOperation.run(BaseRequest.Empty())
    }

    fun getOrders(): MutableLiveData<List<OrderDetail>> {
        return orders
    }

    fun loadOrderDetail(orderId: String) {
        detailOperation.run(ToggleOrderPickedUpUseCase.Params(orderId))
    }
}
