/*
 * Shows the products chosen on an earlier screen for review, lets the user remove any of them, and
 * enables the done button only while the count sits inside the current mode's limits. The
 * selection arrives as an intent extra, or from saved state after recreation, and setupViews loads
 * it before anything else reads selectedItems. Each removal returns the shrunken list to the
 * caller under result code 1000. The done button submits through the view model according to the
 * launch mode, and the view model's LiveData events drive what follows, such as another call, a
 * new screen, or finishing with RESULT_OK.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.brivaro.utils.viewBindingActivity
import java.io.Serializable
import java.util.Locale
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.adapter.ReviewItemsAdapter
import net.dorsara.brivaro.ui.intentExtra
import net.dorsara.brivaro.util.ItemCallback
import unnamed.ActivityReviewSelectionsBinding
import unnamed.AppState
import unnamed.CheckoutSession
import unnamed.GoldBoxLimit
import unnamed.ItemSelectionViewModel
import unnamed.Product
import unnamed.ReviewItem
import unnamed.Store

class ReviewSelectionsActivity : BaseViewBindingActivity() {

    override val viewBinding by viewBindingActivity(ActivityReviewSelectionsBinding::inflate)

    /**
     * Read from the key that createIntent writes; with the default of -1 no branch matches, so the
     * done button does nothing and updateDoneButton returns early.
     */
    private val selectMode by intentExtra(SelectItemsActivity.EXTRA_SELECT_MODE, -1)

    private val storeProfile by intentExtra(EXTRA_STORE_PROFILE, Store())

    private val seasonId by intentExtra(EXTRA_SEASON_ID, "")

    private lateinit var selectedItems: MutableList<Product>

    private val goldBoxLimit by intentExtra(EXTRA_GOLD_BOX_LIMIT, GoldBoxLimit())

    private val fromCongratsUpdatePlan by intentExtra(SelectItemsActivity.EXTRA_FROM_CONGRATS_UPDATE_PLAN, false)

    private val apiForEdit by intentExtra(SelectItemsActivity.EXTRA_API_FOR_EDIT, false)

    /**
     * Built on first access and placed beside the title in setupViews; updateDoneButton writes the
     * count into it. getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
     * being scaled a second time.
     */
    private val titleView: TextView by lazy {
        TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(12, 0, 12, 0)
            setTextColor(getColor(R.color.z_blue))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_normal))
            setTypeface(ResourcesCompat.getFont(applicationContext, R.font.kol_medium), Typeface.NORMAL)
        }
    }

    /**
     * The adapter calls this when a row's remove control is tapped; the product is matched by id,
     * so a ReviewItem with no matching product changes nothing.
     */
    private val removeListener = object : ItemCallback<ReviewItem> {
        override fun onItemClick(removeItem: ReviewItem) {
            selectedItems.find { removeItem.id == it.id }?.run {
                selectedItems.remove(this)
                updateDoneButton()
                // Hands the reduced selection back to the caller
                setResult(1000, Intent().putExtra(
                        EXTRA_SELECTED_ITEMS,
                        selectedItems as Serializable
                ))
            }
        }
    }

    /**
     * Created with the field so removeListener already exists; the rows come from
     * loadSelectedItems.
     */
    private val adapter = ReviewItemsAdapter(null, removeListener, false)

    override val viewModel: ItemSelectionViewModel by viewModels()

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun setupViews(savedInstanceState: Bundle?) {
        loadSelectedItems(savedInstanceState)
        // A recreated screen hands its restored selection back to the caller again.
        if (savedInstanceState != null) setResult(1000, Intent().putExtra(EXTRA_SELECTED_ITEMS, selectedItems as Serializable))
        // An empty selection closes the screen before any listener is wired. A screen recreated
        // after every item was removed therefore finishes, having just returned the empty list
        // under 1000.
        if (selectedItems.isEmpty()) {
            finish()
            return
        }
        addRightLayout(titleView)
        viewBinding.selectedItemsList.adapter = adapter
        // Each mode calls a different view model method; the matching observer below decides what
        // happens once it completes.
        viewBinding.doneButton.setOnClickListener {
            when (selectMode) {
                SELECT_MODE_GOLD_BOX -> {
                    viewModel.submitGoldBoxItems(selectedItems)
                }
                SELECT_MODE_LOGGED_IN -> {
                    viewModel.createStore(storeProfile, seasonId, selectedItems)
                }
                SELECT_MODE_EDIT_STORE -> {
                    viewModel.updateStoreItems(selectedItems)
                }
            }
        }
        // Run last so the count view is already added and the button reflects the loaded
        // selection.
        updateDoneButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The launch extras are saved with the current selection in place of the launched one.
        outState.putAll(intent.extras)
        // The copy is a separate list, so removals after saving do not change what is stored.
        outState.putSerializable(EXTRA_SELECTED_ITEMS, ArrayList(selectedItems))
    }

    override fun getTitleText(): String {
        // Locale.ROOT keeps the uppercase mapping independent of the device language.
        return getString(R.string.review_selections_title).uppercase(Locale.ROOT)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Copies the emitted store and account onto the current user, then either activates the
        // store or submits the selection as gold box items. With no current user nothing happens.
        viewModel.profileUpdated().observe(this) {
            AppState.currentUser()?.run {
                store = it.store
                account = it.account
                if (isStoreActive) {
                    viewModel.activateStore()
                } else {
                    viewModel.submitGoldBoxItems(selectedItems)
                }
            }
        }
        // When launched from the congrats flow, the plan is updated as a further step. Otherwise
        // RESULT_OK replaces any earlier 1000 result, so the caller receives no selection extra.
        viewModel.planItemsSaved().observe(this) {
            if (fromCongratsUpdatePlan) {
                viewModel.updatePlan()
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.navigateToMain().observe(this) {
            startActivity(MainActivity.newIntent(applicationContext, true))
        }
        viewModel.navigateToGuide().observe(this) {
            startActivity(GuideAfterCreatingStoreActivity.newIntent(applicationContext))
        }
        viewModel.selectionSubmitted().observe(this) {
            // The checkout session singleton is configured before the order screen starts. Edit
            // mode has no branch here, so a submission in that mode opens nothing.
            if (selectMode == SELECT_MODE_GOLD_BOX) {
                CheckoutSession.getInstance().configure(false, true, false, 0.0f)
                startActivity(
                        GoldBoxPlaceOrderActivity.newIntent(applicationContext, false)
                )
            } else if (selectMode == SELECT_MODE_LOGGED_IN) {
                startActivity(
                        GuideAfterCreatingStoreActivity.newIntent(applicationContext)
                )
            }
        }
    }

    private fun loadSelectedItems(savedInstanceState: Bundle?) {
        // The cast is unchecked. If the extra is missing or is not a List, selectedItems is never
        // assigned. A recreated screen reads the selection that it saved.
        val items = (savedInstanceState ?: intent.extras)?.getSerializable(
                EXTRA_SELECTED_ITEMS
        ) as? List<Product>
        if (items != null) {
            // A mutable copy, so removals never touch the list held in the bundle.
            selectedItems = items.toMutableList()
            // Each Product becomes a ReviewItem carrying the same id, which removeListener later
            // uses to find it; a null code becomes an empty string and the price becomes text.
            adapter.setCommPostItems(
                    selectedItems.map { product ->
                        ReviewItem().apply {
                            id = product.id
                            code = product.code ?: ""
                            description = product.description
                            images = product.itemImages
                            quantity = product.quantity
                            price = product.price.toString()
                        }
                    }
            )
        }
    }

    private fun updateDoneButton() {
        val itemsCount = selectedItems.size
        // Example: gold box limits of 3 to 5 with 4 items give "4/5" and an enabled button; with 2
        // items the title reads "2/5", the button is disabled and shows the reminder formatted
        // with 3. If min is greater than max the range is empty and the button never enables.
        val (min, max) = when (selectMode) {
            SELECT_MODE_GOLD_BOX -> {
                goldBoxLimit.minItems to goldBoxLimit.maxItems
            }
            SELECT_MODE_LOGGED_IN,
            SELECT_MODE_EDIT_STORE -> {
                // The store modes take their limits from the current user's store, so a signed-in
                // user is required; a store not yet created takes them from the plan, as the
                // selection screen does.
                val user = AppState.currentUser()!!
                val storeProfile: Store? = user.store

                // Example: with no store and plan limits of 10 to 20, those become min and max.
                storeProfile?.let { it.minItems to it.maxItems } ?: (user.plan.minItems to user.plan.maxItems)
            }
            else -> return
        }
        titleView.text = "$itemsCount/$max"
        viewBinding.doneButton.run {
            if (itemsCount in min..max) {
                isEnabled = true
                text = getString(R.string.review_selections_done_button)
            } else {
                isEnabled = false
                text = getString(
                        R.string.review_selections_size_remind_button
                ).format(min)
            }
        }
    }

    /**
     * Each factory writes the mode and selection through createIntent and adds only the extras its
     * mode reads.
     */
    companion object IntentFactory {

        private const val EXTRA_SELECTED_ITEMS = "EXTRA_SELECTED_ITEMS"
        private const val EXTRA_STORE_PROFILE = "EXTRA_STORE_PROFILE"
        private const val EXTRA_SEASON_ID = "EXTRA_SEASON_ID"
        private const val EXTRA_GOLD_BOX_LIMIT = "EXTRA_GOLD_BOX_LIMIT"

        private const val SELECT_MODE_GOLD_BOX = 0
        private const val SELECT_MODE_LOGGED_IN = 1
        private const val SELECT_MODE_EDIT_STORE = 2

        /**
         * createStoreFlow is forwarded under the selection screen's key; the gold box limit is
         * read back into goldBoxLimit.
         */
        fun newIntentForGoldBox(
                fromActivity: Context,
                createStoreFlow: Boolean,
                goldboxLimit: GoldBoxLimit,
                selectedItems: List<Product>
        ): Intent = createIntent(fromActivity, SELECT_MODE_GOLD_BOX, selectedItems)
                .putExtra(SelectItemsActivity.congratsCreateStoreFlowKey, createStoreFlow)
                .putExtra(EXTRA_GOLD_BOX_LIMIT, goldboxLimit)

        /**
         * Marks the launch for editing through the flag read into apiForEdit.
         */
        fun newIntentForEdit(
                fromActivity: Context,
                selectedItems: List<Product>
        ): Intent = createIntent(fromActivity, SELECT_MODE_EDIT_STORE, selectedItems)
                .putExtra(SelectItemsActivity.EXTRA_API_FOR_EDIT, true)

        fun newIntentForStore(
                fromActivity: Context,
                store: Store,
                seasonId: String,
                selectedItems: List<Product>
        ): Intent = createIntent(fromActivity, SELECT_MODE_LOGGED_IN, selectedItems)
                .putExtra(EXTRA_STORE_PROFILE, store)
                .putExtra(EXTRA_SEASON_ID, seasonId)

        /**
         * Uses edit mode, but the flag sends the plan-saved event to updatePlan instead of
         * finishing.
         */
        fun newIntentFromCongrats(
                fromActivity: Context,
                selectedItems: List<Product>
        ): Intent = createIntent(fromActivity, SELECT_MODE_EDIT_STORE, selectedItems)
                .putExtra(SelectItemsActivity.EXTRA_FROM_CONGRATS_UPDATE_PLAN, true)

        /**
         * The list's runtime type must be Serializable, or the cast throws ClassCastException.
         */
        private fun createIntent(
                fromActivity: Context,
                selectMode: Int,
                selectedItems: List<Product>
        ): Intent {
            return BaseActivity.createLaunchIntent(fromActivity, false, ReviewSelectionsActivity::class.java)
                    .putExtra(SelectItemsActivity.EXTRA_SELECT_MODE, selectMode)
                    .putExtra(EXTRA_SELECTED_ITEMS, selectedItems as Serializable)
        }
    }
}
