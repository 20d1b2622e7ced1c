/*
 * Draws an augmented-reality jewelry preview: each frame it redraws the camera image, then, if a
 * face is tracked, a face mesh plus earring or necklace sprites placed from face landmarks.
 * start() opens the camera through the subclass hooks, builds an orthographic view that matches
 * the rotated preview size and creates the renderers, and only then starts the face tracker and
 * the preview. The tracker calls onFaceUpdate, which copies landmarks, scale and anchors under a
 * lock; draw() reads the same state under that lock, so the two can run on different threads. The
 * set methods choose the jewelry type and bitmaps, before or after start().
 */
package brivaro.dorsara.net.kollectinar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.List;

import brivaro.dorsara.net.kollectinar.ARSurfaceView.JewelryType;
import brivaro.dorsara.net.kollectinar.FaceTracker.FacePoint;

public abstract class ARRenderer implements SurfaceTexture.OnFrameAvailableListener, FaceTracker.FaceListener {

    /**
     * Scratch matrices: model and frame are rebuilt on every draw call, while view and projection
     * are set once in start().
     */
    private float[] modelMatrix = new float[16];
    private float[] frameMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] projectionMatrix = new float[16];

    private FaceTracker faceTracker;

    /**
     * Each landmark takes three floats (x, y and a z of 0) in landmarks.
     */
    private int pointStride = 3;
    /**
     * Three reusable slots, re-sorted on every earring frame to decide draw order.
     */
    private Layer[] layers;
    protected SurfaceRenderer surfaceRenderer;

    protected JewelryRenderer earringRenderer;
    protected JewelryRenderer overlayRenderer;
    protected JewelryRenderer necklaceRenderer;
    protected Context context;
    protected int rotation;

    /**
     * Guards hasFace, landmarks, vertexBuffer, scale and the anchor points between onFaceUpdate
     * and draw.
     */
    private Object lock;
    private boolean hasFace;
    private float[] landmarks;
    private float scale;
    private float offsetX;
    private float offsetY;

    private FacePoint earringLeft;
    private FacePoint earringRight;
    private FacePoint necklaceAnchor;

    private short[] indices;
    private ShortBuffer indexBuffer;
    private FloatBuffer vertexBuffer;

    private FrameListener frameListener;
    private JewelryType type;

    private Bitmap earringBitmap;
    private Bitmap overlayBitmap;
    private Bitmap necklaceBitmap;

    public interface FrameListener {
        void onFrameAvailable(SurfaceTexture surface);
    }

    public ARRenderer(Context context) {
        this.context = context;
        GlUtil.setContext(context);

        layers = new Layer[]{new Layer(), new Layer(), new Layer()};
        faceTracker = FaceTracker.create(context, this);
        lock = new Object();
        hasFace = false;

        // Room for 37 points, the size of FaceState's point list, so 111 floats.
        landmarks = new float[pointStride * 37];
        earringLeft = new FacePoint();
        earringRight = new FacePoint();
        necklaceAnchor = new FacePoint();
        short width = (short) (landmarks.length / pointStride);
        // 37 points give 35 fan triangles and so 105 indices; triangle i uses (0, i+1, i+2), from
        // (0,1,2) up to (0,35,36).
        indices = new short[(width - 2) * 3];
        // triangle fan around the first landmark
        short next = 1;
        for (short i = 0; i < width - 2; i++) {
            indices[i * 3] = 0;
            indices[i * 3 + 1] = next;
            next++;
            indices[i * 3 + 2] = next;
        }
        // The indices stay fixed, so their buffer is built once; only the vertices are rebuilt on
        // each update.
        indexBuffer = BufferUtil.createShortBuffer(indices);
    }

    /**
     * Always returns the camera-backed implementation.
     */
    public static ARRenderer create(Context context) {
        return new CameraRenderer(context);
    }

    /**
     * Pairs a point with what to draw there; the point's scale field is the sort key, so layers
     * with smaller scale are drawn first and later layers cover them.
     */
    private class Layer implements Comparable<Layer> {
        FacePoint point;
        Object target;

        @Override
        public int compareTo(Layer other) {
            return point.scale > other.point.scale ? 1 : -1;
        }

        void set(FacePoint p, Object t) {
            point = p;
            target = t;
        }
    }

    /**
     * Builds model = translate(offset) * translate(point) * scale(scale, scale, 0), which places
     * the sprite at the anchor, sizes it by the face-derived scale and flattens it in z.
     */
    private void drawLayer(FacePoint point, JewelryRenderer l) {
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, offsetX, offsetY, 0);
        Matrix.translateM(modelMatrix, 0, point.x, point.y, 0);
        Matrix.scaleM(modelMatrix, 0, scale, scale, 0);
        l.drawFrame(projectionMatrix, viewMatrix, modelMatrix);
    }

    /**
     * Writes one landmark as x, y, 0 starting at index i, which should be a multiple of
     * pointStride.
     */
    private void putPoint(FacePoint point, float[] array, int i) {
        array[i] = point.x;
        array[i + 1] = point.y;
        array[i + 2] = 0;
    }

    @Override
    public void onFaceUpdate(final FaceTracker.FaceState state) {

        synchronized (lock) {
            // A null state means no face; the old landmarks are kept, but draw() skips them while
            // hasFace is false.
            if (state == null) {
                hasFace = false;
                return;
            }

            hasFace = true;
            List<FacePoint> points = state.getPoints();
            for (int i = 0; i < points.size(); i++) {
                final FacePoint p = points.get(i);
                int ptr = pointStride * i;
                putPoint(p, landmarks, ptr);
            }

            // Rebuilt from the whole landmarks array on every update.
            vertexBuffer = BufferUtil.createFloatBuffer(landmarks);
            // Only the scale and anchors for the current jewelry type are recomputed; drawLayer
            // uses the same scale for every sprite.
            if (type == JewelryType.Earring) {
                scale = state.getEarringScale();
                state.computeEarringAnchors(earringLeft, earringRight);
            } else if (type == JewelryType.Necklace) {
                scale = state.getNecklaceScale();
                state.computeNecklaceAnchor(necklaceAnchor);
            }
        }
    }

    public void stop() {
        // The listener is cleared first, so detections that finish during shutdown are no longer
        // delivered here.
        faceTracker.setListener(null);
        faceTracker.stop();
    }

    public void draw() {
        if (surfaceRenderer == null) return;
        // Latches the newest camera image into the texture before it is drawn.
        surfaceRenderer.updateTexImage();

        Matrix.setIdentityM(frameMatrix, 0);
        // The camera frame is drawn at the depth that LayoutMetrics gives as its start.
        Matrix.translateM(frameMatrix, 0, 0, 0, LayoutMetrics.getInstance().computeStart());
        surfaceRenderer.drawFrame(projectionMatrix, viewMatrix, frameMatrix);

        synchronized (lock) {
            // With no face, only the camera image is drawn.
            if (!hasFace) return;

            float center = LayoutMetrics.getInstance().computeCenter();
            if (this.type == JewelryType.Earring) {
                Matrix.setIdentityM(frameMatrix, 0);
                Matrix.translateM(frameMatrix, 0, 0, 0, 0);
                // A throwaway point whose only job is to put the face mesh into the sort, with
                // center as its key.
                FacePoint cam = new FacePoint();
                cam.scale = center;
                layers[0].set(cam, surfaceRenderer);
                layers[1].set(earringLeft, earringRenderer);
                // The right earring uses the overlay renderer, so the bitmap from setOverlay
                // appears on that side.
                layers[2].set(earringRight, overlayRenderer);
                // Sorted ascending by scale: a jewelry point whose key is below center is drawn
                // before the mesh, and one above it is drawn after.
                Arrays.sort(layers);
                for (int i = 0; i < layers.length; i++) {
                    Layer l = layers[i];
                    if (l.target instanceof JewelryRenderer) {
                        drawLayer(l.point, (JewelryRenderer) l.target);
                    } else {
                        // The non-jewelry slot draws the landmark mesh through surfaceRenderer at
                        // depth 0.
                        surfaceRenderer.draw(vertexBuffer, indexBuffer, projectionMatrix, viewMatrix, frameMatrix);
                    }
                }
            } else if (type == JewelryType.Necklace) {
                Matrix.setIdentityM(frameMatrix, 0);
                // In necklace mode the mesh sits at depth center, and the necklace is always drawn
                // after it.
                Matrix.translateM(frameMatrix, 0, 0, 0, center);
                surfaceRenderer.draw(vertexBuffer, indexBuffer, projectionMatrix, viewMatrix, frameMatrix);
                drawLayer(necklaceAnchor, necklaceRenderer);
            }
        }
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * rotate swaps the preview sides: a 1920x1080 preview gives {1080, 1920} with rotate and
     * {1920, 1080} without it. The values only mean something once the subclass has chosen a
     * camera size.
     */
    public void fillSize(boolean rotate, float[] vector) {
        if (rotate) {
            vector[0] = getHeight();
            vector[1] = getWidth();
        } else {
            vector[1] = getHeight();
            vector[0] = getWidth();
        }
    }

    public void pause() {
        faceTracker.pause();
    }

    public boolean start() {
        // Everything below depends on the size that openCamera picks, so the camera must be opened
        // first.
        if (!openCamera())
            return false;

        // The eye is at z 5, looks at the origin and has y up; with near 1 and far 6, the visible
        // world depths run from 4 down to -1.
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        
        float[] rotatedSize = {1.0f, 1.0f};
        fillSize(true, rotatedSize);
        // Top is 0 and bottom is the rotated height, so y grows downward as in image pixels and
        // one unit equals one preview pixel.
        Matrix.orthoM(projectionMatrix, 0, 0f, rotatedSize[0], rotatedSize[1], 0, 1, 6);
        LayoutMetrics.getInstance().setValues(0, 0, 5, 0, rotatedSize[0], 0, rotatedSize[1], 1, 6);
        surfaceRenderer = new SurfaceRenderer(rotatedSize[0], rotatedSize[1]);
        // Each new camera image reaches frameListener through onFrameAvailable.
        surfaceRenderer.getSurfaceTexture().setOnFrameAvailableListener(this);

        earringRenderer = new JewelryRenderer(JewelryType.Earring);
        // A bitmap set before start() is applied here, once the renderer exists.
        if (earringRenderer != null && earringBitmap != null) {
            earringRenderer.updateBitmap(earringBitmap);
        }

        overlayRenderer = new JewelryRenderer(JewelryType.Earring);
        if (overlayRenderer != null && overlayBitmap != null) {
            overlayRenderer.updateBitmap(overlayBitmap);
        }

        necklaceRenderer = new JewelryRenderer(JewelryType.Necklace);
        if (necklaceRenderer != null && necklaceBitmap != null) {
            necklaceRenderer.updateBitmap(necklaceBitmap);
        }

        // configure reads the preview size and rotation, so it has to follow openCamera; the
        // listener is attached before the worker thread starts.
        faceTracker.configure();
        faceTracker.setListener(this);
        faceTracker.start();

        // The result of start() is the result of starting the preview.
        return startPreview();
    }

    public void release() {
        faceTracker.release();
    }

    /**
     * The subclass calls this for each raw camera frame; the tracker keeps only the latest one.
     */
    protected void submitFrame(byte[] bytes) {
        faceTracker.setFrame(bytes);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surface) {
        if (frameListener != null)
            frameListener.onFrameAvailable(surface);
    }

    protected abstract boolean openCamera();

    protected abstract boolean startPreview();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract float getAspectRatio();

    public void setEarring(Bitmap bitmap) {
        // Each setter resets the sprite offset and switches the type. The renderer is updated
        // right away only if start() has already created it; otherwise start() applies the stored
        // bitmap.
        offsetX = offsetY = 0;
        this.type = JewelryType.Earring;
        this.earringBitmap = bitmap;
        if (earringRenderer != null && bitmap != null) {
            earringRenderer.updateBitmap(bitmap);
        }
    }

    public void setNecklace(Bitmap bitmap) {
        offsetX= offsetY = 0;
        this.type = JewelryType.Necklace;
        this.necklaceBitmap = bitmap;
        if (necklaceRenderer != null && bitmap != null) {
            necklaceRenderer.updateBitmap(bitmap);
        }
    }

    public void setFrameListener(FrameListener l) {
        this.frameListener = l;
    }

    public void setOverlay(Bitmap overlay) {
        offsetX = offsetY = 0;
        // The overlay shares the earring type because it is drawn at the right earring anchor.
        this.type = JewelryType.Earring;
        this.overlayBitmap = overlay;
        if (overlayRenderer != null && overlay != null) {
            overlayRenderer.updateBitmap(overlay);
        }
    }
}
