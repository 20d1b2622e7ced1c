package net.dorsara.brivaro.ui.dialog

/** The post detail screen names the report-done sheet ReportSuccessDialog. */
typealias ReportSuccessDialog = ReportOkDialog
