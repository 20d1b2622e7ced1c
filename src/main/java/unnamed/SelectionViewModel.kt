/*
 * Requests a page of returns through GetMyReturnsUseCase and publishes each non-null Selection
 * result to selection. Null results are ignored, so the previous value stays.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class SelectionViewModel : BaseViewModel() {
    private val getMyReturnsUseCase = GetMyReturnsUseCase()

    val selection: MutableLiveData<Selection> = MutableLiveData()

    init {
        register(listOf(getMyReturnsUseCase))

        getMyReturnsUseCase.setListener { 
            this.setOnResult { lh ->
                if (lh == null) return@setOnResult
                selection.value = lh
            }
        }
    }

    fun select(page: Int) {
        getMyReturnsUseCase.run(GetMyReturnsUseCase.Params(page))
    }
}
