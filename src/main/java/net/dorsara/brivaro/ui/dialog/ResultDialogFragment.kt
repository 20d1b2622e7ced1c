/*
 * Shows a full-screen, non-cancelable dialog on a transparent window and picks its layout from
 * which description strings are non-empty. Both strings give a two-text layout, one string gives a
 * success or error result layout, and neither gives the error layout with a fixed message. Each
 * layout's button calls the optional listener and then dismisses. The created binding is kept in a
 * field from view creation until onDestroy.
 */
package net.dorsara.brivaro.ui.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.DialogResultFragmentBinding
import net.dorsara.brivaro.databinding.DialogTextFragmentBinding

class ResultDialogFragment(
    private val successDescription: String? = null,
    private val errorDescription: String? = null,
    private val buttonText: String,
    private val clickListener: View.OnClickListener?,
) : DialogFragment() {

    /**
     * The fragment framework recreates fragments through a no-arg constructor, so a recreated
     * instance has null descriptions, empty button text and no listener, and it falls into the
     * fixed "no result message" branch.
     */
    constructor() : this(null, null, "", null)

    private var binding: ViewBinding? = null
    /**
     * Throws if called before one of the create methods has stored a binding, or after onDestroy
     * has cleared it.
     */
    private fun getBinding() = binding!!

    private fun createTextDialogView(
        inflater: LayoutInflater,
        successDescription: String?,
        errorDescription: String?
    ): View {
        val binding = DialogTextFragmentBinding.inflate(inflater)
        binding.successText.setText(successDescription)
        binding.errorText.setText(errorDescription)
        binding.button.text = buttonText
        // The listener is optional, and the dialog is dismissed after the click whether or not a
        // listener was given.
        binding.button.setOnClickListener { view ->
            clickListener?.onClick(view)
            dismiss()
        }
        this.binding = binding
        return getBinding().root
    }

    private fun createResultView(
        inflater: LayoutInflater,
        success: Boolean,
        description: String?
    ): View {
        val binding = DialogResultFragmentBinding.inflate(inflater)
        // Is null when the fragment has no context, and that null is passed on to both the title
        // color and the button tint.
        val colorState: ColorStateList?
        if (success) {
            binding.container.setBackgroundResource(R.drawable.shape_dialog_background_with_ok_instruction_icon)
            colorState = context?.getColorStateList(R.color.z_green)
            binding.title.setText(R.string.dialog_instruction_great)
        } else {
            binding.container.setBackgroundResource(R.drawable.shape_dialog_background_with_error_instruction_icon)
            colorState = context?.getColorStateList(R.color.error_red)
            binding.title.setText(R.string.dialog_instruction_oops)
        }
        binding.title.setTextColor(colorState)
        binding.button.backgroundTintList = colorState
        binding.message.text = description
        binding.button.text = buttonText
        binding.button.setOnClickListener { view ->
            clickListener?.onClick(view)
            dismiss()
        }
        this.binding = binding
        return getBinding().root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // requestFeature must run before the window's content is set, so the window is configured
        // here before any view is returned.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside touches do not close the dialog, so the button is the only way
        // to dismiss it.
        isCancelable = false
        // Order matters: with success "Saved" and error "" the first check fails and the second
        // picks the success layout, while two non-empty strings always take the first branch.
        return when {
            (!successDescription.isNullOrEmpty() && !errorDescription.isNullOrEmpty()) -> {
                createTextDialogView(inflater, successDescription, errorDescription)
            }
            !successDescription.isNullOrEmpty() -> {
                createResultView(inflater, true, successDescription)
            }
            !errorDescription.isNullOrEmpty() -> {
                createResultView(inflater, false, errorDescription)
            }
            else -> {
                createResultView(inflater, false, "no result message")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
