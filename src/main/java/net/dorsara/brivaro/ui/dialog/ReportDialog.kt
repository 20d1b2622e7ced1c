package net.dorsara.brivaro.ui.dialog

/** The post detail screen names the report entry sheet ReportDialog. */
typealias ReportDialog = ReportBottomSheetDialog
