package net.dorsara.brivaro.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The progress of a long step (such as the gold-box order) that several screens show: whether it
 * is shown, whether it is complete, whether its amount is unknown, and how far along it is (0..1).
 */
class ProgressController private constructor() {

    data class Progress(val visible: Boolean, val complete: Boolean, val indeterminate: Boolean, val amount: Float)

    private val progress = MutableLiveData<Progress>()

    fun progress(): LiveData<Progress> = progress

    fun update(visible: Boolean, complete: Boolean, indeterminate: Boolean, amount: Float) {
        progress.value = Progress(visible, complete, indeterminate, amount)
    }

    companion object {
        private val controller = ProgressController()

        @JvmStatic
        fun instance(): ProgressController = controller
    }
}
