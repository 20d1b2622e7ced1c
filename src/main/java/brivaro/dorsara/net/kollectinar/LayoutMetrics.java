package brivaro.dorsara.net.kollectinar;

/**
 * The AR scene's camera and view volume, shared by the renderers: the eye position, the
 * orthographic extents (scaleX = left, endY = right, scaleY = top, rotation = bottom, in preview
 * pixels) and the near and far planes. The compute* methods give the depths (z) of the layers,
 * from the camera frame at the back to the jewelry in front of the face.
 */
public class LayoutMetrics {
    private static final LayoutMetrics INSTANCE = new LayoutMetrics();

    public float eyeX;
    public float eyeY;
    public float eyeZ = 5;
    public float scaleX;
    public float endY = 1;
    public float scaleY;
    public float rotation = 1;
    public float near = 1;
    public float far = 6;

    public static LayoutMetrics getInstance() {
        return INSTANCE;
    }

    public void setValues(float eyeX, float eyeY, float eyeZ, float left, float right, float top,
                          float bottom, float near, float far) {
        this.eyeX = eyeX;
        this.eyeY = eyeY;
        this.eyeZ = eyeZ;
        this.scaleX = left;
        this.endY = right;
        this.scaleY = top;
        this.rotation = bottom;
        this.near = near;
        this.far = far;
    }

    /** z at fraction t of the way from the near plane (0) to the far plane (1). */
    private float depth(float t) {
        return eyeZ - (near + t * (far - near));
    }

    /** The camera frame, at the back. */
    public float computeStart() {
        return depth(0.9f);
    }

    /** An ear turned away, behind the face. */
    public float computeEnd() {
        return depth(0.7f);
    }

    /** The face mesh. */
    public float computeCenter() {
        return depth(0.5f);
    }

    /** Jewelry in front of the face. */
    public float computeInset() {
        return depth(0.3f);
    }
}
