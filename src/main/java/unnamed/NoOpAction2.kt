/*
 * Zero-argument action that does nothing, used for the finish callback.
 */
package unnamed

internal object NoOpAction2 : Function0<Unit> {
  override fun invoke() = Unit
}
