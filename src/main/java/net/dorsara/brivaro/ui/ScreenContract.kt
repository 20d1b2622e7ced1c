package net.dorsara.brivaro.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.dorsara.brivaro.ui.activity.BaseActivity
import unnamed.ApiError
import unnamed.BaseViewModel
import unnamed.ErrorDialog
import unnamed.ViewState

/**
 * What a screen (an activity or a fragment) gives its base class: its view model, its toolbar
 * settings and views to set up, and how the view model's loading and error events are shown.
 */
interface ScreenContract : ScreenProperties {
    val viewModel: BaseViewModel

    fun getScreenName(): String? = null

    /** Sets up the views once they exist; the screens override it under any of these names. */
    fun initViews(savedInstanceState: Bundle?) {
        setupViews(savedInstanceState)
        initRecycler(savedInstanceState)
        onInit(savedInstanceState)
        onInitState(savedInstanceState)
        initView(savedInstanceState)
        onViewReady(savedInstanceState)
        onViewCreated2(savedInstanceState)
    }

    fun initView(savedInstanceState: Bundle?) {}

    fun onViewReady(savedInstanceState: Bundle?) {}

    fun onViewCreated2(savedInstanceState: Bundle?) {}

    fun setupViews(savedInstanceState: Bundle?) {}

    fun initRecycler(savedInstanceState: Bundle?) {}

    fun onInit(savedInstanceState: Bundle?) {}

    fun onInitState(savedInstanceState: Bundle?) {}

    fun initAddressForm(savedInstanceState: Bundle?) {}

    /**
     * Loading shows the screen's container (progress) view, or else the host activity's progress
     * dialog; anything else hides it and shows the content views. An error goes to onError, a
     * result to onDataReceived.
     */
    fun onEventReceived(state: ViewState) {
        if (state is ViewState.Data) return onDataReceived(state.data)
        val loading = state is ViewState.Loading
        setLoading(loading)
        // The content views show once loading ends.
        if (!loading) getChildViews().forEach { it.visibility = View.VISIBLE }
        if (state is ViewState.Error) onError(state.error, state.retry)
    }

    /** Shows or hides the container (progress) view, or else the host activity's progress dialog. */
    fun showLoadingState(loading: Boolean) {
        val container = containerView
        if (container != null) {
            container.visibility = if (loading) View.VISIBLE else View.GONE
        } else {
            val host = (this as? Fragment)?.activity ?: this
            (host as? BaseActivity)?.let { if (loading) it.showProgressDialog() else it.dismissProgressDialog() }
        }
    }

    /** Called on every loading change; screens with progress views of their own override it. */
    fun setLoading(show: Boolean) = showLoadingState(show)

    fun getChildViews(): List<View> = emptyList()

    fun refreshViewState() = onEventReceived(ViewState.Idle)

    /** A request's result; the screens take it under any of these names. */
    fun onDataReceived(data: Any?) {
        handleAuthResult(data)
        onSuccess(data)
        onEvent(data)
        if (data != null) onResultEvent(data)
    }

    fun handleAuthResult(data: Any?) {}

    fun onSuccess(data: Any?) {}

    fun onEvent(data: Any?) {}

    fun onResultEvent(data: Any) {}

    fun onError(apiError: ApiError?, errorDialog: ErrorDialog?) = onActionInvoked(apiError, errorDialog)

    fun onActionInvoked(error: ApiError?, dialog: ErrorDialog?) {}

    fun onRetryClicked() {}

    fun onLeave() {}
}

typealias ViewDelegate = ScreenContract

/** Observes with the owner's lifecycle given as a function, as the screens pass it (`this::lifecycle`). */
fun <T> LiveData<T>.observe(lifecycle: () -> Lifecycle, observer: (T) -> Unit) =
    observe(object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = lifecycle()
    }, Observer(observer))
