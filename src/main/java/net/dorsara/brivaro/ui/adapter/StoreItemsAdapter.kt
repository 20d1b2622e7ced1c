/*
 * Feeds a RecyclerView with a store page: an optional store profile row, one banner row per
 * subscription brand, an optional store banner, then the store's items, or an empty-state row when
 * there are no items to show. The adapter position of each row is stored in its view's tag, and
 * the shared click listeners turn that tag back into an index into storeItems by subtracting the
 * header rows. Setting storeProfile or calling one of the update methods changes the header and
 * item lists and redraws every row. Featured items get a compact full-width holder whose offer
 * countdown runs only while the adapter is not suspended.
 */
package net.dorsara.brivaro.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnLongClickListener
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import kotlin.properties.Delegates
import net.dorsara.brivaro.R
import net.dorsara.brivaro.domain.model.StoreItem
import net.dorsara.brivaro.domain.model.StoreProfile
import net.dorsara.brivaro.ui.component.CountDownCallback
import net.dorsara.brivaro.ui.enlargeTouchArea
import unnamed.AppState
import unnamed.CardFormatter
import unnamed.EmptyStateBinding
import unnamed.ImageLoader
import unnamed.ItemStoreBinding
import unnamed.ItemStoreProfileBinding
import unnamed.StoreItemBinding
import unnamed.SubscriptionBrand

