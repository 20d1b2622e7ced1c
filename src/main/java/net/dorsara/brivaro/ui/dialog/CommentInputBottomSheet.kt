package net.dorsara.brivaro.ui.dialog

/** The post detail screen names the comment input sheet CommentInputBottomSheet. */
typealias CommentInputBottomSheet = InputDialog
