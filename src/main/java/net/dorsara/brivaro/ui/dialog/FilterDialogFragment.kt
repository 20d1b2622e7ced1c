/*
 * A full-screen dialog where the user edits a product filter of styles, colors and a price range
 * held in filterQuery. The caller assigns filterQuery and listener before showing it. The two
 * adapters take their selections from the query, and once view state is restored the slider is set
 * from the query's price bounds. Each slider change rewrites the price label. Apply writes the
 * rounded slider values into the query, hands it to the listener and dismisses. Reset clears the
 * query and redraws the lists and slider, and back only dismisses.
 */
package net.dorsara.brivaro.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.RangeSlider
import com.brivaro.utils.viewBindingDialogFragment
import kotlin.math.roundToInt
import net.dorsara.brivaro.R
import unnamed.FragmentFilterBinding
import unnamed.ItemQueryCommand
import net.dorsara.brivaro.theme.ThemeConfigProvider
import net.dorsara.brivaro.ui.adapter.FilterItemAdapter
import net.dorsara.brivaro.ui.adapter.FilterOptionAdapter

class FilterDialogFragment : DialogFragment(), RangeSlider.OnChangeListener {

    /**
     * The setter stores value.copy() rather than value itself; the default is a fresh Query.
     */
    var filterQuery: ItemQueryCommand.Filter = ItemQueryCommand.Query()
        set(value) {
            field = value.copy()
        }
    /**
     * Both adapters are built at construction from the theme config's styles and colors, or from
     * empty lists when there is no config.
     */
    private val firstAdapter: FilterOptionAdapter = FilterOptionAdapter(ThemeConfigProvider.getThemeConfig()?.styles ?: listOf())
    private val secondAdapter: FilterItemAdapter = FilterItemAdapter(ThemeConfigProvider.getThemeConfig()?.colors ?: listOf())
    private val viewBinding by viewBindingDialogFragment(FragmentFilterBinding::inflate)
    var listener: FilterListener? = null

    private fun updateSliderValues() {
        val (startValue, endValue) = filterQuery.getMinPrice() to filterQuery.getMaxPrice()
        val priceRangeSlider = viewBinding.priceRangeSlider
        priceRangeSlider.setValues(startValue.toFloat(), endValue.toFloat())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BSReportChooseDialogAnimation
        Log.d(CLASS_NAME,"[onViewCreated] filterItemQueryCommand = $filterQuery")

        with(viewBinding) {
            filterScrollView.smoothScrollTo(0,0)
            // These bindings are nullable, so a layout without one of the buttons simply gets no
            // listener for it.
            backButton?.setOnClickListener(onCloseClick)
            applyFilterButton?.setOnClickListener(onApplyClick)
            resetFilterButton?.setOnClickListener(onResetClick)

            firstAdapter.selectedItems = filterQuery.getSelectedStyles()
            secondAdapter.selectedItems = filterQuery.getSelectedColors()
            // Without a theme config, the recycler views get no adapter at all.
            if (ThemeConfigProvider.getThemeConfig() != null) {
                styleRecyclerView.adapter = firstAdapter
                colorRecyclerView.adapter = secondAdapter
            }
            // The listener is removed again in onDismiss.
            priceRangeSlider.addOnChangeListener(this@FilterDialogFragment)
        }
    }

    /**
     * This runs after onViewCreated, so the slider receives the query's bounds after its change
     * listener is attached.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        updateSliderValues()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewBinding.priceRangeSlider.removeOnChangeListener(this)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun applyFilters(view: View) {
        val priceRangeSlider = viewBinding.priceRangeSlider
        // The floats are rounded to whole prices; for example, a start of 249.6 becomes 250.
        filterQuery.setMinPrice(priceRangeSlider.values[0].roundToInt())
        filterQuery.setMaxPrice(priceRangeSlider.values[1].roundToInt())

        // With no listener the query is still updated, but nobody receives it.
        listener?.onFilterSelected(filterQuery)
        dismiss()
    }

    private fun resetFilters(view: View) {
        // After reset(), the adapters are redrawn and the slider is re-read from the query so the
        // screen matches it.
        filterQuery.reset()
        firstAdapter.notifyDataSetChanged()
        secondAdapter.notifyDataSetChanged()
        updateSliderValues()
    }

    /**
     * Max value hardcoded to 1000+
     */
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        val start = slider.values[0].roundToInt()
        val end = slider.values[1].roundToInt()
        // With values 20.4 and 1200 the label reads "USD $20 - $1000+"; with 20.4 and 850 it reads
        // "USD $20 - $850". A lone $ before ${ is literal text.
        viewBinding.priceRangeTextView.text = "USD $${start} - $${ if (end >= 1000) "1000+" else end}"
    }

    /**
     * These listeners are property initializers, so they already exist by the time onViewCreated
     * attaches them.
     */
    private val onCloseClick = View.OnClickListener { view ->
            dismissOnClick(view)
    }

    private val onApplyClick = View.OnClickListener { view ->
        applyFilters(view)
    }

    private val onResetClick = View.OnClickListener { view ->
            resetFilters(view)
    }

    interface FilterListener {
        fun onFilterSelected(filterItemQueryCommand: ItemQueryCommand.Filter)
    }

    companion object {
        /**
         * simpleName of the companion's class is "Companion", which is what the log tag shows.
         */
        private val CLASS_NAME = javaClass.simpleName
        fun getClassName() = CLASS_NAME
    }

}
