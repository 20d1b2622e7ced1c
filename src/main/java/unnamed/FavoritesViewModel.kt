package unnamed

/**
 * The user's favourite items: loads the list, and takes an item off it. The list answer and the
 * removal answer (a FetchResult naming the item) reach the screen through the registered requests.
 */
class FavoritesViewModel : BaseViewModel() {
    private val favoritesRequest = FavoriteItemsUseCase()
    private val removeRequest = AddItemStore()

    init {
        registerRequests(listOf(favoritesRequest, removeRequest))
    }

    fun loadFavorites() {
        favoritesRequest.run(BaseRequest.Empty())
    }

    fun removeFavorite(itemId: String?, storeId: String?) {
        removeRequest.run(AddItemStore.Params(itemId, storeId, false))
    }
}
