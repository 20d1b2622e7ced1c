/*
 * Holds three fixed integer layout constants: layoutMain, layoutItem and layoutDetail.
 */
package brivaro.dorsara.net.kollectinar;

public final class LayoutIds {
    public static final int layoutMain = 2131558471;
    public static final int layoutItem = 2131558733;
    public static final int layoutDetail = 2131558734;
}
