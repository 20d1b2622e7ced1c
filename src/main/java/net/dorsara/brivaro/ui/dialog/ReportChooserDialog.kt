/*
 * Offers six report reasons and a close button. Each reason click turns a string resource into the
 * reason text and opens ReportChooseDialog with that text, the chosen fragment manager and the
 * callback, then dismisses itself. The close button dismisses without choosing. The sheet also
 * sets its own window animation and the container background once the view exists.
 */
package net.dorsara.brivaro.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ReportChooserBinding

/**
 * First reporting step. It picks a reason and hands it, with onReportSelected, to
 * ReportChooseDialog. Recreated by the fragment manager, it has no callback and uses the manager
 * that holds it.
 */
class ReportChooserDialog(
    val mSupportFragmentManager: FragmentManager? = null,
    private val onReportSelected: ((reason: String) -> Unit)? = null
): BottomSheetDialogFragment() {
    companion object {
        /**
         * Inside the companion, javaClass is the companion's own class. This tag is also used when
         * showing ReportChooseDialog.
         */
        private val dialogTag = javaClass.name
        fun getDialogTag() = dialogTag
    }

    /**
     * Prefers the manager given at construction. parentFragmentManager throws when the fragment is
     * not attached, so this is read only from click handlers, while the sheet is showing.
     */
    val reportFragmentManager get() = mSupportFragmentManager ?: parentFragmentManager

    private fun showReportDialog(reportContent: String) {
        // Shown on whatever manager its getHostFragmentManager returns, under this dialog's tag,
        // and given the same callback, which may be null.
        val chooseDialog = ReportChooseDialog(reportFragmentManager, onReportSelected, reportContent)
        chooseDialog.show(chooseDialog.getHostFragmentManager(), dialogTag)
        // Dismissed only after the next sheet has been shown, so the chooser closes as the reason
        // dialog opens.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ReportChooserBinding.inflate(inflater, container, false)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Each option passes its localized title as the reason, so the reason text follows the
        // device language.
        binding.nudityOption.setOnClickListener {
            showReportDialog(getString(R.string.report_choose_dialog_nudity_title))
        }

        binding.illegalOption.setOnClickListener {
            showReportDialog(getString(R.string.report_choose_dialog_Illegal_title))
        }

        binding.violenceOption.setOnClickListener {
            showReportDialog(getString(R.string.report_choose_dialog_Violence_title))
        }

        binding.scamOption.setOnClickListener {
            showReportDialog(getString(R.string.report_choose_dialog_Scam_title))
        }

        binding.falseOption.setOnClickListener {
            showReportDialog(getString(R.string.report_choose_dialog_False_title))
        }

        binding.dLikeOption.setOnClickListener {
            showReportDialog(getString(R.string.report_choose_dialog_DLike_title))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply animation
        dialog?.window?.attributes?.windowAnimations = R.style.BSReportChooseDialogAnimation

        // Set background for dialog
        (view.parent as? View)?.apply {
            this.setBackgroundResource(R.drawable.bg_bottom_sheet)
        }
    }
}
