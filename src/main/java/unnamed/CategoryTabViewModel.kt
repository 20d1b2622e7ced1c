package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The shop's category tabs: a season category's products or the new collection (pages of
 * products with a promotional title, liking an item), and the stores tab (followed and recommended
 * stores, paged with a random seed).
 */
class CategoryTabViewModel : BaseViewModel() {

    /** One page of recommended stores; page 1 replaces the list. */
    class RecommendedState(
        val recommendedStores: List<Store>,
        val message: String?,
        val page: Int,
        val hasMore: Boolean
    )

    /** The followed stores of a page, and whether the load button follows them. */
    class CategoryState(val followingStores: List<Store>, val showHeader: Boolean, val page: Int)

    private val categoryProducts = GetCategoryProducts()
    private val newCollection = PageLoadUseCase()
    private val boutiques = FetchBoutiquesUseCase()
    private val favoriteAction = AddItemStore()

    private val page = MutableLiveData<StorePage>()
    private val title = MutableLiveData<String>()
    val recommendedState = MutableLiveData<RecommendedState>()
    val categoryState = MutableLiveData<CategoryState>()

    init {
        register(listOf(categoryProducts, newCollection, boutiques, favoriteAction))
        categoryProducts.setListener {
            setOnResult { result ->
                result ?: return@setOnResult
                title.value = result.title.orEmpty()
                page.value = StorePage(result.items, result.currentPage, result.hasMore)
            }
        }
        newCollection.setListener {
            setOnResult { result ->
                result ?: return@setOnResult
                title.value = result.title.orEmpty()
                page.value = StorePage(result.items, result.currentPage, result.hasMore)
            }
        }
        boutiques.setListener {
            setOnResult { result ->
                result ?: return@setOnResult
                categoryState.value = CategoryState(
                    result.followingStores, result.followingStores.isNotEmpty(), result.currentPage)
                recommendedState.value = RecommendedState(
                    result.recommendedStores, result.message, result.currentPage, result.hasMore)
            }
        }
    }

    fun pageData(): LiveData<StorePage> = page

    fun titleData(): LiveData<String> = title

    fun loadCategory(categoryId: String, pageNo: Int, seed: Int) {
        categoryProducts.run(GetCategoryProducts.Params(categoryId, pageNo, seed))
    }

    fun loadNewCollection(pageNo: Int, seed: Int) {
        newCollection.run(PageLoadUseCase.Params(pageNo, seed))
    }

    /** Loads a page of the stores tab: followed and recommended stores for the given seed. */
    fun loadCategoryPage(pageNo: Int, seed: Int) {
        boutiques.run(FetchBoutiquesUseCase.Params(pageNo, seed))
    }

    fun loadRecommendedPage(pageNo: Int, seed: Int) = loadCategoryPage(pageNo, seed)

    /** Likes or unlikes an item, and flips its flag in the page shown. */
    fun toggleLike(storeCode: String, itemPosition: Int, itemId: String, liked: Boolean) {
        favoriteAction.run(AddItemStore.Params(itemId, storeCode, !liked))
        page.value?.items?.getOrNull(itemPosition)?.let { it.isFavorite = !liked }
    }
}
