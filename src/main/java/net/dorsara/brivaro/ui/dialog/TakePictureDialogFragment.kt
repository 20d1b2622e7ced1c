/*
 * Shows a cancelable, full-screen dialog on a transparent window with three action buttons. Each
 * button calls the matching TakePictureListener method, if a listener is set, and then dismisses
 * the dialog. The listener can be assigned from outside at any time before a click, because it is
 * read only when the click happens.
 */
package net.dorsara.brivaro.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.brivaro.utils.viewBindingDialogFragment
import net.dorsara.brivaro.databinding.DialogTakePictureFragmentBinding

class TakePictureDialogFragment : DialogFragment() {

    private val viewBinding by viewBindingDialogFragment(DialogTakePictureFragmentBinding::inflate)

    var listener: TakePictureListener? = null

    /**
     * Renamed for Java callers so that it does not clash with the setListener setter generated for
     * the public listener property.
     */
    @JvmName("assignListener")
    fun setListener(listener: TakePictureListener?) {
        this.listener = listener
    }
    /**
     * Fixed at false, so the third button is always set to GONE.
     */
    val isButtonVisible: Boolean = false

    companion object {
        @JvmField
        val TAG: String = TakePictureDialogFragment::class.java.simpleName
    }

    interface TakePictureListener {
        fun onFirstAction() {}
        /**
         * This is the only callback an implementer must override; the other two default to doing
         * nothing.
         */
        fun onSecondAction()
        fun onThirdAction() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            // With the flag FULLSCREEN and the mask FULLSCREEN or LAYOUT_IN_SCREEN, FULLSCREEN is
            // set and LAYOUT_IN_SCREEN is cleared.
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // A back press or an outside touch closes the dialog without calling any listener method.
        isCancelable = true
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            firstActionButton.setOnClickListener {
                listener?.onFirstAction()
                dismiss()
            }
            secondActionButton.setOnClickListener {
                listener?.onSecondAction()
                dismiss()
            }
            thirdActionButton.setOnClickListener {
                listener?.onThirdAction()
                dismiss()
            }
            thirdActionButton.visibility = if (isButtonVisible) View.VISIBLE else View.GONE
        }
    }
}
