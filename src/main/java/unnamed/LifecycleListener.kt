/*
 * Declares two parameterless callbacks, onStart2 and onStop2, that return nothing.
 */
package unnamed

public interface LifecycleListener {

  public fun onStart2()

  public fun onStop2()
}
