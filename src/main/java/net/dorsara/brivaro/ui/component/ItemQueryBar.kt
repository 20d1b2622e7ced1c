/*
 * A bar above an item list that holds the current filter and sort choice, shows which one is
 * active, and reports each change. A sort button click goes to applyItemSortCommand. The filter
 * button opens a dialog, and the dialog's answer comes back through onFilterSelected into
 * applyItemFilterCommand. Both apply methods store the command, restyle the matching views, and
 * can then pass the command to onItemQueryCommandChangeListener.onResult. The filter dialog is
 * created once and reused for every click.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import net.dorsara.brivaro.R
import unnamed.ItemQueryCommand
import unnamed.SortOrder
import unnamed.ItemQueryBarBinding
import net.dorsara.brivaro.ui.dialog.FilterDialogFragment
import net.dorsara.brivaro.util.setRegularFont

class ItemQueryBar(
    context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), FilterDialogFragment.FilterListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    companion object {
        private val tag = javaClass.javaClass.simpleName
    }

    /**
     * Receives both filter and sort commands through the same onResult call, including null when a
     * choice is cleared.
     */
    var onItemQueryCommandChangeListener: DataCallback? = null
    private val viewBinding : ItemQueryBarBinding

    /**
     * Supplies the FragmentManager when it is needed; while this is null, filter clicks do
     * nothing.
     */
    var getFragmentManager: (() -> FragmentManager)? = null
    /**
     * Because its listener is this bar, the dialog's result comes back through onFilterSelected.
     */
    private val filterDialog = FilterDialogFragment().apply {
        listener = this@ItemQueryBar
    }

    /**
     * Null means no filter is active; it changes only through applyItemFilterCommand.
     */
    var itemFilterCommand: ItemQueryCommand.Filter? = null
        private set
    /**
     * Holds New, Hot, a Price command or null, and changes only through applyItemSortCommand.
     */
    var itemSortCommand: ItemQueryCommand? = null
        private set

    init {
        viewBinding = ItemQueryBarBinding.inflate(LayoutInflater.from(context), this, true).apply {
            filterButton.setOnClickListener { onFilterClick() }
            sortByNewButton.setOnClickListener { onNewSortClick() }
            sortByHotButton.setOnClickListener { onHotSortClick() }
            sortByPriceButton.setOnClickListener { onPriceSortClick() }
        }
    }

    private fun onFilterClick() {
        getFragmentManager?.let {
            with(filterDialog) {
                // The dialog opens with the current filter, or with a fresh Filter() when none is
                // set.
                filterQuery = itemFilterCommand ?: ItemQueryCommand.Filter()
                show(
                    it(),
                    FilterDialogFragment.getClassName()
                )
            }
        }
    }

    private fun onNewSortClick() {
        // Clicking New while it is already selected clears the sort to null; otherwise New
        // replaces any other sort.
        applyItemSortCommand(if(viewBinding.sortByNewButton.isSelected) null else ItemQueryCommand.New, true)
    }

    private fun onHotSortClick() {
        applyItemSortCommand(if(viewBinding.sortByHotButton.isSelected) null else ItemQueryCommand.Hot, true)
    }

    /**
     * If Price is already the sort, the result of its toggleSortOrder() is applied; otherwise a
     * default Price() starts the price sort. Unlike New and Hot, clicking Price never clears the
     * sort.
     */
    private fun onPriceSortClick() {
        applyItemSortCommand(
            (itemSortCommand as? ItemQueryCommand.Price)?.toggleSortOrder()
                ?: ItemQueryCommand.Price(),
            true
        )
    }

    private fun setFilterSelected(isSelected: Boolean) {
        viewBinding.filterText.apply {
            if(isSelected) {
                this.isSelected = true
                setRegularFont(true)
            }else{
                this.isSelected = false
                setRegularFont(false)
            }
        }
    }

    private fun setSortByNewSelected(isSelected: Boolean) {
        viewBinding.sortByNewButton.apply {
            this.isSelected = isSelected
            setRegularFont(isSelected)
        }
    }

    private fun setSortByHotSelected(isSelected: Boolean) {
        viewBinding.sortByHotButton.apply {
            this.isSelected = isSelected
            setRegularFont(isSelected)
        }
    }

    /**
     * A null order hides the arrow and deselects the price label; ASC and DESC each show their own
     * arrow drawable.
     */
    private fun updateSortOrderIndicator(newSortOrder : SortOrder?) {
        viewBinding.sortByPriceText.apply {
            when(newSortOrder) {
                null -> {
                    isSelected = false
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                SortOrder.ASC -> {
                    isSelected = true
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sort_asc, 0, 0, 0)
                }
                SortOrder.DESC -> {
                    isSelected = true
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sort_desc, 0, 0, 0)
                }
                else -> {}
            }
            // The font follows isSelected as the when just set it; the empty else branch keeps the
            // earlier selection.
            setRegularFont(isSelected)
        }
    }

    override fun onFilterSelected(filterItemQueryCommand: ItemQueryCommand.Filter) {
        Log.d(ItemQueryBar.tag, "[onFilterApply] filterItemQueryCommand = $filterItemQueryCommand")
        // An empty filter is stored as null so the filter label shows as unselected. Passing true
        // means a choice made in the dialog reaches onItemQueryCommandChangeListener.
        applyItemFilterCommand(if(filterItemQueryCommand.isEmpty()) null else filterItemQueryCommand, true)
    }

    /**
     * Notifies by default; the bar's sort buttons notify too, so the page reloads in the new sort.
     */
    fun applyItemFilterCommand(queryCommand: ItemQueryCommand.Filter?, notifyFilterChange : Boolean = true) {
        itemFilterCommand = queryCommand
        setFilterSelected(queryCommand != null)

        if(notifyFilterChange) {
            // The listener gets null when the filter is cleared, including when the dialog returns
            // an empty filter.
            onItemQueryCommandChangeListener?.onResult(queryCommand)
        }
    }

    fun applyItemSortCommand(queryCommand: ItemQueryCommand?, notifySortingChange : Boolean = true) {
        itemSortCommand = queryCommand
        // Each of the three indicators is set on every call, so switching from Hot to Price also
        // deselects Hot.
        setSortByNewSelected(queryCommand is ItemQueryCommand.New)
        setSortByHotSelected(queryCommand is ItemQueryCommand.Hot)
        updateSortOrderIndicator((queryCommand as? ItemQueryCommand.Price)?.sortOrder)

        // When notifySortingChange is false, only the stored command and the views change, and no
        // listener is called.
        if(notifySortingChange) {
            onItemQueryCommandChangeListener?.onResult(queryCommand)
        }
    }
}
