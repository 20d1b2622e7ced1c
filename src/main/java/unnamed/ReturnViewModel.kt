/*
 * submitReturn starts GetOrderDetailUseCase with the given id, and each non-null result is posted
 * to liveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ReturnViewModel(): BaseViewModel() {

    private val useCase = GetOrderDetailUseCase()
    val liveData = MutableLiveData<OrderResult>()

    fun submitReturn(returnId: String) {
        useCase.start(
            GetOrderDetailUseCase.Params(
                returnId
            )
        )
    }

    /** The return detail screen's name for submitReturn, which loads the return. */
    fun loadReturnDetail(returnId: String) = submitReturn(returnId)

    init {
        addRequests(listOf(useCase))

        useCase.configure {
            setOnResult {
                // A null result leaves the previous order in liveData.
                val order = it ?: return@setOnResult
                liveData.value = order
            }
        }
    }
}
