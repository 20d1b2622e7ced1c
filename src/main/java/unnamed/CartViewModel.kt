/*
 * Keeps the cart screen state in LiveData fields and drives six registered use cases whose result
 * callbacks trigger one another. A reset result sets the selected index and starts a page fetch.
 * That page result gives every entry the same options and, when entries exist, sends the whole
 * list for cart calculation, as an item store result also does. Cart and wishlist results both
 * merge updated entries by id, but only the wishlist path sets showFlag.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class CartViewModel : BaseViewModel() {

  val selectedIndex: MutableLiveData<Int> = MutableLiveData()
  val cartItems: MutableLiveData<MutableList<CartEntry>> = MutableLiveData()
  val changedIndex: MutableLiveData<Int> = MutableLiveData()
  /**
   * Starts false and is recomputed only in updateCart.
   */
  val allChecked: MutableLiveData<Boolean> = MutableLiveData(false)
  val showFlag: MutableLiveData<Boolean> = MutableLiveData(false)

  private val pageStore: PageStore = PageStore()
  private val resetStore: GetAvailableBlingsUseCase = GetAvailableBlingsUseCase()
  private val selectStore: ItemStore = ItemStore()
  private val cartStore: CalculateOrderUseCase = CalculateOrderUseCase()
  private val wishlistStore: CalculateOrderUseCase = CalculateOrderUseCase()
  private val sizeStore: AddItemStore = AddItemStore()

  init {
    this.register(listOf(
        this.resetStore,
        this.pageStore,
        this.selectStore,
        this.cartStore,
        this.wishlistStore,
        this.sizeStore
    ))

    this.resetStore.configure {
      this.setOnResult { result ->
        this@CartViewModel.selectedIndex.value = if (result == null) 0 else result.value.toInt()
        this@CartViewModel.refreshPage()
      }
    }

    this.pageStore.configure {
      this.setOnResult { list ->
        if (list == null) return@setOnResult
        // The list must be non-empty, since each entry takes the code of its first option.
        this@CartViewModel.cartItems.value?.forEach { entry ->
          entry.options = list
          entry.selectedCode = list[0].code
        }
        // Syncs only when entries exist, so an unset or empty cart sends no request.
        if (!this@CartViewModel.cartItems.value.isNullOrEmpty()) {
          this@CartViewModel.syncCart()
        }
      }
    }

    this.selectStore.configure {
      this.setOnResult { list ->
        list?.forEach { entry ->
          entry.selectedCode = entry.options[0].code
        }
        // A null result clears cartItems, and a non-null result is copied into a mutable list so
        // that updateCart can replace entries in place.
        this@CartViewModel.cartItems.value = list?.toMutableList()
        if (!list.isNullOrEmpty()) {
          this@CartViewModel.syncCart()
        }
      }
    }

    this.cartStore.configure {
      this.setOnResult { response ->
        if (response == null) return@setOnResult
        this@CartViewModel.updateCart(response)
      }
    }

    this.wishlistStore.configure {
      this.setOnResult { response ->
        if (response == null) return@setOnResult
        this@CartViewModel.updateCart(response)
        this@CartViewModel.showFlag.value = response.flag
      }
    }

    // The item-adding store gets retry, success and finish callbacks that do nothing.
    this.sizeStore.configure(ListenerConfigurator)
  }

  /**
   * Returns the first size in list order with stock above zero, or "_" when sizes is null or
   * nothing is in stock. For example, stocks 0, 3, 5 give the second size.
   */
  private fun findSizeLabel(product: Product): String {
    val sizes: List<StoreItemSize>? = product.sizes
    if (sizes != null) {
      for (storeItemSize in sizes) {
        if (storeItemSize.stock > 0) return storeItemSize.size
      }
    }
    return "_"
  }

  private fun refreshPage() {
    this.pageStore.run(PageStore.Params(false, false, 0.0f))
  }

  // Replaces entries whose id matches an updated one and recomputes whether every entry is checked.
  private fun updateCart(item: CartItem) {
    // Starts true, so a null or empty list reports all checked.
    var isAllChecked = true
    this.cartItems.value?.forEachIndexed { i, entry ->
      item.entries.forEach { updated ->
        if (entry.id == updated.id) {
          // Writes into the same list object, so cartItems itself does not re-emit. If several
          // entries match, changedIndex ends at the last one.
          this.cartItems.value!![i] = updated
          this.changedIndex.value = i
        }
      }
      // Once false, the flag stays false, and each entry is read after any replacement. For
      // example, checked states true, false, true give false.
      if (isAllChecked) {
        isAllChecked = this.cartItems.value!![i].isChecked
      } else {
        isAllChecked = false
      }
    }
    this.allChecked.value = isAllChecked
    // Tracks a copy of the current list.
    this.cartItems.value?.let { Analytics.trackCart(it.toList()) }
  }

  fun addToCart(cart: CartEntry) {
    // Sends a single entry, but its result is still merged by id into the full list.
    this.cartStore.run(CalculateOrderUseCase.Params(listOf(cart)))
  }

  fun syncCart() {
    this.cartItems.value?.let {
      this.cartStore.run(CalculateOrderUseCase.Params(it))
    }
  }

  fun syncWishlist() {
    this.cartItems.value?.let {
      this.wishlistStore.run(CalculateOrderUseCase.Params(it))
    }
  }

  fun resetSelection() {
    this.resetStore.run(BaseRequest.Empty())
  }

  fun loadStoreItem(storeItem: Product) {
    // A missing store or brand name becomes an empty string.
    val storeName = storeItem.store?.name ?: ""
    val list: MutableList<CartEntry> = mutableListOf()
    val groupInfo = storeItem.groups
    // Builds one entry per group, each with the product's id and brand. Null groups leave the list
    // empty.
    groupInfo?.groups?.let {
      val iterable: List<ProductGroup> = it
      for (groupItem in iterable) {
        val list2: MutableList<SizeList> = mutableListOf()
        for (product in groupItem.products) {
          val label = this.findSizeLabel(product)
          val id = product.id
          // Each product in the group is labelled with its first in-stock size.
          val sizeList: SizeList = ProductItem(storeName, id, 1, label)
          sizeList.sizes = product.sizes
          list2.add(sizeList)
        }
        val id = storeItem.id
        val name = storeItem.brand?.name ?: ""
        val onSale = storeItem.onSale
        val inStock = storeItem.inStock
        list.add(CartEntry(id, name, onSale, inStock, isChecked = false, sizeLists = list2))
      }
    }
    // Replaces the whole list, so earlier options and checks are lost.
    this.cartItems.value = list
  }
}
