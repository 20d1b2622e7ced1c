/*
 * Holds a single resource ID constant that is inlined wherever it is referenced.
 */
package unnamed;

public final class IconResIds {
    public static final int ICON_RES_ID = 0x7f080134;
}
