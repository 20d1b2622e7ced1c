/*
 * Collects a social security number, bank account and routing numbers, and an address so the user
 * can redeem points. Text listeners reformat the social security field and validate each field
 * while it has focus. The submit button runs validateForm, and only when every check passes are
 * the values sent to the view model, together with the points count from the launching intent.
 * When the view model's submitted value fires, a congrats screen opens; whatever it returns, this
 * activity then sets RESULT_OK and finishes.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityRedeemPointsFormBinding
import net.dorsara.brivaro.ui.component.AddressFormView
import net.dorsara.brivaro.ui.extra
import unnamed.AddressViewModel
import unnamed.BankInfoViewModel
import unnamed.CardFormatter
import unnamed.ResultHelper
import unnamed.checkField
import unnamed.checkFieldLength

class RedeemPointsFormActivity : BaseAddressFormActivity() {

	override val viewBinding by viewBindingActivity(ActivityRedeemPointsFormBinding::inflate)
	override val viewModel: BankInfoViewModel by viewModels()
	/**
	 * Read from the extra that createIntent writes under the same key, falling back to 0 when the
	 * intent lacks it.
	 */
	private val userPoints by extra("EXTRA_USER_POINTS", 0)
	/**
	 * Holds only the digits of the last formatted social security text; this value is submitted,
	 * not the displayed text.
	 */
	private var cardNumber = ""
	/**
	 * The callback ignores the congrats screen's result code, so even a cancelled result ends here
	 * with RESULT_OK.
	 */
	private val redeemLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		setResult(Activity.RESULT_OK)
		finish()
	}

	companion object Launcher {
		private val TAG = RedeemPointsFormActivity::class.java.simpleName

		@JvmStatic
		fun createIntent(context: Context, newTask: Boolean, userPoints: Int): Intent {
			val intent = BaseActivity.newActivityInstance(context, newTask, RedeemPointsFormActivity::class.java)
			intent.putExtra("EXTRA_USER_POINTS", userPoints)
			return intent
		}

		@JvmStatic
		fun newIntent(context: Context, newTask: Boolean, userPoints: Int): Intent = createIntent(context, newTask, userPoints)
	}

	override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

	override fun setupViews(savedInstanceState: Bundle?) {
		super.setupViews(savedInstanceState)
		with(viewBinding) {
			socialSecurityEditText.addTextChangedListener(onTextChanged = { _, _, _, _ -> formatSocialSecurity() })
			bankAccountEditText.addTextChangedListener(onTextChanged = { _, _, _, _ -> validateBankAccount() })
			bankRoutingEditText.addTextChangedListener(onTextChanged = { _, _, _, _ -> validateRoutingNumber() })
			submitButton.setOnClickListener { submitIfValid() }
			contactUsButton.setOnClickListener { openContactUs() }
			stripeButton.setOnClickListener { openStripe() }
		}
	}

	override fun observeViewModel() {
		super.observeViewModel()
		viewModel.submitted.observe(this) { openCongratsScreen() }
	}

	override fun getTitleText(): String {
		return getString(R.string.redeemPointsFormActivity_toolbarTitle)
	}

	override val addressFormView: AddressFormView
		get() = viewBinding.addressFormView

	override val addressViewModel: AddressViewModel
		get() = viewModel

	private fun validateBankAccount() {
		// Validates only while this field has focus; at submit, validateForm checks it regardless.
		if (viewBinding.bankAccountEditText.hasFocus()) {
			isBankAccountValid()
		}
	}

	private fun validateRoutingNumber() {
		if (viewBinding.bankRoutingEditText.hasFocus()) {
			isRoutingValid()
		}
	}

	private fun openContactUs() {
		startActivity(ContactUsActivity.newContactUsIntent(this, false))
	}

	private fun openStripe() {
		Intent(Intent.ACTION_VIEW).apply {
			data = Uri.parse("https://stripe.com/")
			startActivity(this)
		}
	}

	private fun submitIfValid() {
		if (validateForm()) {
			submitRedeemRequest()
			ResultHelper.onFormSubmitted(this)
		}
	}

	private fun formatSocialSecurity() {
		val editText = viewBinding.socialSecurityEditText
		val input = editText.text.toString()
		val clearInput = CardFormatter.getDigits(input)
		// Comparing digit counts stops a loop: setText below fires onTextChanged again, but by
		// then the digits match cardNumber and nothing is rewritten. For example, typing a fourth
		// digit while cardNumber holds three gives 4 != 3, so the text is reformatted exactly
		// once.
		if (clearInput.length != cardNumber.length) {  // Reformats the text and moves the cursor to the end
			val formatInput = CardFormatter.formatCardNumber(clearInput)
			cardNumber = CardFormatter.getDigits(formatInput)
			editText.setText(formatInput)
			editText.setSelection(editText.length())
		}
		if (editText.hasFocus()) {
			isSocialSecurityValid()
		}
	}

	private fun submitRedeemRequest() {
		with(viewBinding) {
			// When the address form yields no address, nothing is sent to the view model.
			val address = addressFormView.getAddress() ?: return
			val accountNumber = bankAccountEditText.text.toString()
			val routingNumber = bankRoutingEditText.text.toString()
			viewModel.submitBankInfo(address, cardNumber, accountNumber, routingNumber, userPoints)
		}
	}

	private fun openCongratsScreen() {
		redeemLauncher.launch(CongratsRedeemPointsActivity.createIntent(this, false))
	}

	private fun validateForm(): Boolean {
		with(viewBinding) {
			// scrollY ends null only when the address form and all three fields are valid; an
			// invalid address field takes priority over focusView.
			var scrollY: Float? = null
			var focusView: View? = null
			// All three checks always run so that each field shows its own error. Later failures
			// overwrite focusView, so social security wins over the account, which wins over
			// routing.
			if (!isRoutingValid()) {
				focusView = bankRoutingInputLayout
			}
			if (!isBankAccountValid()) {
				focusView = bankAccountInputLayout
			}
			if (!isSocialSecurityValid()) {
				focusView = socialSecurityInputLayout
			}
			// First, we look for the position of the first invalid address field
			scrollY = addressFormView.focusFirstInvalidField()?.plus(addressFormView.y)
			// If there are no invalid addressed fields, scroll to focused view.
			if (scrollY == null && focusView !== null) {
				// This line is reached only when every address field is valid, so the view's own y
				// becomes the scroll target.
				focusView.requestFocus()
				scrollY = focusView.y
			}
			// If there is a field invalid, scroll to it and return false
			scrollY?.let {
				// The position is truncated to an int, and the early return keeps submitIfValid
				// from submitting.
				scrollView.smoothScrollTo(0, it.toInt())
				return false
			}
		}
		return true
	}

	private fun isBankAccountValid(): Boolean {
		with(viewBinding) {
			return checkField(bankAccountEditText, bankAccountInputLayout) && true
		}
	}

	private fun isRoutingValid(): Boolean {
		with(viewBinding) {
			return if (checkField(bankRoutingEditText, bankRoutingInputLayout)) {
				// A length check with 9 is applied only after checkField passes.
				checkFieldLength(bankRoutingEditText, bankRoutingInputLayout, 9)
			} else {
				false
			}
		}
	}

	private fun isSocialSecurityValid(): Boolean {
		with(viewBinding) {
			return if (checkField(socialSecurityEditText, socialSecurityInputLayout)) {
				// The length check reads the displayed, formatted text, so the 11 counts any
				// characters CardFormatter inserts as well as the digits.
				checkFieldLength(socialSecurityEditText, socialSecurityInputLayout, 11)
			} else {
				false
			}
		}
	}
}
