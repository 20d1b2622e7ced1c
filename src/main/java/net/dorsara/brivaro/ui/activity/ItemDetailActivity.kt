/*
 * Shows one item from ItemDetailViewModel and lets the user pick a size and quantity, add the item
 * to the cart, mark it as a favourite and open AR. The INTENTS companion builds launch intents
 * that carry the item itself, its store and item ids, the owner name, a fallback image or a search
 * token. On create, an item passed whole is shown at once. When both a store id and an item id are
 * present, loadItem is asked for the item as well. Every emission of the item and every pick
 * redraws the page through showItem, which uses the selectedSize and quantity fields kept on the
 * activity.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.adapter.MediaPagerAdapter
import net.dorsara.brivaro.util.MediaInfo
import net.dorsara.brivaro.util.UiUtils
import net.dorsara.brivaro.util.ArNavigator
import unnamed.ActivityItemDetailBinding
import unnamed.BrandModel
import unnamed.CardFormatter
import unnamed.CardRepository
import unnamed.ItemDetailViewModel
import unnamed.Product
import unnamed.StoreType

/**
 * The item page: the item's media, brand, name, prices, size and quantity pickers, add to cart,
 * favourite and AR try-on. It opens on an item passed whole, or loads it by store and item id.
 */
class ItemDetailActivity : ListenerActivity() {

