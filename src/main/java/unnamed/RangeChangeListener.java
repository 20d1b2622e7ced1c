/*
 * Callback receiving a new minimum and maximum price as whole numbers.
 */
package unnamed;

public interface RangeChangeListener {
    void onRangeChanged(int minPrice, int maxPrice);
}