open class StoreItemsAdapter constructor(
        protected val storeItemsListener: StoreItemsListener,
        private val showArButton: Boolean = true,
        private var showLikeButton: Boolean = false,
        private val showExtraInfo: Boolean = false,
        private val showEmptyPlaceholder: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a profile recomputes showLikeButton, which replaces the constructor value: the
     * like button shows only for a store other than the current one. It then rebinds every row,
     * because the header count and row types depend on the profile.
     */
    var storeProfile: StoreProfile by Delegates.observable(StoreProfile()) { _, _, _ ->
        showLikeButton = !isCurrentStore()
        notifyDataSetChanged()
    }
    protected var storeItems: List<StoreItem> = listOf()
        @JvmName("storeItemList") get
    /**
     * Starts as true, so no countdown runs until setSuspended(false) is called and startCountdowns
     * is called again.
     */
    private var suspended = true

    /**
     * Row taps, AR taps and like taps each go through one listener shared by every holder; the row
     * is identified by the view's tag.
     */
    protected val itemClickListener = createArClickListener(storeItemsListener::onItemClick)
    private val itemLongClickListener = createItemLongClickListener(storeItemsListener::onItemLongClick)
    protected val arClickListener = createArClickListener(storeItemsListener::onARItemClick)
    protected val likeClickListener = createItemClickListener(storeItemsListener::onLikeClick)
    /**
     * These are aliases for the two listeners above and return the same instances.
     */
    protected val onARClickListener get() = arClickListener
    protected val onLikeClickListener get() = likeClickListener
    private val codeClickListener = OnClickListener {
        onCodeTagClick(it)
    }

    /**
     * Subscription banner rows store the brand id in their tag; onCodeClick receives it only when
     * that tag is a String.
     */
    private fun onCodeTagClick(view: View) {
        (view.tag as? String)?.let { storeItemsListener.onCodeClick(it) }
    }

    private fun createArClickListener(function: (StoreItem, Int) -> Unit) = OnClickListener {
        handleArClick(function, it)
    }

    private fun handleArClick(function: (StoreItem, Int) -> Unit, view: View) {
        (view.tag as? Int)?.let {
            val itemIndex = toItemIndex(it)
            function.invoke(storeItems[itemIndex], itemIndex)
        }
    }

    private fun createItemClickListener(function: (StoreItem, Int) -> Unit) = OnClickListener {
        handleItemClick(function, it)
    }

    private fun handleItemClick(function: (StoreItem, Int) -> Unit, view: View) {
        (view.tag as? Int)?.let {
            val itemIndex = toItemIndex(it)
            val item = storeItems[itemIndex]
            function.invoke(item, itemIndex)
            // The listener runs first and sees the item's previous liked value. Only in selection
            // mode does the tap then flip the item's liked flag and the view's activated state, so
            // the two stay in step without a rebind.
            if (AppState.isSelectionMode()) {
                with(item) { liked = !liked }
                view.isActivated = !view.isActivated
            }
        }
    }

    private fun createItemLongClickListener(function: (StoreItem, Int) -> Unit) = OnLongClickListener {
        handleItemLongClick(function, it)
    }

    private fun handleItemLongClick(function: (StoreItem, Int) -> Unit, view: View): Boolean {
        (view.tag as? Int)?.let {
            val itemIndex = toItemIndex(it)
            function.invoke(storeItems[itemIndex], itemIndex)
        }
        // The long click is always consumed, even when the tag is not an Int and no listener is
        // called.
        return true
    }

    private fun isCurrentStore(): Boolean {
        // The comparison is also true when both codes are null, which includes the case where no
        // current store exists and the profile has no code.
        return storeProfile.code == AppState.currentStore()?.code
    }

    /**
     * This must use the same header count that getItemViewType and onBindViewHolder use, or every
     * item index shifts.
     */
    private fun toItemIndex(i: Int) = i - headerCount()

    /**
     * findViewHolderForLayoutPosition returns null for rows that are not laid out, so only visible
     * compact rows with an offer start here. Other rows start their timers in bindOffer when they
     * are bound.
     */
    fun startCountdowns(recyclerView: RecyclerView) {
        if (suspended) return
        storeItems.indices
                .filter { storeItems[it].hasOffer }
                .forEach {
                    val viewHolder = recyclerView.findViewHolderForLayoutPosition(it + headerCount())
                    (viewHolder as? CompactItemHolder)?.startTimer()
                }
    }

    /**
     * This runs even while suspended, so timers can always be stopped. Plain StoreItemHolder rows
     * are skipped because of the cast.
     */
    fun stopCountdowns(recyclerView: RecyclerView) {
        storeItems.indices
                .filter { storeItems[it].hasOffer }
                .forEach {
                    val viewHolder = recyclerView.findViewHolderForLayoutPosition(it + headerCount())
                    (viewHolder as? CompactItemHolder)?.stopTimer()
                }
    }

    fun updateStoreItems(items: List<StoreItem>,
                         append: Boolean = false,
                         notifyChanges: Boolean = true) {
        // Appending builds a new list with the new items after the old ones, and duplicates are
        // kept. Without appending, the list is replaced by the one given.
        storeItems = if (append) storeItems.plus(items) else items
        if (notifyChanges) notifyDataSetChanged()
    }

    // The names the store page and the rearrange list use.
    fun updateItems(items: List<StoreItem>, putBottom: Boolean = false) = updateStoreItems(items, putBottom)

    /**
     * This always replaces the list and never appends.
     */
    fun setStoreItems(items: List<StoreItem>, notifyChange: Boolean = true) =
        updateStoreItems(items, notifyChanges = notifyChange)

    /**
     * The header rows are one profile row plus one row per subscription brand, and they exist only
     * when the profile has a non-empty code.
     */
    private fun headerCount() = if (hasStoreCode()) storeProfile.subscriptionBrands.size + 1 else 0

    /**
     * Example: code set, two brands, no banner URL and 5 items gives 3 + 5 = 8 rows. With no items
     * and showEmptyPlaceholder set, the item part counts as 1 for the empty-state row.
     */
    override fun getItemCount(): Int {
        return headerCount() + if (storeProfile.bannerUrl.isNullOrEmpty() &&
                (storeItems.isNotEmpty() || !showEmptyPlaceholder)) storeItems.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        if (hasStoreCode()) {
            val brandHeaders = storeProfile.subscriptionBrands.size
            // Position 0 is the profile row and positions 1 to brandHeaders are brand rows. In the
            // example above, positions 3 to 7 are storeItems[0] to storeItems[4].
            if (position == 0) return TYPE_STORE_PROFILE
            if (position <= brandHeaders) return TYPE_SUBSCRIPTION_BANNER
            if (position == brandHeaders + 1 && !storeProfile.bannerUrl.isNullOrEmpty()) return TYPE_STORE_BANNER
        }
        if (showEmptyPlaceholder && storeItems.isEmpty()) return TYPE_EMPTY
        // Here the position must map to a valid item index. That holds while getItemCount and
        // headerCount agree.
        return if (storeItems[toItemIndex(position)].isFeatured) TYPE_FEATURED_ITEM else TYPE_ITEM
    }

    fun getStoreItems() = storeItems

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoreProfileHolder -> holder.bind(storeProfile)
            is SubscriptionBannerHolder -> holder.bind(storeProfile.subscriptionBrands[position - 1])
            is StoreBannerHolder -> holder.bind(storeProfile)
            // Featured items always show the AR button
            is CompactItemHolder -> holder.bind(position, storeItems[toItemIndex(position)], true, showLikeButton, false)
            is StoreItemHolder -> holder.bind(position, storeItems[toItemIndex(position)], showArButton, showLikeButton, showExtraInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_STORE_PROFILE -> StoreProfileHolder(
                    ItemStoreProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_SUBSCRIPTION_BANNER -> SubscriptionBannerHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_store_subscription_banner,
                    parent,
                    false) as ShapeableImageView,
                    clickListener = codeClickListener)
            TYPE_STORE_BANNER -> StoreBannerHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_store_subscription_banner,
                    parent,
                    false) as ShapeableImageView)
            TYPE_EMPTY -> EmptyStateHolder(EmptyStateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            // Featured rows are given no long-click listener, and CompactItemHolder.newView also
            // drops one if it is passed in.
            TYPE_FEATURED_ITEM -> CompactItemHolder(ItemStoreBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)).also {
                it.newView(itemClickListener,
                        arClickListener = arClickListener,
                        likeClickListener = likeClickListener)
            }
            else -> StoreItemHolder(ItemStoreBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)).also {
                it.newView(itemClickListener, itemLongClickListener,
                        arClickListener = arClickListener,
                        likeClickListener = likeClickListener)
            }
        }
    }

    /**
     * Build a grid layout manager where regular items share a row and every other view type spans the full width
     *
     * @param context Context
     * @param spanCount Number of cells per row
     */
    fun createLayoutManager(context: Context, spanCount: Int): GridLayoutManager {
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The span size is looked up through getItemViewType, so it follows the same
                // position rules. With spanCount 2, two TYPE_ITEM rows share a line, while
                // featured, header and empty rows take the whole line.
                return when (getItemViewType(position)) {
                    TYPE_ITEM -> 1
                    else -> spanCount
                }
            }
        }
        return layoutManager
    }

    protected open fun hasStoreCode(): Boolean {
        return !storeProfile.code.isNullOrEmpty()
    }

    open inner class StoreItemHolder constructor(
            private val binding: ItemStoreBinding,
            rowView: View = binding.root
    ) : RecyclerView.ViewHolder(rowView), CountDownCallback {

        /** A row whose item views sit in the wrapper of store_item (the rearrange list). */
        constructor(binding: StoreItemBinding) : this(binding.itemStore, binding.root)

        /**
         * CompactItemHolder overrides this value. bind applies it to the item image after the
         * thumbnail load starts.
         */
        protected open val scaleType = ImageView.ScaleType.FIT_CENTER

        /**
         * The spans are lazy so that resources are read on first use. Each one is then reused by
         * every later bind of this holder.
         */
        private val smallSizeSpan: AbsoluteSizeSpan by lazy {
            AbsoluteSizeSpan(itemView.resources.getDimensionPixelSize(R.dimen.text_small))
        }
        private val normalSizeSpan: AbsoluteSizeSpan by lazy {
            AbsoluteSizeSpan(itemView.resources.getDimensionPixelSize(R.dimen.text_normal))
        }
        private val blackColorSpan: ForegroundColorSpan by lazy {
            ForegroundColorSpan(itemView.resources.getColor(R.color.text_black, null))
        }
        private val defaultColorSpan: ForegroundColorSpan by lazy {
            ForegroundColorSpan(itemView.resources.getColor(R.color.text_default, null))
        }
        private val hintColorSpan: ForegroundColorSpan by lazy {
            ForegroundColorSpan(itemView.resources.getColor(R.color.text_gray_hint, null))
        }

        fun bind(position: Int,
                 storeItem: StoreItem?,
                 showArButton: Boolean,
                 showLikeButton: Boolean = false,
                 showExtraInfo: Boolean = false) {
            // A null item returns before anything is touched, so a recycled row keeps its previous
            // contents and tag.
            if (storeItem == null) return
            // The row, AR and like views all get the adapter position as their tag, and the shared
            // listeners read it from there.
            itemView.tag = position
            // When AR is allowed, the button still shows only for items with hasAr. Its tag is set
            // either way.
            if (showArButton) {
                binding.arButton.tag = position
                binding.arButton
                        .visibility = if (storeItem.hasAr) View.VISIBLE else View.GONE
            } else binding.arButton.visibility = View.GONE
            ImageLoader.loadThumbnail(storeItem.imageUrl, binding.itemImageView)
            binding.itemImageView.scaleType = scaleType
            binding.nameText.text = storeItem.name
            bindOffer(storeItem)
            bindPrice(storeItem.price, storeItem.oldPrice)
            if (showLikeButton) {
                binding.likeButton.tag = position
                binding.likeButton.visibility = View.VISIBLE
                binding.likeButton.isActivated = storeItem.liked
            } else
                binding.likeButton.visibility = View.GONE
            binding.extraInfo.visibility = if (showExtraInfo) View.VISIBLE else View.GONE

            // Override the image load of the item with the images property
            if (!storeItem.images.isNullOrEmpty()) {
                storeItem.images?.run {
                    ImageLoader.loadProductImage(this[0], binding.itemImageView)
                }
            } else
                ImageLoader.loadProductImage(storeItem.imageUrl, binding.itemImageView)
            binding.newBadge.visibility = if (storeItem.isNew) View.VISIBLE else View.GONE
        }

        open fun newView(
                itemClickListener: OnClickListener,
                listener: OnLongClickListener? = null,
                arClickListener: OnClickListener,
                likeClickListener: OnClickListener) {
            // A long-click listener is attached only when one is given. Otherwise the row keeps
            // whatever long-click behaviour the view already has.
            itemView.setOnClickListener(itemClickListener)
            listener?.let { itemView.setOnLongClickListener(it) }
            binding.arButton.setOnClickListener(arClickListener)
            binding.likeButton.setOnClickListener(likeClickListener)
            // The like button is small, so its touch area is widened by the project helper.
            enlargeTouchArea(binding.likeButton, 10)
        }

        /** Taps on the row go to [storeItemsListener]; the AR and like buttons to their listeners. */
        fun initClickListeners(
                storeItemsListener: StoreItemsListener,
                onARClickListener: OnClickListener,
                onLikeClickListener: OnClickListener) =
                newView(createArClickListener(storeItemsListener::onItemClick),
                        arClickListener = onARClickListener,
                        likeClickListener = onLikeClickListener)

        fun startTimer() = binding.countDown?.start()

        fun stopTimer() = binding.countDown?.stop()

        /**
         * The plain holder shows only the offer container. The countdown and its label stay
         * hidden, so no timer runs for these rows.
         */
        open fun bindOffer(storeItem: StoreItem) {
            if (storeItem.hasOffer) {
                binding.offerContainer.visibility = View.VISIBLE
                binding.offerEndsText.visibility = View.GONE
                binding.countDown.visibility = View.GONE
            } else hideOfferTimer()
        }

        protected fun hideOfferTimer() {
            binding.countDown.visibility = View.GONE
            binding.offerContainer.visibility = View.GONE
            binding.offerEndsText.visibility = View.GONE
        }

        /**
         * The old price is shown only when it is positive and differs from the current price.
         * Example: a 5-character old price and a 5-character new price give an 11-character text.
         * The old price spans 0..5 (struck through, small, hint colour), the space is at 5, and
         * the new price spans 6..11.
         */
        private fun bindPrice(price: Float, oldPrice: Float) {
            val formattedPrice = CardFormatter.formatPrice(price)
            if (oldPrice > 0 && price != oldPrice) {
                val formattedOldPrice = CardFormatter.formatPrice(oldPrice)
                val priceText = "$formattedOldPrice $formattedPrice"
                val startOldPrice = 0
                val endOldPrice = formattedOldPrice.length
                val startPrice = endOldPrice + 1
                val endPrice = priceText.length
                SpannableString(priceText).apply {
                    setSpan(defaultColorSpan, startPrice, endPrice, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The size span is inclusive at both ends, while the colour spans are
                    // exclusive.
                    setSpan(normalSizeSpan, startPrice, endPrice, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    setSpan(hintColorSpan, startOldPrice, endOldPrice, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(smallSizeSpan, startOldPrice, endOldPrice, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StrikethroughSpan(), startOldPrice, endOldPrice, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.run { binding.priceText.text = this }
            } else
                SpannableString(formattedPrice).apply {
                    setSpan(blackColorSpan, 0, formattedPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(normalSizeSpan, 0, formattedPrice.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }.run { binding.priceText.text = this }
        }

        /**
         * When the offer ends, the label switches to the ended text and the timer view is hidden.
         * The offer container stays visible.
         */
        override fun onCountDownFinished() {
            binding.offerEndsText.setText(R.string.offer_ended)
            binding.countDown.visibility = View.GONE
        }
    }

    inner class CompactItemHolder(binding: ItemStoreBinding) : StoreItemHolder(binding) {

        private val binding = binding

        override val scaleType = ImageView.ScaleType.FIT_CENTER

        /**
         * scaledDensity turns the pixel dimension below back into sp, because setTextSize(float)
         * takes sp units.
         */
        private val density = itemView.context.getResources().displayMetrics.scaledDensity

        override fun newView(
                itemClickListener: OnClickListener,
                listener: OnLongClickListener?,
                arClickListener: OnClickListener,
                likeClickListener: OnClickListener) {
            // Null replaces any long-click listener, so compact rows never report long clicks.
            super.newView(itemClickListener, null,
                    arClickListener, likeClickListener)

            // Clearing dimensionRatio with a WRAP_CONTENT height lets the image take its own
            // height across the full width.
            binding.itemImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                dimensionRatio = null
            }
            binding.nameText.run {
                setLines(1)
                typeface = ResourcesCompat.getFont(itemView.context, R.font.kol_bold)
                setTextSize(itemView.context.resources.getDimensionPixelSize(R.dimen.text_large) / density)
            }
        }

        override fun bindOffer(storeItem: StoreItem) {
            if (storeItem.hasOffer) {
                // The timer is stopped first because a recycled holder may still be counting down
                // for the item it showed before.
                stopTimer()
                binding.offerContainer.visibility = View.VISIBLE
                binding.offerEndsText.text = "${itemView.context.getString(R.string.offer_ends_in)}: "
                binding.offerEndsText.visibility = View.VISIBLE
                binding.countDown.visibility = View.VISIBLE
                // The holder registers as the callback so that onCountDownFinished can update the
                // label when timeEnd is reached.
                binding.countDown.countDownCallback = this
                binding.countDown.timeEnd = storeItem.offerEnd
                // While suspended, the end time is set but the countdown is not started.
                // startCountdowns starts it later.
                if (!isSuspended()) binding.countDown.start()
            } else {
                stopTimer()
                hideOfferTimer()
            }
        }
    }

    inner class StoreProfileHolder constructor(binding: ItemStoreProfileBinding) :
            RecyclerView.ViewHolder(binding.root) {

        private val binding = binding

        fun bind(storeProfile: StoreProfile) {
            binding.storeProfileView.setStoreProfile(storeProfile)
        }
    }

    inner class SubscriptionBannerHolder constructor(
            private val imageView: ShapeableImageView,
            clickListener: OnClickListener
    ) : RecyclerView.ViewHolder(imageView) {

        /**
         * One listener is shared by all brand rows. Each row sets its own tag in bind, and the
         * listener reads it.
         */
        init {
            itemView.setOnClickListener(clickListener)
        }

        fun bind(subscriptionBrand: SubscriptionBrand) {
            // The brand id becomes the tag that onCodeTagClick reads, but only a String id is
            // forwarded.
            itemView.tag = subscriptionBrand.id
            ImageLoader.loadBrandImage(src = subscriptionBrand.imageUrl,
                    imageView = imageView)
        }
    }

    inner class StoreBannerHolder constructor(private val imageView: ShapeableImageView) :
            RecyclerView.ViewHolder(imageView) {

        fun bind(storeProfile: StoreProfile) {
            ImageLoader.loadStoreImage(src = storeProfile.bannerUrl, imageView = imageView)
        }
    }

    inner class EmptyStateHolder(binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The empty-state text and icon are set once when the holder is created, because bind
            // never updates this holder.
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_no_data_emblem, 0, 0)
            binding.title.text = itemView.context.getString(R.string.no_data_title_of_other_user_post)
            binding.subtitle.text = ""
        }
    }

    /**
     * onItemLongClick and onCodeClick have empty default bodies, so implementers can leave them
     * out.
     */
    interface StoreItemsListener {
        fun onItemClick(storeItem: StoreItem, position: Int)
        fun onItemLongClick(storeItem: StoreItem, position: Int) {}
        fun onARItemClick(storeItem: StoreItem, position: Int)
        fun onLikeClick(storeItem: StoreItem, position: Int)
        fun onCodeClick(code: String) {}
    }

    companion object {
        // View types returned by getItemViewType
        const val TYPE_STORE_PROFILE = 0
        const val TYPE_SUBSCRIPTION_BANNER = 1
        const val TYPE_STORE_BANNER = 2
        const val TYPE_EMPTY = 10
        const val TYPE_FEATURED_ITEM = 11
        const val TYPE_ITEM = 12
    }

    fun isSuspended(): Boolean {
        return suspended
    }

    /**
     * Changing this flag does not start or stop any timer by itself. Callers must follow it with
     * startCountdowns or stopCountdowns.
     */
    fun setSuspended(suspended: Boolean) {
        this.suspended = suspended
    }

    /**
     * The next storeProfile assignment overwrites this value. Rows pick up the new value only when
     * they are rebound.
     */
    protected fun setShowLikeButton(showLikeButton: Boolean) {
        this.showLikeButton = showLikeButton
    }

}
