package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What a screen shows for its view model's requests. */
sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()
    object Cancelled : ViewState()
    class Error(val error: ApiError?, val retry: ErrorDialog?) : ViewState()
    /** A request's result, for screens that take it through onDataReceived. */
    class Data(val data: Any?) : ViewState()
}

/**
 * Base of the view models. Each registered request reports its start, end and failure as the
 * [viewState] that the screens observe (also named [events]): loading, idle, a result, and an error with
 * its retry. A view model's own listener for the same slot replaces this one (each slot holds one).
 */
abstract class BaseViewModel : ViewModel() {

    val viewState = MutableLiveData<ViewState>()

    val events: LiveData<ViewState> get() = viewState

    fun events(): LiveData<ViewState> = viewState

    protected fun register(requests: List<BaseRequest<*, *>>) {
        for (request in requests) {
            request.configure {
                setOnRetry { viewState.value = ViewState.Loading }
                setOnFinish { viewState.value = ViewState.Idle }
                setOnSuccess { viewState.value = ViewState.Data((it as? ApiResult.Success<*>)?.data) }
                setOnFailure { error, task ->
                    viewState.value = ViewState.Error(error, ErrorDialog(task.tag) { task.whatToDoOnError() })
                }
            }
        }
    }

    // The view models register under all of these names.
    protected fun registerRequests(requests: List<BaseRequest<*, *>>) = register(requests)
    protected fun registerUseCases(requests: List<BaseRequest<*, *>>) = register(requests)
    protected fun addUseCases(requests: List<BaseRequest<*, *>>) = register(requests)
    protected fun addRequests(requests: List<BaseRequest<*, *>>) = register(requests)
    protected fun setUseCases(requests: List<BaseRequest<*, *>>) = register(requests)
    protected fun setRequests(requests: List<BaseRequest<*, *>>) = register(requests)
}

typealias BaseViewModel2 = BaseViewModel
