package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The store-created guide. Choosing "no worries" (retry) clears the pending create-store guide on
 * the server; once that succeeds, noWorriesRequested tells the screen to move on.
 */
class GuideForChoosingGoldBoxViewModel : BaseViewModel() {

    private val noWorries = MutableLiveData<Boolean>()

    val noWorriesRequested: LiveData<Boolean> get() = noWorries

    private val resetRequest = ResetCreateStoreUseCase()

    init {
        register(listOf(resetRequest))
        resetRequest.setListener {
            setOnResult { noWorries.value = true }
        }
    }

    fun retry() {
        resetRequest.run(BaseRequest.Empty())
    }
}
