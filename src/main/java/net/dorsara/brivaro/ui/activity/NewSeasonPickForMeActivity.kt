package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityNewSeasonPickForMeBinding
import net.dorsara.brivaro.domain.dto.GoldboxAutoPickItem
import net.dorsara.brivaro.domain.dto.PickedItemsResponse
import net.dorsara.brivaro.domain.dto.PlaceOrderEvent
import net.dorsara.brivaro.ui.ProgressController
import net.dorsara.brivaro.ui.adapter.SizePairAdapter
import unnamed.PickerViewModel
import net.dorsara.brivaro.util.UiUtils

/**
 * Shows auto-picked items with one chosen size each. The user can change sizes, refresh the pick
 * or submit it.
 */
class NewSeasonPickForMeActivity : ViewDelegateActivity() {
    companion object {
        fun createIntent(fromActivity: Context, newTask: Boolean): Intent {
            return createLaunchIntent(fromActivity, newTask, NewSeasonPickForMeActivity::class.java)
        }
    }

    override val viewBinding by viewBindingActivity(ActivityNewSeasonPickForMeBinding::inflate)

    override val viewModel by viewModels<PickerViewModel>()

    /**
     * The adapter is handed this list instance. Updates clear and refill it in place and then
     * notify the adapter, instead of assigning a new list.
     */
    private val pickedItems = mutableListOf<GoldboxAutoPickItem>()

    override fun getTitleText() = getString(R.string.newSeasonPickForMeActivityToolbarTitle)

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.run {
            setupRecyclerView()

            btnRefresh.setOnClickListener(::onRefreshClick)
            btnSubmit.setOnClickListener(::onSubmitClick)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each creation starts with the same reset call the refresh button makes.
        viewModel.reset()
    }

    override fun onEvent(data: Any?) {
        when (data) {
            is PickedItemsResponse -> updatePickedItems(data.mGBPickedItems)
            is PlaceOrderEvent -> {
                ProgressController.instance().update(false, true, false, 0.0f)

                startActivity(GoldBoxPlaceOrderActivity.createIntent(this, false))
            }
        }
    }

    private fun setupRecyclerView() = viewBinding.run {
        rvSizePairs.run {
            layoutManager = LinearLayoutManager(applicationContext)
            isNestedScrollingEnabled = false
            adapter = SizePairAdapter(pickedItems, ::showSizePicker)
        }
    }

    private fun updatePickedItems(pickedItems: List<GoldboxAutoPickItem>) {
        this.pickedItems.clear()
        this.pickedItems.addAll(pickedItems)
        viewBinding.rvSizePairs.adapter?.notifyDataSetChanged()
    }

    private fun showSizePicker(pickItem: GoldboxAutoPickItem, pickedIndex: Int) {
        // The picker works on indices 0 to sizes.size - 1 and shows sizesStrings as labels; three
        // sizes give indices 0 to 2. NumberPicker needs at least as many labels as the range
        // holds.
        UiUtils.createNumberPickerDialog(
            this,
            maxValue = pickItem.sizes.size - 1,
            minValue = 0,
            value = pickItem.selectedSizeIndex,
            displayedValues = pickItem.sizesStrings.toTypedArray()
        ) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                // Only a real change writes the index back and redraws that single row.
                pickItem.selectedSizeIndex = newValue
                viewBinding.rvSizePairs.adapter?.notifyItemChanged(pickedIndex)
            }
        }
    }

    private fun onRefreshClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.reset()
    }

    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Submits the list as edited, including any size changes made in the picker.
        viewModel.submitPickedItems(pickedItems)
    }
}