    companion object INTENTS {
        private const val EXTRA_PRODUCT = "EXTRA_PRODUCT"
        private const val EXTRA_STORE_ID = "EXTRA_STORE_ID"
        private const val EXTRA_ITEM_ID = "EXTRA_ITEM_ID"
        private const val EXTRA_OWNER_NAME = "EXTRA_OWNER_NAME"
        private const val EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL"
        private const val EXTRA_SEARCH_TOKEN = "EXTRA_SEARCH_TOKEN"

        private fun baseIntent(context: Context, newTask: Boolean): Intent =
            Intent(context, ItemDetailActivity::class.java).apply {
                // Both flags are added only for newTask; CLEAR_TOP brings an existing instance
                // forward and closes whatever sits above it.
                if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        /** The item [itemId] of the store [storeId], whose owner is [ownerName]. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context, newTask: Boolean, ownerName: String?, storeId: String?, itemId: String?,
            fromCollection: Boolean = false, editStyle: Boolean = false
        ): Intent = baseIntent(context, newTask)
            .putExtra(EXTRA_OWNER_NAME, ownerName)
            .putExtra(EXTRA_STORE_ID, storeId)
            .putExtra(EXTRA_ITEM_ID, itemId)

        /**
         * A short form with no new task and no owner name.
         */
        @JvmStatic
        fun createIntent(context: Context, storeId: String?, itemId: String?): Intent =
            createIntent(context, false, null, storeId, itemId)

        /** A whole item of the store [storeId]. */
        @JvmStatic
        fun createIntent(context: Context, newTask: Boolean, item: Product, storeId: String?): Intent =
            baseIntent(context, newTask)
                .putExtra(EXTRA_PRODUCT, item)
                .putExtra(EXTRA_STORE_ID, storeId ?: item.store?.id)
                .putExtra(EXTRA_ITEM_ID, item.id)

        /** The item shown on a brand's discovery image. */
        @JvmStatic
        fun createIntent(context: Context, newTask: Boolean, itemModel: BrandModel): Intent =
            itemModel.product?.let { createIntent(context, newTask, it, it.store?.id) }
                ?: baseIntent(context, newTask).putExtra(EXTRA_IMAGE_URL, itemModel.imageUrl)

        /** The page with no item picked yet. */
        @JvmStatic
        fun createIntent(context: Context): Intent = baseIntent(context, false)

        /**
         * Same as the whole-item createIntent.
         */
        @JvmStatic
        fun createIntentForItem(context: Context, newTask: Boolean, item: Product, storeId: String?): Intent =
            createIntent(context, newTask, item, storeId)

        /**
         * Same as the id-based createIntent.
         */
        @JvmStatic
        fun createStoreItemIntent(context: Context, newTask: Boolean, ownerName: String?, storeId: String?, itemId: String?): Intent =
            createIntent(context, newTask, ownerName, storeId, itemId)

        /** An item opened from a style profile (a store or category page), with the photo it was shown with. */
        @JvmStatic
        fun createWithStyleProfile(
            activity: Context?, collectionEntry: Boolean, item: Product, storeCode: String?,
            forward: Boolean, imageRes: String?, editStyle: Boolean
        ): Intent = createIntent(activity!!, collectionEntry, item, item.store?.id ?: storeCode)
            .putExtra(EXTRA_IMAGE_URL, imageRes)

        /**
         * Only this builder adds the search token; the store comes from the item.
         */
        @JvmStatic
        fun newItemIntent(context: Context?, newTask: Boolean, item: Product, searchToken: String?): Intent =
            createIntent(context!!, newTask, item, item.store?.id).putExtra(EXTRA_SEARCH_TOKEN, searchToken)

        /**
         * Uses the item on the brand image when there is one, and otherwise only the image url.
         */
        @JvmStatic
        fun newBrandIntent(context: Context?, newTask: Boolean, brand: BrandModel): Intent =
            createIntent(context!!, newTask, brand)
    }

    private lateinit var binding: ActivityItemDetailBinding
    private val viewModel: ItemDetailViewModel by viewModels()
    private lateinit var mediaAdapter: MediaPagerAdapter

    /**
     * Empty when the intent has no store id. In that case no load is started, and the price label
     * is chosen for an empty id.
     */
    private var storeId: String = ""
    /**
     * An index into the item's size lists; -1 means no size has been picked.
     */
    private var selectedSize: Int = -1
    /**
     * Set back to 1 whenever a size is picked.
     */
    private var quantity: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(true, "")
        setupCartIcon()

        mediaAdapter = MediaPagerAdapter(this)
        binding.itemMediasViewPager.adapter = mediaAdapter
        storeId = intent.getStringExtra(EXTRA_STORE_ID).orEmpty()

        binding.itemSizeLayout.setOnClickListener { pickSize() }
        binding.itemDetailQtyLayout.setOnClickListener { pickQuantity() }
        binding.itemDetailAddToCartButton.setOnClickListener { addToCart() }
        binding.favoriteButton.setOnClickListener { toggleFavorite() }
        binding.arButton.setOnClickListener { openAr() }

        viewModel.item.observe(this) { showItem(it) }
        viewModel.addedToCart.observe(this) {
            if (it == true) {
                Toast.makeText(this, R.string.itemDetailActivity_addedToCart, Toast.LENGTH_SHORT).show()
                // Only a true value shows the toast and refreshes the cart badge set up by
                // setupCartIcon.
                updateCartCount()
            }
        }

        val product = intent.getSerializableExtra(EXTRA_PRODUCT) as? Product
        val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
        // The intent's copy is used only while the view model has no item, so after a rotation an
        // item that was loaded or changed is not replaced by the older copy.
        if (product != null && viewModel.item.value == null) {
            viewModel.item.value = product
        }
        // Both ids are required, and only on a fresh start, since the view model keeps the item
        // across recreation.
        if (savedInstanceState == null && storeId.isNotEmpty() && !itemId.isNullOrEmpty()) {
            viewModel.loadItem(storeId, itemId)
        }
    }

