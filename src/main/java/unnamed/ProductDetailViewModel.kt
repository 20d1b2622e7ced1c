/*
 * Loads one product detail by id through detailLoader and publishes each non-null result to
 * detail; null results leave it unchanged.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ProductDetailViewModel : BaseViewModel() {

    val detail = MutableLiveData<ProductDetail>()

    private val detailLoader = GetMyOrders()

    init {
        register(listOf(detailLoader))

        detailLoader.setListener {
            this.setOnResult {
                it?: return@setOnResult
                detail.value = it
            }
        }
    }

    fun loadDetail(id:Int) {
        detailLoader.run(GetMyOrders.Params(id))
    }
}
