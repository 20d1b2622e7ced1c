/*
 * Holds the latest calculation result from ReturnItemsUseCase in LiveData. applyCoupon sends the
 * order id, the coupon code and the ids of items marked returned in the current result, and each
 * new result replaces the stored value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class CouponViewModel() : BaseViewModel() {

    private val useCase = ReturnItemsUseCase()
    private val liveData = MutableLiveData<GbCalcResult>()

    val result: MutableLiveData<GbCalcResult>
        get() = liveData

    fun applyCoupon(orderId : String, couponCode : String) {
        useCase.start(
            ReturnItemsUseCase.Params(
                orderId,
                couponCode,
                getSelectedIds()
            )
        )
    }

    fun getSelectedIds(): List<String> {
        val selectedIds = mutableListOf<String>()
        // Before any result arrives the value is null, so the list is empty.
        liveData.value?.gbCalItemsResp?.forEach {
            if (it.returned) selectedIds.add(it.id)
        }
        return selectedIds
    }

    init {
        addRequests(listOf(useCase))

        useCase.configure {
            setOnResult {
                liveData.value = it
            }
        }
    }

}
