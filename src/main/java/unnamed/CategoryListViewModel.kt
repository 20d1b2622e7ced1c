/*
 * Loads season categories through an action processor registered with the base view model. Each
 * non-null result is stored through SeasonCategoryUtils in a coroutine and published to
 * categories, and refresh starts a new load.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CategoryListViewModel : BaseViewModel() {
    private val actionProcessor = ActionProcessor()

    val categories: MutableLiveData<List<SeasonCategory>> = MutableLiveData()

    init {
        register(listOf(actionProcessor))

        actionProcessor.setListener {
            this.setOnResult { list ->
                if (list == null) return@setOnResult
                viewModelScope.launch {
                    SeasonCategoryUtils.setCategories(list)
                }
                categories.value = list
            }
        }
    }

    fun refresh() {
        actionProcessor.run(BaseRequest.Empty())
    }
}
