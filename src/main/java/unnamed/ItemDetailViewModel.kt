/*
 * Drives three requests, all passed to registerRequests, and publishes results through two
 * LiveData fields; only itemLoader and cartAdder get result handlers.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** The item page: the item, adding it to the cart, and marking it a favourite. */
class ItemDetailViewModel : BaseViewModel() {
    val item = MutableLiveData<Product>()
    val addedToCart = MutableLiveData<Boolean>()

    private val itemLoader = ItemDetailUseCase()
    private val cartAdder = AddToCartUseCase()
    private val favoriteSetter = AddItemStore()

    init {
        registerRequests(listOf(itemLoader, cartAdder, favoriteSetter))
        itemLoader.configure {
            // A null result leaves item as it was.
            setOnResult { if (it != null) item.value = it }
        }
        cartAdder.configure {
            setOnResult { if (it != null) addedToCart.value = true }
        }
    }

    fun loadItem(storeId: String, itemId: String) {
        itemLoader.run(ItemDetailUseCase.Params(storeId, itemId))
    }

    fun addToCart(product: Product, storeId: String, size: String, units: Int, ownerName: String) {
        // Params takes units before size, the reverse of this method's order; a null code, name,
        // brand name or category name becomes empty text.
        cartAdder.run(
            AddToCartUseCase.Params(
                product.id, storeId, units, size, product.retailPrice, product.storePrice,
                product.code.orEmpty(), product.name.orEmpty(), product.brand?.name.orEmpty(),
                product.category?.name.orEmpty(), ownerName
            )
        )
    }

    fun setFavorite(product: Product, storeId: String, favorite: Boolean) {
        // The flag is set on the passed product, which is re-emitted through item in the same
        // call, so observers see it without a result from favoriteSetter.
        product.isFavorite = favorite
        favoriteSetter.run(AddItemStore.Params(product.id, storeId, favorite))
        item.value = product
    }
}
