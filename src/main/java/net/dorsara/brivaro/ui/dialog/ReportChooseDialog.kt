/*
 * A bottom sheet that shows report content with two actions. Choose opens a ReportChooserDialog
 * with the same manager and callback, then dismisses this sheet. Submit passes the content to the
 * callback and dismisses. The content is stored in the arguments bundle and read back from it on
 * every access.
 */
package net.dorsara.brivaro.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ReportChooseBinding

/**
 * Recreated by the fragment manager, the sheet keeps its content (held in its arguments), uses the
 * manager that holds it and has no callback.
 */
class ReportChooseDialog(val mSupportFragmentManager: FragmentManager? = null, private val onReportCallback: ((String) -> Unit)? = null, reportContent: String = "") : BottomSheetDialogFragment() {

    /**
     * Reads the bundle on each access and falls back to "" when the key is absent.
     */
    private val mReportContent get() = requireArguments().getString(EXTRA_REPORT_CONTENT, "")

    init {
        // This runs on every construction. For a recreated sheet, the fragment manager then
        // restores the saved arguments over this empty bundle.
        arguments = bundleOf(EXTRA_REPORT_CONTENT to reportContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ReportChooseBinding.inflate(inflater, container, false)
        with(viewBinding) {
            chooseButton.setOnClickListener { openReportDialog(it) }
            reportContentText.setText(mReportContent)
            submitButton.setOnClickListener { invokeReportAndDismiss(it) }
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The custom window animation is set once the dialog window exists.
        dialog?.window?.attributes?.windowAnimations = R.style.BSReportChooseDialogAnimation
        (view.parent as? View)?.apply {
            setBackgroundResource(R.drawable.bg_bottom_sheet)
        }
    }

    private fun openReportDialog(view: View) {
        // Forwards the same callback, so a later submit in the next sheet reaches the original
        // caller.
        val fragmentManager = ReportChooserDialog(getHostFragmentManager(), onReportCallback)
        fragmentManager.show(fragmentManager.reportFragmentManager, ReportChooserDialog.getDialogTag())
        dismiss()
    }

    fun getHostFragmentManager() = mSupportFragmentManager ?: parentFragmentManager

    private fun invokeReportAndDismiss(view: View) {
        // With no callback the content is dropped and the sheet just closes.
        onReportCallback?.invoke(mReportContent)
        dismiss()
    }

    companion object {
        private val CLASS_NAME = javaClass.name
        private const val EXTRA_REPORT_CONTENT = "EXTRA_REPORT_CONTENT"
    }

}
