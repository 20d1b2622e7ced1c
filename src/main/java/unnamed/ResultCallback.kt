package unnamed

/** Internal result callback interface. */
internal interface ResultCallback {

  /**
   * url may be null on success, as may ex on error.
   */
  fun onSuccess(url: String?)

  fun onCancel()

  fun onError(ex: Exception?)
}
