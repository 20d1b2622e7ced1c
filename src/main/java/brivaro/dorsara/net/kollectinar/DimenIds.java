/*
 * Holds one fixed integer constant, dimenId, for other code to reference.
 */
package brivaro.dorsara.net.kollectinar;

public final class DimenIds {
    public static final int dimenId = 2131165530;
}
