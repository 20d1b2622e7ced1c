package net.dorsara.brivaro.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** [UiUtils.createConfirmDialog] called on a context. */
fun Context.createConfirmDialog(title: String, message: String, positiveText: String, callback: Runnable): AlertDialog =
    UiUtils.createConfirmDialog(this, title, message, positiveText, callback)

/** [UiUtils.createNumberPickerDoneDialog] called on a context. */
fun Context.createNumberPickerDoneDialog(
    maxValue: Int,
    minValue: Int,
    initialValue: Int,
    displayedValues: Array<String>?,
    listener: UiUtils.ValueSelectedListener
): AlertDialog = UiUtils.createNumberPickerDoneDialog(this, maxValue, minValue, initialValue, displayedValues, listener)
