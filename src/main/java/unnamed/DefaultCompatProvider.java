/*
 * Implements CompatProvider with no state and a public no-argument constructor.
 */
package unnamed;

final class DefaultCompatProvider implements CompatProvider {
    public DefaultCompatProvider() {
    }
}
