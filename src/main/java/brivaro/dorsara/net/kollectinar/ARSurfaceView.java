/*
 * A GLSurfaceView that acts as its own Renderer and passes the GL callbacks on to an ARRenderer,
 * drawing only on request: on each camera frame reported through onFrameAvailable, and for a
 * snapshot. Item bitmaps are loaded through ImageLoader and handed to the renderer with
 * queueEvent, so they reach it on the GL thread. Each setJewelry call ends in one report to the
 * load listener: success once every image it needs has arrived, failure as soon as one is missing
 * or fails to load.
 */
package brivaro.dorsara.net.kollectinar;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL view of the try-on: the front camera with the selected jewelry over the face, drawn by
 * ARRenderer on the GL thread. setJewelry loads the item's images through Fresco and reports to the
 * JewelryLoadListener; requestSnapshot hands the next frame to the SnapshotListener.
 */
public class ARSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, ARRenderer.FrameListener {

    public enum JewelryType {
        Earring, Necklace
    }

    public interface JewelryLoadListener {
        void onLoadSucceeded();

        void onLoadFailed();
    }

    public interface SnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private ARRenderer renderer;
    private JewelryLoadListener loadListener;
    private SnapshotListener snapshotListener;
    /**
     * volatile because requestSnapshot sets it on the caller's thread and onDrawFrame clears it on
     * the GL thread.
     */
    private volatile boolean snapshotRequested;
    /**
     * The last size from onSurfaceChanged; readPixels reads this many pixels.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public ARSurfaceView(Context context) {
        this(context, null);
    }

    public ARSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requests an OpenGL ES 2 context and asks to keep it across pauses where the device
        // allows, so textures need not be rebuilt.
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        renderer = ARRenderer.create(context);
        renderer.setFrameListener(this);
        setRenderer(this);
        // setRenderMode must come after setRenderer, which creates the GL thread. In this mode a
        // frame is drawn only after requestRender.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setLoadJewelryListener(JewelryLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSnapshotListener(SnapshotListener listener) {
        this.snapshotListener = listener;
    }

    public void requestSnapshot() {
        snapshotRequested = true;
        requestRender();
    }

    /** Loads the item's front image (and, for earrings, its back image as the overlay). */
    public void setJewelry(final JewelryItem item) {
        // Prefers the texture image and falls back to the primary one; a necklace image goes to
        // setNecklace and any other type to setEarring.
        loadBitmap(item.textureImage != null ? item.textureImage : item.primaryImage, new BitmapTarget() {
            @Override
            public void onBitmap(final Bitmap bitmap) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (item.type == JewelryType.Necklace) {
                            renderer.setNecklace(bitmap);
                        } else {
                            renderer.setEarring(bitmap);
                        }
                    }
                });
                // For an earring with a back image, success is reported only after that second
                // image arrives; if it fails, failure is reported even though the front image is
                // already set.
                if (item.type == JewelryType.Earring && item.secondaryImage != null) {
                    loadBitmap(item.secondaryImage, new BitmapTarget() {
                        @Override
                        public void onBitmap(final Bitmap overlay) {
                            queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    renderer.setOverlay(overlay);
                                }
                            });
                            notifyLoaded(true);
                        }
                    });
                } else {
                    notifyLoaded(true);
                }
            }
        });
    }

    private interface BitmapTarget {
        void onBitmap(Bitmap bitmap);
    }

    private void loadBitmap(String url, final BitmapTarget target) {
        // A null or empty URL counts as a failed load.
        if (url == null || url.isEmpty()) {
            notifyLoaded(false);
            return;
        }
        ImageLoader.prefetchImage(getContext(), url, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    notifyLoaded(false);
                } else {
                    // The pipeline recycles its bitmap after this call, so a copy is kept.
                    target.onBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                notifyLoaded(false);
            }
        });
    }

    private void notifyLoaded(boolean success) {
        if (loadListener == null) return;
        if (success) loadListener.onLoadSucceeded();
        else loadListener.onLoadFailed();
    }

    @Override
    public void onResume() {
        super.onResume();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.start();
            }
        });
    }

    @Override
    public void onPause() {
        // pause and stop run on the calling thread before the GL thread is paused; onResume queues
        // start back onto the GL thread.
        renderer.pause();
        renderer.stop();
        super.onPause();
    }

    /** Releases the face detector; the view is not used again. */
    public void release() {
        renderer.release();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // start runs here as well as in onResume, so it also runs whenever the surface is first
        // created or recreated.
        renderer.start();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        renderer.draw();
        // The flag is cleared before the listener runs. A request made while no listener is set
        // stays pending until a frame is drawn with one.
        if (snapshotRequested && snapshotListener != null) {
            snapshotRequested = false;
            // The listener is called on the GL thread.
            snapshotListener.onSnapshot(readPixels());
        }
    }

    /** The frame just drawn, turned right side up. */
    private Bitmap readPixels() {
        // At least 1x1, so a snapshot taken before onSurfaceChanged does not ask
        // Bitmap.createBitmap for a zero size, which it rejects.
        int width = Math.max(surfaceWidth, 1);
        int height = Math.max(surfaceHeight, 1);
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        // The RGBA byte order matches ARGB_8888's in-memory layout, which is what
        // copyPixelsFromBuffer expects.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
        android.graphics.Matrix flip = new android.graphics.Matrix();
        // glReadPixels returns the bottom row first, so the bitmap is mirrored vertically into a
        // new one.
        flip.postScale(1, -1);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
    }

    @Override
    public void onFrameAvailable(android.graphics.SurfaceTexture surface) {
        // Each new camera frame triggers one redraw.
        requestRender();
    }
}
