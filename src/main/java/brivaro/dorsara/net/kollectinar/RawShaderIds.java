/*
 * Raw resource ids of the surface and jewelry vertex and fragment shader sources, which the two
 * renderers read through GlUtil.readRawResource.
 */
package brivaro.dorsara.net.kollectinar;

public final class RawShaderIds {
    public static final int surfaceFragmentShaderRawId = 2131820544;
    public static final int surfaceVertexShaderRawId = 2131820545;
    public static final int jewelryFragmentShaderRawId = 2131820546;
    public static final int jewelryVertexShaderRawId = 2131820547;
}
