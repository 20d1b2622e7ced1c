/*
 * A bottom sheet that asks the user to confirm an action. Callers set the title, both button
 * labels and both actions through the setters before the sheet is shown. onCreateView copies those
 * fields into the inflated layout once, so setters called after the view exists don't change what
 * is on screen. Each button runs its action and then dismisses the sheet. The values live only in
 * fields, not in arguments, so an instance the fragment manager recreates starts with empty text
 * and no-op actions.
 */
package net.dorsara.brivaro.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.dorsara.brivaro.databinding.ConfirmBottomSheetBinding

class ConfirmBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * With these defaults, a sheet shown without calling the setters has blank text, and its
     * buttons only dismiss.
     */
    private var title: String = ""
    private var okText: String = ""
    private var cancelText: String = ""
    private var okAction: () -> Unit = {}
    private var cancelAction: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ConfirmBottomSheetBinding.inflate(inflater, container, false)
        with(viewBinding) {
            titleText.setText(title)
            okButton.setText(okText)
            // okAction runs before dismiss(), while the fragment is still attached.
            okButton.setOnClickListener { onOkClick(it) }
            cancelButton.setText(cancelText)
            cancelButton.setOnClickListener { onCancelClick(it) }
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundResource(android.R.color.transparent)
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setOkButton(okString: String, okAction: () -> Unit) {
        this.okText = okString
        this.okAction = okAction
    }

    /**
     * Alias of setTitle; both write the same field.
     */
    fun setDialogTitle(title: String) = setTitle(title)

    fun setConfirmButton(okString: String, okAction: () -> Unit) = setOkButton(okString, okAction)

    /**
     * cancelAction defaults to a no-op, so callers can pass just a label and the button then only
     * dismisses.
     */
    fun setCancelButton(cancelString: String, cancelAction: () -> Unit = {}) {
        this.cancelText = cancelString
        this.cancelAction = cancelAction
    }

    private fun onOkClick(view: View) {
        okAction.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        cancelAction.invoke()
        dismiss()
    }

    companion object {
        /**
         * Inside the companion, javaClass is the companion's own class, so the name ends in
         * $Companion; getClassName, tag and TAG all return this one string.
         */
        private val CLASS_NAME = javaClass.name
        fun getClassName() = CLASS_NAME
        val tag get() = CLASS_NAME
        val TAG get() = CLASS_NAME
    }

}
