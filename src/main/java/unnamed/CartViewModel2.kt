/*
 * Keeps the cart's count, entries and selection state as LiveData driven by chained use cases.
 * reload() runs cartStore, whose result sets cartCount and triggers refreshItems(). The loaded
 * entries get a default option and are all sent to cartSubmitter. Results from cartSubmitter and
 * selectionSubmitter are merged into cartItems by updateItem(), while updateCartItem() results
 * either drop the entry or resubmit it. Each merge or removal recomputes allSelected and saves a
 * copy of the list to CartRepository.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class CartViewModel2 : BaseViewModel() {

    val cartCount = MutableLiveData<Int>()
    val cartItems = MutableLiveData<MutableList<CartEntry>>()
    val updatedIndex = MutableLiveData<Int>()
    val allSelected = MutableLiveData(false)
    val flag = MutableLiveData(false)
    private val cartStore = GetAvailableBlingsUseCase()
    private val itemStore = ItemStore()
    private val cartSubmitter = CalculateOrderUseCase()
    private val selectionSubmitter = CalculateOrderUseCase()
    private val itemCartSubmitter = UpdateCartUseCase()
    private val addItemStore = AddItemStore()

    init {
        register(
            listOf(
                cartStore,
                itemStore,
                cartSubmitter,
                selectionSubmitter,
                itemCartSubmitter,
                addItemStore,
            )
        )

        cartStore.setListener {
            this.setOnResult {
                // A null result or null count gives 0, and every count result then reloads the
                // entries.
                cartCount.value = it?.count?.toInt() ?: 0
                refreshItems()
            }
        }

        itemStore.setListener {
            this.setOnResult {
                it?.forEach {
                    // Each entry needs at least one option; the first option's code becomes its
                    // selection.
                    it.selectedCode = it.options[0].code
                }
                cartItems.value = it?.toMutableList()
                // An empty or null list is not submitted.
                cartItems.value?.takeIf { it.isNotEmpty() }?.run {
                    submitAll()
                }
            }
        }

        cartSubmitter.setListener {
            this.setOnResult {
                it?.let {
                    updateItem(it)
                }
            }
        }

        selectionSubmitter.setListener {
            this.setOnResult {
                it?.let {
                    updateItem(it)
                    // Only results from this submitter update flag.
                    flag.value = it.flag
                }
            }
        }

        itemCartSubmitter.setListener {
            this.setOnResult {
                it?.let { item ->
                    if (item.errors.isEmpty()) {
                        removeItem(item.id)
                    } else {
                        addToCart(item)
                    }
                }
            }
        }

        addItemStore.setListener {
            // Results of adding an item are not acted on.
            setOnRetry { }
            setOnSuccess { }
            setOnFinish { }
        }

    }

    fun addToCart(cart: CartEntry) {
        cartSubmitter.run(CalculateOrderUseCase.Params(listOf(cart)))
    }

    fun submitAll() {
        cartItems.value?.let {
            cartSubmitter.run(CalculateOrderUseCase.Params(it))
        }
    }

    fun submitSelected() {
        cartItems.value?.let {
            // Sends the whole list, as submitAll() does; only the use case and the flag update
            // differ.
            selectionSubmitter.run(CalculateOrderUseCase.Params(it))
        }
    }

    fun reload() {
        cartStore.run(BaseRequest.Empty())
    }

    /**
     * Add item to cart
     */
    fun addItem(cartItem: ProductItem) {
        Analytics2.trackCartItem(cartItem)
        addItemStore.run(
            AddItemStore.Params(
                id = cartItem.itemId,
                storeId = cartItem.storeId,
                favorite = cartItem.isFavorite
            )
        )
    }

    fun updateCartItem(cart: CartEntry, cartItem: ProductItem) {
        itemCartSubmitter.run(UpdateCartUseCase.Params(cart, cartItem))
    }

    private fun refreshItems() {
        itemStore.run(BaseRequest.Empty())
    }

    /**
     * Replaces each entry whose id matches a returned entry and posts its index. allSelected ends
     * true only if every entry, after replacement, is selectable: [selectable, not selectable]
     * gives false, and an empty or null list gives true.
     */
    private fun updateItem(cartItem: CartItem) {
        var all = true
        cartItems.value?.forEachIndexed { index, item ->
            cartItem.entries.forEach {
                if (item.id == it.id) {
                    cartItems.value!![index] = it
                    updatedIndex.value = index
                }
            }
            all = if (all) cartItems.value!![index].isSelectable else all
        }
        allSelected.value = all
        cartItems.value?.let { CartRepository.save(it.toList()) }
    }

    private fun removeItem(itemId: String) {
        var all = true

        // iterate over a copy, the live list is modified inside the loop
        cartItems.value?.toList()?.forEach {
            // Removed entries are skipped; once a kept entry is not selectable, all stays false.
            if (it.id == itemId) {
                cartItems.value!!.remove(it)
                // Reassigning the same list notifies observers, since removing in place does not.
                cartItems.value = cartItems.value
            } else if (all) {
                all = it.isSelectable
            } else {
                all = false
            }
        }
        allSelected.value = all
        cartItems.value?.let { CartRepository.save(it.toList()) }
    }
}
