package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityShippingAddressListBinding
import net.dorsara.brivaro.ui.adapter.AddressAdapter
import unnamed.AddressInfo
import unnamed.AddressViewModel

class ShippingAddressListActivity : BaseViewBindingActivity(), AddressAdapter.AddressActionListener {

    override val viewBinding: ActivityShippingAddressListBinding by viewBindingActivity(ActivityShippingAddressListBinding::inflate)
    private val addressViewModel: AddressViewModel by viewModels()
    private val adapter: AddressAdapter = AddressAdapter(this)
    /**
     * Registered as a property initializer because a result launcher must be registered before the
     * activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // If the data or the extra is missing, the list shown stays as it is.
            val addresses = data?.getSerializableExtra("RESULT_EXTRA_ADDRESS_LIST") as List<AddressInfo>?
            if (addresses == null) return@registerForActivityResult
            adapter.setAddresses(addresses)
            updateEmptyState()
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // Nothing to do on cancellation.
        }
    }

    override fun onAddressDeleted(address: AddressInfo) {
        viewModel.selectShippingAddress(address.addressId)
    }

    override fun onAddressSelected(address: AddressInfo, position: Int) {
        // Editing an existing address shows the set-to-default switch. The empty-state add button
        // passes false.
        launchAddEditAddress(address, true)
    }

    override val viewModel: AddressViewModel get() {
        return addressViewModel
    }

    override fun getDefaultView(): View {
        return viewBinding.layoutProgressBar.fullPageProgressLayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.addAddressButton.setOnClickListener { launchAddEditAddress(null, false) }
        viewBinding.addressRecyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reloads on every creation, including after recreation.
        viewModel.reload()
    }

    override fun getTitleText(): String {
        return getString(R.string.crudShippingAddressActivity_toolbarTitle)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The list and the empty state are refreshed together on every emission.
        viewModel.addressList.observe(this) { addresses ->
            adapter.setAddresses(addresses)
            updateEmptyState()
        }
    }

    private fun launchAddEditAddress(address: AddressInfo?, showSetToDefaultSwitch: Boolean) {
        resultLauncher.launch(
            AddEditAddressActivity.createIntent(
                this,
                address,
                showSetToDefaultSwitch
            )
        )
    }

    private fun updateEmptyState() {
        // The toolbar add button exists only while there are addresses. With none, the empty-state
        // layout offers adding instead.
        if (adapter.itemCount == 0) {
            resetToolbar()
            viewBinding.addressRecyclerView.visibility = View.GONE
            viewBinding.emptyStateLayout.visibility = View.VISIBLE
        } else {
            addToolbarEndButton(R.drawable.ic_add) { launchAddEditAddress(null, true) }
            viewBinding.addressRecyclerView.visibility = View.VISIBLE
            viewBinding.emptyStateLayout.visibility = View.GONE
        }
    }


    companion object {
        private val TAG: String = ShippingAddressListActivity::class.java.simpleName
        fun createIntent(context: Context, animate: Boolean): Intent {
            return createLaunchIntent(
                context,
                animate,
                ShippingAddressListActivity::class.java
            )
        }
    }

}
