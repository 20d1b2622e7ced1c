/*
 * Profile view model that runs two registered requests. The count request's result becomes
 * postCount, and the user-info request's plan list becomes posts. loadPosts triggers the count
 * request and reload triggers the user-info request.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ProfileViewModel2: BaseViewModel() {

    val posts = MutableLiveData<List<Plan>>()
    val postCount = MutableLiveData<Int>()

    private val postsRequest = PostCountUseCase()
    private val postsListRequest = UserInfoUseCase()

    init {

        registerRequests(listOf(postsRequest, postsListRequest))

        postsRequest.configure {
            setOnResult(PostCountCallback(this@ProfileViewModel2))
        }

        postsListRequest.configure {
            setOnResult(PostListCallback(this@ProfileViewModel2))
        }
    }
    fun loadPosts() {
        val shop: Store? = CardRepository.instance.currentStore()
        var shopId = shop?.userId

        // When there is no current store or it has no userId, no request runs; otherwise one page
        // of up to 10000 items is fetched so the count covers all products.
        shopId?.let { postsRequest.run(PostCountUseCase.PostCountParams(it, pagesize = 10000, page = 1)) }
    }

    fun reload() {
        postsListRequest.run(BaseRequest.Empty())
    }


}
