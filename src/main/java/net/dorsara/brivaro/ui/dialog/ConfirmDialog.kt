package net.dorsara.brivaro.ui.dialog

/** The post detail screen names the confirm sheet ConfirmDialog. */
typealias ConfirmDialog = ConfirmBottomSheetDialog
