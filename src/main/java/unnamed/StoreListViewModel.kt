/*
 * Loads store detail pages through one use case and publishes every result, null included, into
 * storeList. Each call passes the store id, the fixed value 20 and the page number.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class StoreListViewModel : BaseViewModel() {

  val storeList: MutableLiveData<StoreDetailResponse> = MutableLiveData()
  private val storeListStore: StoreDetailUseCase = StoreDetailUseCase()

  init {
    this.register(listOf(this.storeListStore))
    this.storeListStore.configure {
      this.setOnResult { detail -> this@StoreListViewModel.storeList.value = detail }
    }
  }

  fun loadProducts(storeId: String, page: Int) {
    this.storeListStore.run(StoreDetailUseCase.Params(storeId, 20, page))
  }
}
