package unnamed

import androidx.lifecycle.MutableLiveData

/** The gold-box steps screen: the status (with its steps) it shows, loaded when no intent carried it. */
class GoldboxStepsViewModel : BaseViewModel() {

    val goldboxAvailable = MutableLiveData<GoldboxAvailable>()

    private val statusRequest = UpdateGoldBoxStatusUseCase()

    init {
        register(listOf(statusRequest))
        statusRequest.setListener {
            setOnResult { status -> status?.let { goldboxAvailable.value = it } }
        }
    }

    fun loadGoldbox() {
        statusRequest.run(BaseRequest.Empty())
    }
}
