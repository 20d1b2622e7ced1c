/*
 * Holds the latest page of a store's items and lets the screen like or unlike one of them.
 * loadItems runs LoadStoreItemsUseCase, and its result replaces the single LiveData that items()
 * exposes. toggleLike runs AddItemStore and, on success, flips the liked flag on the matching
 * product in that same page.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Request
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** A store's items page by page in the chosen sort, and liking an item of it. */
class StoreViewModel : BaseViewModel() {

    private val page = MutableLiveData<ProductPage?>()
    private val loadItemsUseCase = LoadStoreItemsUseCase()
    private val likeUseCase = AddItemStore()

    init {
        register(listOf(loadItemsUseCase, likeUseCase))
        // Each result overwrites the held page, so loading page 2 replaces page 1 here rather than
        // adding to it.
        loadItemsUseCase.configure {
            setOnResult { page.value = it }
        }
    }

    fun items(): LiveData<ProductPage?> = page

    fun loadItems(
        storeId: String,
        sortBy: String = SearchApi.SortBy.SORT_BY_NEW,
        order: SortOrder = SortOrder.DESC,
        page: Int = 1
    ) {
        loadItemsUseCase.run(LoadStoreItemsUseCase.Params(storeId, sortBy, order, page))
    }

    /** Sets the item's favourite to the opposite of [liked]; the row at [position] flips once it is saved. */
    fun toggleLike(storeId: String?, position: Int, itemId: String, liked: Boolean) {
        likeUseCase.configure {
            setOnResult {
                // The handler checks again that the row at position still has itemId, so a page
                // replaced while the request ran leaves other rows untouched. An index outside the
                // list gives null and nothing changes. For example, liked true sends false and, on
                // success, sets isLiked to false.
                page.value?.products()?.getOrNull(position)?.takeIf { it.id == itemId }?.let { it.isLiked = !liked }
            }
        }
        likeUseCase.run(AddItemStore.Params(itemId, storeId, !liked))
    }
}

/** GET stores/{id}/items?limit=20&page=&sort=&sort_dir= */
class LoadStoreItemsUseCase : BaseRequest<LoadStoreItemsUseCase.Params, ProductPage>() {

    data class Params(val storeId: String, val sortBy: String, val order: SortOrder, val page: Int)

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Store items API. $params")
        /**
         * The store id is encoded before it goes into the path, then page size, page and sort
         * follow. With the defaults this asks for page 1 with a page size of 20.
         */
        val path = ApiPaths.STORE_ITEMS.format(ApiClient.encode(params.storeId), PAGE_SIZE)
            .appendPage(params.page).appendSort(params.sortBy, params.order)
        ApiClient.call(
            Request.Method.GET, path,
            i(object : h<ProductPage, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                override fun d(result: ProductPage) {
                    callbacks.onResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError) {
                    callbacks.onError(error, createTask(params))
                }
            }),
            ProductPage::class.java, tag, ApiClient.headers()
        )
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
