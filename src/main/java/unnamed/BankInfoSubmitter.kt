package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i
import org.json.JSONObject

/** Sends the bank details that store earnings are paid out to (POST users/me/payouts). */
class BankInfoSubmitter : BaseRequest<BankInfoSubmitter.Params, JSONObject>() {

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Submit Bank Info API.")
        ApiClient.submitPayout(i(object : h<JSONObject, ApiError>() {
            override fun c() {
                callbacks.disableView()
            }

            public override fun b() {
                callbacks.enableView()
            }

            override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            override fun d(result: JSONObject) {
                callbacks.onResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
            }
        }, params), tag)
    }

    /** The request body; the last value is the points to redeem (the form hands its user points on there). */
    class Params(
        @SerializedName("address") val address: AddressInfo,
        @SerializedName("ssn") val rawSocialSecurityNumber: String,
        @SerializedName("bank_account") val bankAccount: String,
        @SerializedName("bank_routing") val bankRouting: String,
        @SerializedName("points") val points: Int
    )
}
