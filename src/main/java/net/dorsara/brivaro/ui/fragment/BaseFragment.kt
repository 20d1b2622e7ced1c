/*
 * Base fragment that logs onCreate and onDestroy to Crashlytics, sets the status bar to the
 * primary color on creation and again whenever the fragment is shown, and clears RequestTracker
 * entries under its class's simple name when destroyed. It can also pad its root view down by the
 * toolbar height. showToolbarInset and hideToolbarInset record the wanted state, then pad at once
 * if the toolbar is already measured. Otherwise they register this fragment as a layout listener
 * that applies the recorded state later.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.component.KolToolbar
import net.dorsara.brivaro.util.setStatusBarColor
import unnamed.AppState
import unnamed.RequestTracker

open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) , View
.OnLayoutChangeListener {

    val TAG: String by lazy { javaClass.simpleName }

    @JvmField
    protected var appState = AppState

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("Fragment TAG", javaClass.simpleName)
        FirebaseCrashlytics.getInstance().log("FragmentLifeCycleEvent: ${javaClass.simpleName} onCreate")
        super.onCreate(savedInstanceState)
        activity?.apply{
            setStatusBarColor(R.color.colorPrimary)
        }
    }

    override fun onDestroy() {
        FirebaseCrashlytics.getInstance().log("FragmentLifeCycleEvent: ${javaClass.simpleName} onDestroy")
        RequestTracker.getInstance().clear(javaClass.simpleName)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            activity?.apply {
                setStatusBarColor(R.color.colorPrimary)
            }
        }
    }

    /** Whether the last showToolbarInset or hideToolbarInset asked for the inset. */
    private var toolbarInsetShown = false

    private fun applyTopPadding(toolbarHeight: Int) {
        view?.apply{
            // The offset is the view's whole top padding, so hiding clears it and showing again
            // does not add it twice.
            setPadding(paddingLeft, toolbarHeight, paddingRight, paddingBottom)
        }
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight:
        Int,
        oldBottom: Int
    ) {
        (activity as? MainActivity)?.findViewById<KolToolbar>(R.id.kolToolbar)?.apply {
            // The listener detaches on its first callback, then pads by the toolbar height if the
            // latest request was to show, else by 0; e.g. show then hide before layout ends with
            // padding 0.
            this.removeOnLayoutChangeListener(this@BaseFragment)
            applyTopPadding(if (toolbarInsetShown) this.height else 0)
        }
    }

    protected fun showToolbarInset() {
        setToolbarInsets(true)
    }

    protected fun hideToolbarInset() {
        setToolbarInsets(false)
    }

    private fun setToolbarInsets(addInset: Boolean) {
        // Saved before the height check so a deferred layout callback applies the newest request,
        // not the one that registered the listener.
        toolbarInsetShown = addInset
        (activity as? MainActivity)?.apply {
            toolbar?.apply {
                if(this.height > 0) {
                    applyTopPadding(if (addInset) this.height else 0)
                } else {
                    // wait for the toolbar to be laid out
                    this.addOnLayoutChangeListener(this@BaseFragment)
                }
            }
        }
    }
}
