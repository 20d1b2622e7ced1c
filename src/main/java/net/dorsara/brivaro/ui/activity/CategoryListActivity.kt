/*
 * Shows a list of season categories. Each new list from the view model's categories live data
 * replaces the adapter's data, and a tap on a row opens the main activity on the shop fragment for
 * that category's id.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityCategoryBinding
import net.dorsara.brivaro.ui.adapter.SeasonCategoryAdapter
import net.dorsara.brivaro.ui.fragment.ShopFragment
import net.dorsara.brivaro.util.ItemCallback
import unnamed.CategoryListViewModel
import unnamed.SeasonCategory

class CategoryListActivity : BaseViewBindingActivity(), ItemCallback<SeasonCategory> {

    override val viewBinding by viewBindingActivity(ActivityCategoryBinding::inflate)

    override val viewModel: CategoryListViewModel by viewModels()

    /**
     * Built while the activity is constructed, with this activity as its item callback, so row
     * taps arrive in onItemClick.
     */
    private val adapter = SeasonCategoryAdapter(this)

    override fun getTitleText(): String =
        getString(R.string.categoryActivity_title).uppercase()

    override fun observeViewModel() {
        viewModel.categories.observe(this) { data ->
            adapter.data = data
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.categoryRecyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks the view model to load categories every time the activity is created, including
        // after recreation; the list reaches the adapter only through the categories observer.
        viewModel.refresh()
    }

    override fun onItemClick(item: SeasonCategory) {
        // The category id travels with the shop fragment tag, so the main activity can open that
        // category's shop.
        startActivity(
            MainActivity.createFragmentIntent(
                applicationContext,
                ShopFragment.TAG,
                item.id
            )
        )
    }

    companion object {

        /**
         * Passes false where the password screen's createIntent passes its clearBackstack flag.
         */
        fun createIntent(fromActivity: Context): Intent {
            return IntentFactory.buildIntent(fromActivity, false, CategoryListActivity::class.java)
        }

    }

}
