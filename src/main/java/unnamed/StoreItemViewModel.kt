/*
 * Loads one store item into itemLiveData and forwards like and add-to-cart requests to their use
 * cases. Only the load result is observed, and a null item keeps the previous value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class StoreItemViewModel : BaseViewModel() {
    val itemLiveData = MutableLiveData<ItemDetail>()

    private val loadAction = LoadStoreItemUseCase()
    private val favoriteAction = AddItemStore()
    private val postAction = LikeUseCase()

    init {
        registerUseCases(listOf(loadAction, postAction))

        loadAction.setListener {
            setOnResult { item ->
                if (item == null) return@setOnResult
                itemLiveData.value = item
            }
        }

        postAction.setListener {
            // The like action gets an empty retry handler, so nothing happens on retry here.
            setOnRetry { }
        }
    }

    fun reload() {
        loadAction.execute(BaseRequest.Empty())
    }

    fun likePost(postId: String, position: Int) {
        postAction.execute(LikeUseCase.Params(postId, "post", position))
    }

    fun addStoreItemToCart(storeItem: Product, position: Int) {
        val store = storeItem.store
        // A product with no store is skipped, so neither the tracking call nor the add request
        // runs.
        if (store == null) return

        Analytics2.trackStoreItem(storeItem)
        favoriteAction.execute(
            AddItemStore.Params(
                storeItem.id,
                store.id,
                storeItem.itemType,
                position
            )
        )
    }
}
