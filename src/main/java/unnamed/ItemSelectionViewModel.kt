/*
 * Connects six use cases to LiveData for a store setup and item selection flow. Each public action
 * runs one use case, and the callbacks set in init push results into the MutableLiveData fields
 * that the getters at the bottom expose. init first passes all six to registerUseCases, then
 * configures them. A store creation result chains into reload, which runs GetMyUserInfoUseCase,
 * whose result then lands in productData.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ItemSelectionViewModel : BaseViewModel() {

    val productData = MutableLiveData<CardStore>()
    val storeData = MutableLiveData<UserProfile>()
    val loadingData = MutableLiveData<Boolean>()
    val successData = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<Boolean>()

    private val storeSeasonUseCase = CreateStoreAction()
    private val selectedItemsUseCase = UpdateStoreUseCase()
    private val storeItemsUseCase = ReselectStoreUseCase()
    private val cartUseCase = GetMyUserInfoUseCase()
    private val submitUseCase = SubmitSelectedItemsUseCase()
    private val historyUseCase = RefreshHistoryUseCase()

    private fun reload() {
        cartUseCase.run(BaseRequest.Empty())
    }

    init {
        registerUseCases(listOf(
            storeSeasonUseCase,
            selectedItemsUseCase,
            storeItemsUseCase,
            cartUseCase,
            submitUseCase,
            historyUseCase
        ))

        // Any non-null creation result triggers reload, so profileUpdated emits afterwards. A null
        // result ends the chain without emitting.
        storeSeasonUseCase.configure {
            setOnResult { response ->
                response?.let { reload() }
            }
        }

        selectedItemsUseCase.configure {
            setOnResult { response ->
                storeData?.value = response
            }
        }

        // navigateToMain is driven by the finish callback rather than a result, and it always
        // emits true.
        storeItemsUseCase.configure {
            setOnFinish {
                loadingData.value = true
            }
        }

        cartUseCase.configure {
            setOnResult { response ->
                productData.value = response
            }
        }

        // A submit result sets errorData to true, which selectionSubmitted exposes. The response
        // value itself is ignored.
        submitUseCase.configure {
            setOnResult { response ->
                errorData.value = true
            }
        }

        // RefreshHistoryUseCase's result is ignored, and only true is posted for navigateToGuide.
        historyUseCase.configure {
            setOnResult {
                successData.value = true
            }
        }
    }

    fun submitSelectedItems(selectedItems: List<Product>) {
        submitUseCase.run(params = SubmitSelectedItemsUseCase.Params(selectedItems))
    }

    fun saveStoreProfile(storeProfile: Store, seasonId: String, selectedStoreItems: List<Product>) {
        storeSeasonUseCase.run(CreateStoreAction.Params(
            storeProfile, seasonId, selectedStoreItems))
    }

    fun fetchStoreSeasons() {
        storeItemsUseCase.run(BaseRequest.Empty())
    }

    fun updateStoreItems(selectedStoreItems: List<Product>) {
        selectedItemsUseCase.run(UpdateStoreUseCase.UpdateStoreParams(selectedStoreItems))
    }

    fun refreshHistory() {
        historyUseCase.run(BaseRequest.Empty())
    }

    // The names the review screen calls and observes.
    fun submitGoldBoxItems(selectedItems: List<Product>) = submitSelectedItems(selectedItems)

    /**
     * Runs the same CreateStoreAction as saveStoreProfile, so the reload chain configured in init
     * follows it too.
     */
    fun createStore(storeProfile: Store, seasonId: String, selectedStoreItems: List<Product>) =
        saveStoreProfile(storeProfile, seasonId, selectedStoreItems)

    /** Activates the new store (RefreshHistoryUseCase); ends in [navigateToGuide]. */
    fun activateStore() = refreshHistory()

    /** Reselects the store after a plan change (ReselectStoreUseCase); ends in [navigateToMain]. */
    fun updatePlan() = fetchStoreSeasons()

    /**
     * Each getter hands out one of the fields above as read-only LiveData. The callbacks assign
     * .value, which LiveData allows only on the main thread.
     */
    fun profileUpdated(): LiveData<CardStore> = productData
    fun planItemsSaved(): LiveData<UserProfile> = storeData
    fun navigateToMain(): LiveData<Boolean> = loadingData
    fun navigateToGuide(): LiveData<Boolean> = successData
    fun selectionSubmitted(): LiveData<Boolean> = errorData
}
