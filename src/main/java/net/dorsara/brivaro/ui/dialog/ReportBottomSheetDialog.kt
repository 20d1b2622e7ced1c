/*
 * A bottom sheet with a report button and a cancel button. Report opens a ReportChooserDialog,
 * passing it the host fragment manager and the stored callback, and then dismisses this sheet.
 * Cancel only dismisses. The callback is set through setReportCallback or its alias and is only
 * handed on, never called here.
 */
package net.dorsara.brivaro.ui.dialog

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ReportBottomSheetBinding

/**
 * A sheet that the fragment manager recreates (after a rotation, say) comes through the no-argument
 * constructor: it then uses the manager that holds it, and has no report callback.
 */
class ReportBottomSheetDialog(val mSupportFragmentManager: FragmentManager? = null) : BottomSheetDialogFragment() {

    /**
     * Stays null until a setter runs, and is passed on as is.
     */
    private var reportCallback: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ReportBottomSheetBinding.inflate(inflater, container, false)
        with(viewBinding) {
            reportButton.setOnClickListener { openReportDialog(it) }
            cancelButton.setOnClickListener { dismiss() }
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.apply {
            setBackgroundResource(R.drawable.bg_bottom_sheet)
            // DST blend mode keeps the destination pixels, so any background tint has no visible
            // effect on the drawable.
            backgroundTintMode = PorterDuff.Mode.DST
        }
    }

    private fun openReportDialog(view: View) {
        // The next sheet is built and shown before dismiss(), while this one can still reach a
        // fragment manager.
        val fragmentManager = ReportChooserDialog(hostFragmentManager, reportCallback)
        fragmentManager.show(fragmentManager.reportFragmentManager, ReportChooserDialog.getDialogTag())
        dismiss()
    }

    fun setReportCallback(onReportResult: (String) -> Unit) {
        reportCallback = onReportResult
    }

    fun setOnReportSubmitListener(onReportResult: (String) -> Unit) = setReportCallback(onReportResult)

    /**
     * The constructor's manager wins; otherwise parentFragmentManager is used, which throws if
     * this fragment is not attached.
     */
    val hostFragmentManager get() = mSupportFragmentManager ?: parentFragmentManager

    companion object {
        /**
         * javaClass here is the companion's class, so the name ends in $Companion.
         */
        private val CLASS_NAME = javaClass.name
        fun getClassName() = CLASS_NAME
        val TAG get() = CLASS_NAME
    }

}
