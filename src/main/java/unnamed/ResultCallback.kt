package unnamed

/** Internal result callback interface. */
interface ResultCallback {

  /**
   * ex may be null on error.
   */
  fun onSuccess(url: String)

  fun onCancel()

  fun onError(ex: Exception?)
}

/** The name the sign-in view model and handlers use for [ResultCallback]. */
typealias SignInListener = ResultCallback
