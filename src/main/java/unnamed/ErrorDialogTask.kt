package unnamed

/** What an error dialog's retry runs: the failed request again, under the request's tag. */
class ErrorDialogTask(val tag: String, val whatToDoOnError: () -> Unit)
