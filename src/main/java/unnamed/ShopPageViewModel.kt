/*
 * Loads season categories through one request-processing use case and publishes each non-null
 * result to brands, while also handing it to SeasonCategoryUtils in a coroutine.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ShopPageViewModel : BaseViewModel() {

    private val brandSource: ActionProcessor = ActionProcessor()

    val brands = MutableLiveData<List<SeasonCategory>>()

    init {
        setUseCases(listOf(brandSource))
        brandSource.configure {
            this.setOnRetry { }
            this.setOnFinish { }
            this.setOnResult {
                val s = it ?: return@setOnResult
                // The launch is not awaited, so brands is set without waiting for setCategories to
                // finish.
                viewModelScope.launch {
                    SeasonCategoryUtils.setCategories(s)
                }
                brands.value = s
            }
        }
    }

    fun loadBrands() {
        brandSource.run(BaseRequest.Empty())
    }
}
