/*
 * Zero-argument action that does nothing, used for the retry callback.
 */
package unnamed

internal object NoOpAction : Function0<Unit> {
  override fun invoke() = Unit
}
