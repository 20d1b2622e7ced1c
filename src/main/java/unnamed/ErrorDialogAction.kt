package unnamed

/** The post tab's name for the retry dialog of a failed request. */
typealias ErrorDialogAction = ErrorDialog
