/*
 * Drives a product page through five use cases: four fetch image pages by category, discovery,
 * brand or store, and one adds a product to the cart. Each fetch writes its non-null response into
 * the shared pageItems LiveData, so the latest response to arrive replaces any earlier one, and
 * all four toggle the same loading flag. Cart adds report through state, moving from
 * AddCartPending to AddCartSuccess or AddCartFailure. The hooks are installed in init, so the
 * public methods just start a use case with its parameters.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import unnamed.AddCartResult.*

class ProductPageViewModel: BaseViewModel() {
    private val categoryList: ArImagesUseCase = ArImagesUseCase()
    private val discoveryList: GetArImagesUseCase = GetArImagesUseCase()
    private val brandList: GetArImagesUseCase3 = GetArImagesUseCase3()
    private val storeList: GetArImagesUseCase2 = GetArImagesUseCase2()
    private val itemList: AddToCartUseCase = AddToCartUseCase()

    // Set by any image fetch's retry hook and cleared by any image fetch's finish hook; the cart
    // use case never touches it.
    var loading = false
    val pageItems = MutableLiveData<ArImagesResponse>()
    val state = MutableLiveData<AddCartResult>()

    init {
        setUseCases(listOf(categoryList, discoveryList, itemList ))
        categoryList.configure {
            this.setOnRetry { loading = true }
            this.setOnFinish { loading = false }
            this.setOnResult handler@ {
                // A null response returns early, leaving the previously posted page in pageItems
                // untouched.
                val response: ArImagesResponse = it ?: return@handler
                pageItems.value = response
            }
        }
        discoveryList.configure {
            this.setOnRetry { loading = true }
            this.setOnFinish { loading = false }
            this.setOnResult handler@ {
                val response: ArImagesResponse = it ?: return@handler
                pageItems.value = response
            }
        }
        brandList.configure {
            this.setOnRetry { loading = true }
            this.setOnFinish { loading = false }
            this.setOnResult handler@ {
                val response: ArImagesResponse = it ?: return@handler
                pageItems.value = response
            }
        }
        storeList.configure {
            this.setOnRetry { loading = true }
            this.setOnFinish { loading = false }
            this.setOnResult handler@ {
                val response: ArImagesResponse = it ?: return@handler
                pageItems.value = response
            }
        }
        itemList.configure {
            this.setOnRetry { state.value = AddCartPending }
            // Finish does nothing, so state keeps the last pending, success or failure value.
            this.setOnFinish { }
            this.setOnResult handler@ {
                val result: CartItemRequest = it ?: return@handler
                state.value = AddCartSuccess(result)
            }
            // The failure's two arguments are ignored; every failure maps to the single
            // AddCartFailure value.
            this.setOnFailure { _, _ ->
                state.value = AddCartFailure
            }
        }
    }


    fun addItem(storeItem: Product, units: Int, size: String, brand: String) {
        // A null store, code, item name or category becomes an empty string, so a product without
        // a store sends an empty storeId and an empty storeOwnerUsername.
        itemList.run(
            AddToCartUseCase.Params(
                itemId = storeItem.id,
                storeId = storeItem.store?.id ?: "",
                units = units,
                size = size,
                retailPrice = storeItem.retailPrice,
                storePrice = storeItem.storePrice,
                code = storeItem.code ?: "",
                itemName = storeItem.itemName ?: "",
                brandName = brand,
                categoryName = storeItem.category?.name ?: "",
                storeOwnerUsername = storeItem.store?.userName ?: ""
            ))
    }

    // Arguments go into Params by position, so reordering them changes which field each value
    // lands in.
    fun addDiscovery(discoveryId: String, categoryId: String, pageSize: Int, offset: Int) {
        discoveryList.run(GetArImagesUseCase.Params(discoveryId, categoryId, pageSize, offset))
    }

    fun addStore(storeId: String, itemId: String, pageSize: Int, offset: Int) {
        storeList.run(GetArImagesUseCase2.ArImagesParams(storeId, itemId, pageSize,offset))
    }

    fun addBrand(discoveryId: String, brandId: String, pageSize: Int, offset: Int) {
        brandList.run(GetArImagesUseCase3.GetArImagesParams(discoveryId, brandId, pageSize, offset))
    }

    fun addCategory(categoryId: String, pageSize: Int, offset: Int) {
        categoryList.run(ArImagesUseCase.ArImagesParams(categoryId, pageSize,offset))
    }
}
