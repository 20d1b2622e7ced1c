/*
 * A view model that hands two operations to its base, then runs one to clear history and the other
 * with a keyword to search.
 */
package unnamed

class KeywordSearchViewModel : BaseViewModel() {

    private val clearOperation = GetMyStoreItemsUseCase()
    private val searchOperation = SearchOperation()

    init {
        setRequests(listOf(clearOperation, searchOperation))
    }

    fun clearHistory() {
        clearOperation.run(GetMyStoreItemsUseCase.Holder)
    }

    fun search(keyWord: String) {
        searchOperation.run(SearchOperation.Params(keyWord))
    }

}
