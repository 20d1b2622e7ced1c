/*
 * Shows the store items in a RecyclerView, lets the user reorder them by dragging, and saves the
 * new order. On creation, the view model either loads the items itself or is given the existing
 * ones. Its item models then reach the adapter through an observer. The toolbar action hands the
 * adapter's current list to the view model, and a completed save returns RESULT_OK.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityRearrangeStoreItemsBinding
import net.dorsara.brivaro.ui.adapter.StoreItemsAdapter3
import unnamed.RearrangeStoreItemsViewModel

class RearrangeStoreItemsActivity :
	ScreenHelperActivity() {

	override val viewBinding by viewBindingActivity(ActivityRearrangeStoreItemsBinding::inflate)
	override val viewModel: RearrangeStoreItemsViewModel by viewModels()
	private val itemAdapter = StoreItemsAdapter3()

	companion object Launcher {
		fun createIntent(context: Context) =
			BaseActivity.newActivityInstance(context, false, RearrangeStoreItemsActivity::class.java)
	}

	override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

	private fun setupToolbar() {
		addToolbarButton(R.layout.layout_toolbar_main_action) {
			// The list is read when the action is tapped, so it includes every move made by
			// dragging since the models were last set.
			viewModel.saveItemsOrder(itemAdapter.getStoreItems())
		}

		findViewById<View>(R.id.toolbar_rightIconCheck)?.isEnabled = true
	}

	override fun setupViews(savedInstanceState: Bundle?) {
		setupToolbar()
		val recyclerView = viewBinding.recyclerView
		recyclerView.adapter = itemAdapter
		recyclerView.layoutManager = itemAdapter.createLayoutManager(applicationContext, 2)
		recyclerView.isFocusable = false
		ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
			ItemTouchHelper.UP or
				ItemTouchHelper.DOWN or
				ItemTouchHelper.LEFT or
				ItemTouchHelper.RIGHT, 0) {

			private var oldVh: RecyclerView.ViewHolder? = null

			override fun onMove(
				recyclerView: RecyclerView,
				source: RecyclerView.ViewHolder,
				target: RecyclerView.ViewHolder): Boolean {
				// Items move only between rows of the same view type, so a store item is never
				// swapped with a row of another kind.
				if (source.itemViewType == target.itemViewType) {
					(recyclerView.adapter as? StoreItemsAdapter3)?.moveItem(
						source.adapterPosition,
						target.adapterPosition)
				}
				// The adapter performs the move itself, and returning false means ItemTouchHelper
				// does not call onMoved for this step.
				return false
			}

			override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
				super.onSelectedChanged(viewHolder, actionState)
				when (actionState) {
					ItemTouchHelper.ACTION_STATE_DRAG -> itemAdapter.setItemElevated(viewHolder, true)
					// On idle the framework passes a null holder, so the holder saved when the
					// drag began is the one lowered again.
					ItemTouchHelper.ACTION_STATE_IDLE -> itemAdapter.setItemElevated(oldVh, false)
				}
				// After an idle change this is null, ready for the next drag.
				oldVh = viewHolder
			}

			override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
				// Only store item rows can be dragged
				return if (viewHolder is StoreItemsAdapter3.StoreItemViewHolder) {
					super.getDragDirs(recyclerView, viewHolder)
				} else {
					0
				}
			}

			// Swipe directions are 0 and swiping is off, so onSwiped stays empty.
			override fun isItemViewSwipeEnabled() = false
			override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
			}
		}).attachToRecyclerView(recyclerView)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// When items is null the view model loads the list itself; otherwise the given items are
		// handed over.
		if (items == null) {
			viewModel.loadItems()
		} else {
			viewModel.setItems(items)
		}
	}

	override fun getTitleText(): String {
		return getString(R.string.rearrangeStoreItems_title).uppercase()
	}

	override fun observeViewModel() {
		super.observeViewModel()
		viewModel.getItemModels().observe(this) { models -> itemAdapter.setModels(models) }
		viewModel.getSaveCompleted().observe(this) { saved ->
			if (saved) {
				setResult(Activity.RESULT_OK)
				finish()
			}
		}
	}
}