    private fun showItem(product: Product) {
        // When the item has no image urls, the fallback image from the intent is used; with
        // neither, the pager is empty.
        val images = product.imageUrls().ifEmpty { listOfNotNull(intent.getStringExtra(EXTRA_IMAGE_URL)) }
        // Reassigning redraws the pages; an unchanged list (the item reloaded, a size picked) is kept.
        val media = images.map { MediaInfo(it, false) }
        if (media != mediaAdapter.mediaInfoList) mediaAdapter.mediaInfoList = media

        binding.itemDetailBrandTextView.text = product.brand?.name
        binding.itemDetailNameTextView.text = product.name ?: product.itemName
        binding.itemDetailItemCodeTextView.text = product.code
        binding.itemDetailDescriptionTextView.text = product.description
        binding.itemColorTextView.text = product.category?.name
        binding.goToOwnerPageTextView.text = intent.getStringExtra(EXTRA_OWNER_NAME) ?: product.store?.name

        // A store price of 0 or less falls back to the plain price; for example, storePrice 0 and
        // price 50 shows 50.
        val storePrice = if (product.storePrice > 0) product.storePrice else product.price
        // Items of the user's own store show the member price label, and all others show the
        // retail label.
        binding.itemDetailStorePriceLabelTextView.setText(
            if (CardRepository.storeTypeOf(storeId) == StoreType.MY_STORE) R.string.itemDetailActivity_memberPrice
            else R.string.itemDetailActivity_retailPrice
        )
        binding.itemDetailStorePriceTextView.text = CardFormatter.formatPrice(storePrice)
        // The retail row and its percent off appear only when retail is above the price shown.
        // Retail 80 against 60 shows 80 struck through; retail 60 against 60 hides the row and
        // clears the percent text.
        if (product.retailPrice > storePrice) {
            binding.itemRetailPriceLayout.visibility = View.VISIBLE
            binding.itemRetailPriceTextView.text = CardFormatter.formatPrice(product.retailPrice)
            CardFormatter.applyStrikeThrough(binding.itemRetailPriceTextView)
            binding.itemStorePricePercentTextView.text =
                getString(R.string.itemDetailActivity_percentOff, CardFormatter.percentOff(product.retailPrice, storePrice))
        } else {
            binding.itemRetailPriceLayout.visibility = View.GONE
            binding.itemStorePricePercentTextView.text = ""
        }

        binding.itemSizeLayout.visibility = if (product.hasNoSizes()) View.GONE else View.VISIBLE
        // selectedSize indexes getSizeLabels, the same list pickSize offers. With -1, the size
        // text is blank and the prompt shows instead.
        binding.itemSizeTextView.text = if (selectedSize >= 0) product.getSizeLabels()[selectedSize] else ""
        binding.itemSelectedSizeTextView.text =
            if (selectedSize >= 0) "" else getString(R.string.itemDetailActivity_selectSize)
        binding.itemQtyValueTextView.text = quantity.toString()
        // A sold-out item keeps its page, but the add button is disabled.
        binding.itemDetailAddToCartButton.isEnabled = !product.isSoldOut

        binding.favoriteImageView.isSelected = product.isFavorite
        binding.arButton.visibility = if (product.hasAr()) View.VISIBLE else View.GONE
    }

    private fun pickSize() {
        val product = viewModel.item.value ?: return
        val labels = product.getSizeLabels()
        // An item with no size labels gets no picker.
        if (labels.isEmpty()) return
        // selectedSize is raised to 0 so that no -1 reaches the dialog.
        UiUtils.createNumberPickerDoneDialog(
            this, labels.size - 1, 0, selectedSize.coerceAtLeast(0), labels.toTypedArray()
        ) { _, newVal ->
            selectedSize = newVal
            // A quantity chosen for the old size may be more than the new size's stock.
            quantity = 1
            showItem(product)
        }
    }

    private fun pickQuantity() {
        val product = viewModel.item.value ?: return
        // Up to the stock of the picked size; an item without sizes allows up to 10.
        val stock = product.getStoreItemSizes().getOrNull(selectedSize)?.stock() ?: 10
        // With no size picked, getOrNull(-1) is null, so the limit is also 10. A picked size with
        // no stock opens no picker.
        if (stock < 1) return
        // The current quantity is lowered to the stock, so the picker never starts above its
        // limit.
        UiUtils.createNumberPickerDoneDialog(this, stock, 1, quantity.coerceAtMost(stock), null) { _, newVal ->
            quantity = newVal
            showItem(product)
        }
    }

    private fun addToCart() {
        val product = viewModel.item.value ?: return
        // Items without sizes are added with the size "-". Otherwise the name at the picked index
        // is used, or null when no size is picked.
        val size = if (product.hasNoSizes()) "-" else product.getSizeNames().getOrNull(selectedSize)
        if (size == null) {
            // Nothing is added yet; the size picker opens and the user has to tap add again.
            pickSize()
            return
        }
        // The owner name from the intent, or an empty string, goes with the cart entry.
        viewModel.addToCart(product, storeId, size, quantity, intent.getStringExtra(EXTRA_OWNER_NAME).orEmpty())
    }

    private fun toggleFavorite() {
        val product = viewModel.item.value ?: return
        // The requested state is the inverse of the flag on the item currently held by the view
        // model.
        viewModel.setFavorite(product, storeId, !product.isFavorite)
    }

    private fun openAr() {
        val product = viewModel.item.value ?: return
        // Asks for the camera first, then opens the AR screen on this item.
        setListener(ArNavigator.openArForItem(this, storeId, product.id))
    }
}
