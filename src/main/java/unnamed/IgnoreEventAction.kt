/*
 * Success callback that takes a fetch result and ignores it.
 */
package unnamed

internal object IgnoreEventAction : Function1<ApiResult<FetchResult>, Unit> {
  override fun invoke(result: ApiResult<FetchResult>) = Unit
}
