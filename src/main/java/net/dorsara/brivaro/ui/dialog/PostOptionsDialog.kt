/*
 * Builds its rows from the flag stored in its arguments and hides the edit row when that flag is
 * false. Every row passes a fixed string to the optional handler and then dismisses, so the
 * handler is called at most once per sheet.
 */
package net.dorsara.brivaro.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.PostOptionsBinding

/**
 * Bottom sheet that reports the choice as "EDIT", "DELETE" or "CANCEL" and then dismisses. The
 * edit flag is kept in the arguments; a sheet that the fragment manager recreates has no handler.
 */
class PostOptionsDialog() : BottomSheetDialogFragment() {

    /**
     * Putting the flag into arguments lets it survive recreation, which goes through the
     * no-argument constructor.
     */
    constructor(showEditOption: Boolean) : this() {
        arguments = bundleOf(EXTRA_SHOW_EDIT_OPTION to showEditOption)
    }

    /**
     * requireArguments throws when there are no arguments, as happens when the no-argument
     * constructor is used directly; a missing key reads as false.
     */
    private val showEditOption get() = requireArguments().getBoolean(EXTRA_SHOW_EDIT_OPTION)

    /**
     * Null until set; without a handler, the rows still dismiss the sheet.
     */
    private var onProcPostResult: ((option: String) -> Unit)? = null
    fun setOnProcPostResult(onProcPostResult: (option: String) -> Unit) {
        this.onProcPostResult = onProcPostResult
    }
    fun setOnOptionSelectedListener(listener: (option: String) -> Unit) = setOnProcPostResult(listener)

    companion object {
        private val dialogTag = javaClass.name
        fun getDialogTag() = dialogTag
        val TAG get() = dialogTag
        private const val EXTRA_SHOW_EDIT_OPTION = "EXTRA_SHOW_EDIT_OPTION"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = PostOptionsBinding.inflate(inflater, container, false)
        // Only ever hidden here; when the flag is true, the row keeps the visibility given in the
        // layout.
        if (!showEditOption) binding.editOption.isGone = true
        binding.editOption.setOnClickListener {
            onProcPostResult?.invoke("EDIT")
            dismiss()
        }
        binding.deleteOption.setOnClickListener {
            onProcPostResult?.invoke("DELETE")
            dismiss()
        }
        binding.cancelOption.setOnClickListener {
            onProcPostResult?.invoke("CANCEL")
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.apply {
            this.setBackgroundResource(R.drawable.bg_bottom_sheet)
        }
    }
}
