/*
 * Implements CompatAdapter with no behavior; the constructor ignores its host argument.
 */
package unnamed;

final class DefaultAdapter implements CompatAdapter {
  DefaultAdapter(CompatAdapterHost logger) {
  }
}
