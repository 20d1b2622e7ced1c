/*
 * Both use cases are passed to register and then configured. A successful load stores the result's
 * items in itemModels, and a rearrange result sets saveCompleted to true. Screens observe the two
 * LiveData through the getters. setItems replaces the list locally, and saveItemsOrder sends the
 * given order.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The own store's items to reorder, and saving the new order. */
class RearrangeStoreItemsViewModel : BaseViewModel() {

    private val itemModels = MutableLiveData<List<Product>>()
    private val saveCompleted = MutableLiveData<Boolean>()
    private val loadItemsUseCase = GetMyStoreItemsUseCase()
    private val rearrangeUseCase = RearrangeStoreItems()

    init {
        register(listOf(loadItemsUseCase, rearrangeUseCase))
        loadItemsUseCase.configure {
            // Anything other than ApiResult.Success, or a Success with null data, leaves
            // itemModels unchanged.
            setOnSuccess { result ->
                (result as? ApiResult.Success)?.data?.let { itemModels.value = it.items }
            }
        }
        rearrangeUseCase.configure {
            setOnResult { saveCompleted.value = true }
        }
    }

    fun loadItems() {
        loadItemsUseCase.run(GetMyStoreItemsUseCase.Holder)
    }

    /**
     * A null list is ignored, so the shown items stay as they were.
     */
    fun setItems(items: List<Product>?) {
        items?.let { itemModels.value = it }
    }

    fun saveItemsOrder(storeItems: List<Product>) {
        rearrangeUseCase.run(RearrangeStoreItems.Params(storeItems))
    }

    fun getItemModels(): LiveData<List<Product>> = itemModels

    fun getSaveCompleted(): LiveData<Boolean> = saveCompleted
}
