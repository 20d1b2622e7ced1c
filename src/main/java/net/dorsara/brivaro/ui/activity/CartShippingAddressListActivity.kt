/*
 * Lets the user choose a shipping address during the cart flow, making the chosen one the default
 * through AddressViewModel. onCreate reads the default address from CardRepository and either
 * opens the editor at once when there is none or reloads the list. addressList emissions fill the
 * adapter and highlight selectedAddress, and editSuccess sets RESULT_OK and finishes. Results from
 * the editor either promote the returned default or show the returned list, while a non-OK result
 * closes the screen.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityCartShippingAddressListBinding
import net.dorsara.brivaro.ui.adapter.AddressAdapter2
import unnamed.AddressInfo
import unnamed.AddressViewModel
import unnamed.CardRepository

class CartShippingAddressListActivity : ScreenHelperActivity(), AddressAdapter2.OnAddressActionListener {

    override val viewBinding by viewBindingActivity(ActivityCartShippingAddressListBinding::inflate)

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override val viewModel by viewModels<AddressViewModel>()
    private var addressAdapter = AddressAdapter2(this)
    private var selectedAddress: AddressInfo? = null

    /**
     * With RESULT_OK and data, an address with a zip code is made default, whose editSuccess then
     * ends the screen; otherwise the list from the extra is shown, empty if absent. An OK result
     * with null data does nothing; any other code finishes.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.takeIf { result -> result.resultCode == RESULT_OK }
                ?.let { result ->
                    if (result.data == null) return@let
                    selectedAddress = CardRepository.instance.accessTokenProvider?.defaultAddress
                    if (selectedAddress?.zipCode != null) {
                        setDefaultAddress(selectedAddress ?: return@let)
                    } else {
                        val list: List<AddressInfo> =
                            result.data?.getSerializableExtra("RESULT_EXTRA_ADDRESS_LIST") as List<AddressInfo>? ?: emptyList()
                        showAddresses(list)
                    }
                }
                ?: finish()
        }

    /**
     * Passes the given address, or null for a new one, with editMode false and fromCart true.
     */
    private fun openAddressEditor(shippingAddress: AddressInfo?) {
        resultLauncher.launch(
            AddEditAddressActivity.createIntent(
                applicationContext,
                shippingAddress,
                editMode = false,
                fromCart = true
            )
        )
    }

    /**
     * Sets isDefault on the passed object itself before sending it; the resulting editSuccess
     * returns RESULT_OK.
     */
    private fun setDefaultAddress(newDefaultShippingAddress: AddressInfo) {
        newDefaultShippingAddress.isDefault = true
        viewModel.editAddress(newDefaultShippingAddress)
    }

    /**
     * Falls back to the repository's default when the selection has no zip code, then highlights
     * its row; nothing is highlighted if it is not in the list.
     */
    private fun showAddresses(shippingAddressList: List<AddressInfo>) {
        addressAdapter.data = shippingAddressList
        if (selectedAddress?.zipCode.isNullOrEmpty()) {
            selectedAddress = CardRepository.instance.accessTokenProvider?.defaultAddress
        }
        indexOfAddress(selectedAddress)?.also {
            addressAdapter.updateSelectedPosition(it)
        }
    }

    /**
     * Matches by equality and maps indexOfFirst's -1 to null.
     */
    private fun indexOfAddress(shippingAddress: AddressInfo?): Int? {
        val index: Int? = addressAdapter.data.indexOfFirst { it == shippingAddress }
        return if (index!! < 0) null else index
    }

    private fun returnResult() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onAddressEdit(address: AddressInfo) {
        openAddressEditor(address)
    }

    override fun getTitleText(): String = getString(R.string.cartShippingAddressActivity_toolbarTitle)

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.addressRecyclerView.adapter = addressAdapter
        viewBinding.addAddressButton.setOnClickListener {
            openAddressEditor(null)
        }
    }

    /**
     * No default address sends the user straight to the editor; otherwise the list is loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedAddress = CardRepository.instance.accessTokenProvider?.defaultAddress
        if (selectedAddress == null) {
            openAddressEditor(null)
        } else {
            viewModel.reload()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.addressList.observe(this) {
            showAddresses(it)
        }
        viewModel.editSuccess.observe(this) {
            returnResult()
        }
        // After a save the selection is re-read; a non-empty list is shown and RESULT_OK set
        // without finishing, while a missing or empty list returns at once.
        viewModel.saveSuccess.observe(this) {
            selectedAddress = CardRepository.instance.accessTokenProvider?.defaultAddress
            viewModel.addressList.value?.takeIf { list -> list.isNotEmpty() }?.run {
                showAddresses(this)
                setResult(RESULT_OK)
            } ?: this@CartShippingAddressListActivity.returnResult()
        }
    }

    override fun onAddressSelected(address: AddressInfo) {
        viewModel.selectShippingAddress(address.addressId)
    }

    /**
     * Highlights the row immediately, then promotes the address to default, which leads to
     * editSuccess and closing the screen.
     */
    override fun onAddressClicked(address: AddressInfo, position: Int) {
        selectedAddress = address
        addressAdapter.updateSelectedPosition(position)
        setDefaultAddress(address)
    }

    companion object {
        private val TAG = CartShippingAddressListActivity::class.java.simpleName

        /**
         * Delegates to intentFactory, passing startAd through.
         */
        fun createIntent(context: Context, startAd: Boolean): Intent {
            return intentFactory.newIntent(context, startAd, CartShippingAddressListActivity::class.java)
        }
    }
}
