/*
 * Exposes address state to observers through LiveData: each public method hands its input to one
 * use case, and the listener wired in init writes that use case's result into the matching
 * LiveData. Four of the five results replace the address list, with a null list stored as an empty
 * one, and two of them also raise a success flag.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

open class AddressViewModel : BaseViewModel() {
  val address = MutableLiveData<ZipCodeResponse>()
  val addressList = MutableLiveData<List<AddressInfo>>()
  val saveSuccess = MutableLiveData<Boolean>()
  val editSuccess = MutableLiveData<Boolean>()

  private val zipCodeAction = FetchZipCodeInfoTask()
  private val reloadAction = ReloadUseCase()
  private val saveAction = SaveAddressUseCase()
  private val editAction = EditAddressUseCase()
  private val shippingAction = RemoveShippingAddressUseCase()

  init {
    // Hands all five use cases to the base class before their listeners are wired.
    registerUseCases(listOf(zipCodeAction, reloadAction, saveAction, editAction, shippingAction))
    zipCodeAction.setListener {
      setOnResult { zipCodeInfo ->
        if (zipCodeInfo == null) return@setOnResult
        address.value = zipCodeInfo
      }
    }

    reloadAction.setListener {
      setOnResult { list -> addressList.value = list ?: emptyList() }
    }

    saveAction.setListener {
      setOnResult { list -> addressList.value = list ?: emptyList() }
    }

    editAction.setListener {
      setOnResult { list ->
        addressList.value = list ?: emptyList()
        // The flag is set after the list, so an observer of editSuccess already sees the updated
        // list.
        editSuccess.value = true
      }
    }

    shippingAction.setListener {
      setOnResult { list ->
        addressList.value = list ?: emptyList()
        // This sets saveSuccess, while saveAddress's own listener sets neither flag.
        saveSuccess.value = true
      }
    }
  }

  fun saveAddress(address: AddressInfo) {
    saveAction.execute(SaveAddressUseCase.Params(address))
  }

  fun editAddress(editedAddress: AddressInfo) {
    editAction.execute(EditAddressUseCase.Params(editedAddress))
  }

  fun reload() {
    reloadAction.execute(BaseRequest.Empty())
  }

  fun lookupZipCode(zipCode: String) {
    zipCodeAction.execute(FetchZipCodeInfoTask.ZipCodeParams(zipCode))
  }

  fun selectShippingAddress(shippingAddressId: String) {
    shippingAction.execute(RemoveShippingAddressUseCase.Params(shippingAddressId))
  }
}
