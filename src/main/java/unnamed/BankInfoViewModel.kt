/*
 * Runs a BankInfoSubmitter with the caller's address and bank details packed into Params, then
 * sets submitted to true when a result arrives.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class BankInfoViewModel : AddressViewModel() {
    private val submitter = BankInfoSubmitter()
    val submitted = MutableLiveData<Boolean>()

    init {
        addUseCases(listOf(submitter))
        // Only a result sets submitted; nothing here sets it back to false.
        submitter.setListener {
            setOnResult {
                submitted.value = true
            }
        }
    }

    fun submitBankInfo(address: AddressInfo, rawSocialSecurityNumber: String, bankAccount: String, bankRouting: String, bankType: Int) =
        submitter.run(BankInfoSubmitter.Params(address, rawSocialSecurityNumber, bankAccount, bankRouting, bankType))

}
