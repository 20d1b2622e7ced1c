package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the view models. Each registered request reports its start, end and failure as [events],
 * which the screens observe: loading, loaded, and an error with its retry. A view model's own
 * listener for the same slot replaces this one (each slot holds one listener).
 */
abstract class BaseViewModel : ViewModel() {

    sealed class Event {
        object Loading : Event()
        object Loaded : Event()
        class Failure(val error: ApiError?, val retry: ErrorDialog) : Event()
    }

    val events = MutableLiveData<Event>()

    fun events(): LiveData<Event> = events

    protected fun register(requests: List<BaseRequest<*, *>>) {
        for (request in requests) {
            request.configure {
                setOnRetry { events.value = Event.Loading }
                setOnFinish { events.value = Event.Loaded }
                setOnFailure { error, task ->
                    events.value = Event.Failure(error, ErrorDialog(task.tag) { task.whatToDoOnError() })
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
