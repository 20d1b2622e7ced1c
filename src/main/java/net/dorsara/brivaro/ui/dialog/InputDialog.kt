/*
 * Bottom sheet with a single text field and a send button. The host registers the send handler
 * before the sheet builds its view, and can read the typed text with getInputText while the view
 * exists. After each edit, a watcher enables the send button when the field is non-empty and
 * disables it otherwise.
 */
package net.dorsara.brivaro.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.InputDialogBinding

class InputDialog : BottomSheetDialogFragment() {
    /**
     * lateinit: onCreateView hands it to the send button, so it must be set before the view is
     * created, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnClickSend: (View) -> Unit
    fun getInputText() = view?.findViewById<EditText>(R.id.idEdtInput)?.text.toString()
    fun setOnClickSend(fn: (View) -> Unit) {
        mOnClickSend = fn
    }
    fun setOnSendClickListener(fn: (View) -> Unit) = setOnClickSend(fn)

    companion object {
        // Inside the companion, javaClass is the companion's own class, so the tag is that class's
        // name.
        private val dialogTag = javaClass.name
        fun getDialogTag() = dialogTag
        val TAG get() = dialogTag
    }

    private class InputTextWatcher(
        private val binding: InputDialogBinding
    ) : TextWatcher {
        override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) = Unit

        override fun onTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) {
            // TextUtils.isEmpty treats both null and zero-length text as empty, which disables
            // send.
            binding.send.isEnabled = !TextUtils.isEmpty(p0)
        }

        override fun afterTextChanged(p0: Editable?) = Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = InputDialogBinding.inflate(inflater, container, false)
        binding.send.setOnClickListener(mOnClickSend)
        binding.idEdtInput.addTextChangedListener(InputTextWatcher(binding))
        binding.root.requestFocus()
        // ADJUST_RESIZE resizes the window when the soft keyboard opens, keeping the input in
        // view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }
}
