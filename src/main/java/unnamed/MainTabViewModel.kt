package unnamed

import androidx.lifecycle.MutableLiveData

/** The main tabs' data: the signed-in user's carts (GET cart/items), for the cart badge. */
class MainTabViewModel : BaseViewModel() {
    private val cartUseCase = ItemStore()

    val carts = MutableLiveData<List<CartEntry>>()

    init {
        register(listOf(cartUseCase))
        cartUseCase.configure {
            setOnResult { result ->
                result?.let {
                    CartRepository.save(it)
                    carts.value = it
                }
            }
        }
    }

    fun loadData() {
        cartUseCase.run(BaseRequest.Empty())
    }
}
