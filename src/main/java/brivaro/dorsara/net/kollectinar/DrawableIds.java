/*
 * Holds two fixed integer constants, drawableId and drawableAltId, for reference elsewhere.
 */
package brivaro.dorsara.net.kollectinar;

public final class DrawableIds {
    public static final int drawableId = 2131231238;
    public static final int drawableAltId = 2131231626;
}
