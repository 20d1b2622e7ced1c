package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The shop's brand directory: pages of brands for a random seed, optionally from an index letter
 * ([queryIndex] is the picked index, 0 for all), and the recommended brands shown above them.
 */
class BrandsViewModel : BaseViewModel() {

    private val brandSearch = BrandListUseCase()
    private val recommendedBrands = GetRecommendedBrandsUseCase()

    val queryIndex = MutableLiveData(0)
    private val page = MutableLiveData<BrandListResponse>()
    private val recommended = MutableLiveData<List<Brand>>()
    val brandPage: LiveData<BrandListResponse> get() = page
    val brands: LiveData<List<Brand>> get() = recommended

    init {
        register(listOf(brandSearch, recommendedBrands))
        brandSearch.setListener { setOnResult { result -> result?.let { page.value = it } } }
        recommendedBrands.setListener { setOnResult { list -> recommended.value = list.orEmpty() } }
    }

    /** Loads a page of brands; the first page also reloads the recommended brands. */
    fun search(pageNo: Int, seed: Int, query: String? = null) {
        if (pageNo == 1 && query == null) recommendedBrands.run(BaseRequest.Empty())
        brandSearch.run(BrandListUseCase.Params(pageNo, seed, query))
    }

    /** Back to all brands, before a refresh. */
    fun reset() {
        queryIndex.value = 0
    }
}
