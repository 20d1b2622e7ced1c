/*
 * Loads the sales report through LoadSalesReportUseCase and publishes it in a LiveData. The use
 * case sends a GET and forwards its handler events to callbacks: c to onRequestStarted, b to
 * onRequestFinished, d to onResult then onData, and a to onError.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Request
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** The store owner's sales report (GET store/sales-report) for the report tabs. */
class SalesReportViewModel : BaseViewModel() {

    /**
     * Kept mutable inside; reportData hands it out as read-only LiveData.
     */
    private val report = MutableLiveData<SalesReport?>()
    private val loadReportUseCase = LoadSalesReportUseCase()

    init {
        register(listOf(loadReportUseCase))
        loadReportUseCase.configure {
            // setValue requires the main thread, so the result handler must be called there.
            setOnResult { report.value = it }
        }
    }

    fun loadReport() {
        // Each call sends a new request; report keeps the last value until the next result
        // arrives.
        loadReportUseCase.run(BaseRequest.Empty())
    }

    fun reportData(): LiveData<SalesReport?> = report
}

class LoadSalesReportUseCase : BaseRequest<BaseRequest.Empty, SalesReport>() {
    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Sales report API.")
        ApiClient.call(
            Request.Method.GET, ApiPaths.STORE_SALES_REPORT,
            i(object : h<SalesReport, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                override fun d(result: SalesReport) {
                    callbacks.onResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError) {
                    callbacks.onError(error, createTask(params))
                }
            }),
            SalesReport::class.java, tag, ApiClient.headers()
        )
    }
}
