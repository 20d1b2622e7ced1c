/*
 * Runs one status request through the base view model. load starts it, and each non-null result is
 * posted to the LiveData that goldboxAvailable exposes.
 */
package net.dorsara.brivaro.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.BaseRequest
import unnamed.BaseViewModel
import unnamed.GoldboxAvailable
import unnamed.UpdateGoldBoxStatusUseCase

/** The new-season screen: whether the user may get a gold box this season. */
class NewSeasonNotifyViewModel : BaseViewModel() {

    private val goldboxStatus = MutableLiveData<GoldboxAvailable>()

    private val statusRequest = UpdateGoldBoxStatusUseCase()

    init {
        register(listOf(statusRequest))
        statusRequest.setListener {
            // A null result leaves the last value in place, so observers get no update.
            setOnResult { status -> status?.let { goldboxStatus.value = it } }
        }
    }

    fun goldboxAvailable(): LiveData<GoldboxAvailable> = goldboxStatus

    fun load() {
        statusRequest.run(BaseRequest.Empty())
    }
}
