package net.dorsara.brivaro.ui

import android.os.Bundle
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
interface ScreenContract {
    val viewModel: BaseViewModel

    /** The toolbar title; null leaves it as it is. */
    val titleText: String? get() = null

    /** Whether the toolbar shows its back button. */
    fun isFeatureEnabled(): Boolean = true

    fun getScreenName(): String? = null

    fun initViews(savedInstanceState: Bundle?) {}

    fun initAddressForm(savedInstanceState: Bundle?) {}

    /** Loading shows the host activity's progress dialog, anything else hides it; an error goes to onError. */
    fun onEventReceived(state: ViewState) {
        val host = (this as? Fragment)?.activity ?: this
        (host as? BaseActivity)?.let {
            if (state is ViewState.Loading) it.showProgressDialog() else it.dismissProgressDialog()
        }
        if (state is ViewState.Error) onError(state.error, state.retry)
    }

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
