/*
 * Sets the retry, success and finish callbacks to handlers that do nothing, so these events are
 * ignored.
 */
package unnamed

internal object ListenerConfigurator : (BaseRequest.Callbacks<FetchResult>) -> Unit {
  override fun invoke(callbacks: BaseRequest.Callbacks<FetchResult>) {
    callbacks.setOnRetry(NoOpAction)
    callbacks.setOnSuccess(IgnoreEventAction)
    callbacks.setOnFinish(NoOpAction2)
  }
}
