/*
 * A bottom sheet that only inflates fragment_report_ok_dialog, with no bindings, listeners or
 * data. Once the view exists, it swaps its container's background for bg_bottom_sheet.
 */
package net.dorsara.brivaro.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.dorsara.brivaro.R

class ReportOkDialog : BottomSheetDialogFragment() {

    companion object {
        private val CLASS_NAME = javaClass.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_report_ok_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.apply {
            setBackgroundResource(R.drawable.bg_bottom_sheet)
        }
    }

}
