/*
 * Runs ML Kit face detection on camera frames in a background thread and turns the first face
 * found into 37 smoothed, horizontally mirrored points, plus anchors and scales for jewelry.
 * Frames arrive through setFrame, which keeps only the newest. The worker copies that frame,
 * submits it to the detector and waits for the detection to finish before taking another. Results
 * update one shared FaceState that is passed to the listener; the listener gets null instead when
 * no face is found or detection fails. configure must run after the renderer knows its preview
 * size, and before start.
 */
package brivaro.dorsara.net.kollectinar;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

class FaceTracker {

    /**
     * Shared by all instances; created on first construction and created again after closeDetector
     * sets it to null.
     */
    private static FaceDetector detector;
    private FaceListener listener;
    /**
     * Latest frame the worker has not yet taken; setFrame overwrites it, so frames in between are
     * dropped.
     */
    private byte[] pendingFrame;
    private int frameWidth;
    private int frameHeight;
    private int rotation;
    private int format = ImageFormat.NV21;
    private FaceState faceState;
    private boolean running;
    private ByteBuffer frameBuffer;
    private Thread thread;
    /**
     * The worker's own copy of a frame, wrapped by frameBuffer; reallocated only when the frame
     * length changes.
     */
    private byte[] frameCopy;
    /**
     * True while a detection is in flight; the worker waits until it clears.
     */
    private boolean detecting;
    private final Object lock;
    protected ARRenderer renderer;

    /**
     * Point 0 is the centre of the smoothed bounding box, and points 1 to 36 follow the face
     * contour points in order. Smoothing moves each value part of the way toward the new
     * detection, and mirroring flips x across the rotated frame width.
     */
    public class FaceState {
        private Rect bounds;
        private List<FacePoint> smoothedPoints;
        private List<FacePoint> mirroredPoints;
        /**
         * Fraction of each gap to close on the next update, from 0.3 to 1.0.
         */
        private float smoothing;


        public FaceState() {
            bounds = new Rect();
            smoothedPoints = new ArrayList<>();
            mirroredPoints = new ArrayList<>();
            for (int i = 0; i < 37; i++) {
                smoothedPoints.add(new FacePoint());
                mirroredPoints.add(new FacePoint());
            }
            reset();
        }

        /**
         * Vertical gap over horizontal gap between points 9 and 29, keeping the sign of the
         * vertical gap: 9 at (400,510) and 29 at (600,500) give 10/200 = 0.05. Returns 0 when the
         * points share x.
         */
        private float tilt() {
            List<FacePoint> points = this.getPoints();
            float dx = points.get(9).x - points.get(29).x;
            float dy = points.get(9).y - points.get(29).y;

            if (dx != 0){
                return dy / Math.abs(dx);
            }
            return 0;
        }

        /**
         * Ratio of the Manhattan distances from point 9 and from point 29 to point 19: 150 and 200
         * give 0.75. Returns 1 when either distance is 0.
         */
        private float symmetry() {
            List<FacePoint> points = this.getPoints();
            float dx1 = points.get(9).x - points.get(19).x;
            float dy1 = points.get(9).y - points.get(19).y;
            float dx2 = points.get(29).x - points.get(19).x;
            float dy2 = points.get(29).y - points.get(19).y;

            float v1 = Math.abs(dx1) + Math.abs(dy1);
            float v2 = Math.abs(dx2) + Math.abs(dy2);

            if (v1 > 0 && v2 > 0) return v1 / v2;
            else return 1;
        }

        /**
         * Horizontal gap from 9 to 19 over the gap from 29 to 9: 100 and 200 give 0.5. Returns 1
         * when either gap is 0.
         */
        private float ratio() {
            List<FacePoint> points = this.getPoints();
            float dx1 = points.get(9).x - points.get(19).x;
            float dx2 = points.get(29).x - points.get(9).x;

            dx1 = Math.abs(dx1);
            dx2 = Math.abs(dx2);

            if (dx1 > 0 && dx2 > 0) return dx1 / dx2;
            else return 1;
        }

        /**
         * With y1 the mean of points 1 and 36, y2 the mean of 9 and 29 and y3 point 19, returns
         * (y2-y1)/(y3-y2); y values of 100, 300 and 500 give 1.
         */
        private float pitch() {
            List<FacePoint> points = this.getPoints();
            float y1 = (points.get(1).y + points.get(36).y) / 2.0f;
            float y2 = (points.get(9).y + points.get(29).y) / 2.0f;
            float y3 = points.get(19).y;
            return (y2-y1)/(y3-y2);
        }

        /**
         * The distance between points 9 and 29, divided by 600 and then by 1.35: a distance of 810
         * gives 810/600/1.35 = 1.0.
         */
        private float measureScale() {
            List<FacePoint> points = this.getPoints();
            float dx = points.get(9).x - points.get(29).x;
            float dy = points.get(9).y - points.get(29).y;

            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            float defaultFaceSize = 600;
            return (distance / defaultFaceSize) / 1.35f;
        }

        /**
         * Uses the current smoothing factor for this frame and picks the factor for the next call
         * from how far the face moved.
         */
        public void update(Face face) {
            float rotatedWidth = 1;
            float rotatedHeight = 1;

            float[] size = {rotatedWidth, rotatedHeight};
            // size[0] receives the preview height, which is the frame width after rotation, and
            // serves as the mirror axis.
            renderer.fillSize(true, size);

            Rect faceRect = face.getBoundingBox();

            // move the bounds towards the detected rectangle
            bounds.top += (int) ((faceRect.top - bounds.top) * smoothing);
            // Example: with smoothing 0.5 and top at 100, a detected top of 120 gives 110; the int
            // cast truncates each step toward zero.
            bounds.bottom += (int) ((faceRect.bottom - bounds.bottom) * smoothing);
            bounds.left += (int) ((faceRect.left - bounds.left) * smoothing);
            bounds.right += (int) ((faceRect.right - bounds.right) * smoothing);

            smoothedPoints.get(0).x = (float) bounds.centerX();
            smoothedPoints.get(0).y = (float) bounds.centerY();

            // mirror
            mirroredPoints.get(0).x = size[0] - smoothedPoints.get(0).x;
            mirroredPoints.get(0).y = smoothedPoints.get(0).y;

            face.getHeadEulerAngleY();
            face.getHeadEulerAngleZ();
            // The i-th contour point updates slot i+1, so the 37 slots hold up to 36 contour
            // points.
            List<PointF> points = face.getContour(FaceContour.FACE).getPoints();
            PointF p = points.get(1);
            FacePoint nosePoint = smoothedPoints.get(2);

            // Manhattan distance between the new contour point 1 and its smoothed value from the
            // previous update (slot 2), measured before the loop moves it.
            float distance = Math.abs(p.x - nosePoint.x) + Math.abs(p.y - nosePoint.y);

            for (int i = 0; i < points.size(); i++) {
                PointF point = points.get(i);
                FacePoint smoothedPoint = smoothedPoints.get(i + 1);
                FacePoint mirroredPoint = mirroredPoints.get(i + 1);

                smoothedPoint.x += (point.x - (smoothedPoint.x)) * smoothing;
                smoothedPoint.y += (point.y - (smoothedPoint.y)) * smoothing;

                // Mirror example: with size[0] at 1080, x 300 becomes 780.
                mirroredPoint.x = size[0] - smoothedPoint.x;
                mirroredPoint.y = smoothedPoint.y;
            }

            // Faster movement means less smoothing next time. A 12-pixel jump sets 0.8, so the
            // next update closes 80% of each gap; above 15 the points snap straight to the
            // detection.
            if (distance > 15) {
                smoothing = 1.0f;
            } else if (distance > 10) {
                smoothing = 0.8f;
            } else if (distance > 5) {
                smoothing = 0.5f;
            } else {
                smoothing = 0.3f;
            }
        }

        /**
         * Zeroes the box and every point and sets smoothing to 1.0, so the first update after a
         * lost face jumps straight to the detection.
         */
        public void reset() {
            bounds.setEmpty();
            for (int i = 0; i < 37; i++) {
                smoothedPoints.get(i).x = 0.0f;
                smoothedPoints.get(i).y = 0.0f;
                smoothedPoints.get(i).scale = 0.0f;

                mirroredPoints.get(i).x = 0.0f;
                mirroredPoints.get(i).y = 0.0f;
                mirroredPoints.get(i).scale = 0.0f;
            }
            smoothing = 1.0f;
        }

        /**
         * Returns the live mirrored list, which the next update changes in place; ARRenderer
         * copies the values it needs.
         */
        public List<FacePoint> getPoints() {
            return mirroredPoints;
        }


        /**
         * Equal to measureScale; the necklace scale is larger.
         */
        public float getEarringScale() {
            return measureScale() / 1.0f;
        }

        /**
         * For size[1] of 1920 (the preview width): vw is 192, vpx 48 and vpy 28.8. Left starts at
         * point 11, moved 28.8 right and up; right starts at point 27, moved 28.8 left and up.
         * Then x shifts by (1-sym)*vw: sym 0.75 adds 48 to both, while sym 1.5 gives -96, with the
         * left shift held at -48. The scale fields get LayoutMetrics depth keys; outside 0.85 to
         * 1.15, one ear takes computeEnd instead of computeInset.
         */
        public void computeEarringAnchors(FacePoint left, FacePoint right) {
            List<FacePoint> points = this.getPoints();

            float rotatedWidth = 1;
            float rotatedHeight = 1;
            float[] size = {rotatedWidth, rotatedHeight};
            renderer.fillSize(true, size);

            float wt = 0.1f;
            float vw = size[1] * wt;
            float vpx = 0.25f * vw;
            float vpy = 0.15f * vw;

            left.x = points.get(11).x + vpy;
            left.y = points.get(11).y - vpy;

            right.x = points.get(27).x - vpy;
            right.y = points.get(27).y - vpy;

            float sym = symmetry();
            float corrSym = (1 - sym) * vw;
            if (sym <= 0.85f) {
                left.x += corrSym;
                left.scale = LayoutMetrics.getInstance().computeInset();
                right.x += Math.min(vpx, corrSym);
                right.scale = LayoutMetrics.getInstance().computeEnd();
            } else if (sym <= 1) {
                left.x += corrSym;
                left.scale = LayoutMetrics.getInstance().computeInset();
                right.x += corrSym;
                right.scale = LayoutMetrics.getInstance().computeInset();
            } else if (sym <= 1.15f) {
                left.x += corrSym;
                left.scale = LayoutMetrics.getInstance().computeInset();
                right.x += corrSym;
                right.scale = LayoutMetrics.getInstance().computeInset();
            } else {
                left.x += Math.max(-vpx, corrSym);
                left.scale = LayoutMetrics.getInstance().computeEnd();
                right.x += corrSym;
                right.scale = LayoutMetrics.getInstance().computeInset();
            }
        }

        /**
         * measureScale divided by 0.85, so 1.0 becomes about 1.18.
         */
        public float getNecklaceScale() {

            return measureScale() / 0.85f;
        }

        /**
         * Starts at the midpoint of points 10 and 28 in x and at point 19 in y. With size[1] of
         * 1920, vw is 240: a ratio of 0.5 adds nothing, and a tilt of 0.05 adds 12. y then moves
         * down by 1920/50 = 38.4 and by -(1-pitch)*192, so pitch 0.5 raises it by 96 and pitch 1
         * leaves it in place.
         */
        public void computeNecklaceAnchor(FacePoint out) {
            List<FacePoint> points = this.getPoints();

            float rotatedWidth = 1;
            float rotatedHeight = 1;
            float[] size = {rotatedWidth, rotatedHeight};
            renderer.fillSize(true, size);

            out.x = (points.get(10).x + points.get(28).x) / 2.0f;

            float wt = 0.125f;
            float vw = size[1] * wt;
            float px = (0.5f - ratio()) * vw;
            out.x += px;

            px = vw * tilt();
            out.x += px;

            out.y = points.get(19).y;
            out.y += size[1] / 50f;

            float pt = 0.1f;
            float vh = size[1] * pt;
            float py = -(1 - pitch()) * vh;
            out.y += py;
        }
    }

    /**
     * A mutable point; ARRenderer uses its scale field as the draw-order key when sorting earring
     * layers.
     */
    public static class FacePoint {
        public float x = 0f;
        public float y = 0f;
        public float scale = 0f;
    }

    public FaceTracker(ARRenderer renderer) {

        // The detector is static, so it is built only when no instance has made one yet or after
        // it was closed.
        if (detector == null) {
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                    .build();
            detector = FaceDetection.getClient(options);
        }

        this.renderer = renderer;
        this.lock = new Object();
        this.faceState = new FaceState();
        this.running = true;
        this.listener = null;
        this.pendingFrame = null;
        this.frameBuffer = null;
        this.frameCopy = null;
        this.frameBuffer = null;
    }

    public static FaceTracker create(Context context, ARRenderer renderer) {
        return new FaceTracker(renderer);
    }

    /**
     * notifyAll wakes the worker so it sees the new value.
     */
    private void setRunning(boolean running) {
        synchronized (lock) {
            this.running = running;
            lock.notifyAll();
        }
    }

    /**
     * Affects every instance, since the detector is shared; a worker that finds it null exits its
     * loop.
     */
    public void closeDetector() {
        if (detector != null) {
            try {
                detector.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            detector = null;
        }
    }

    /**
     * Replaces any frame not yet taken, so the worker always gets the newest one; the array is
     * only referenced here and copied later by the worker.
     */
    public void setFrame(byte[] bytes) {
        synchronized (lock) {
            pendingFrame = bytes;
            lock.notifyAll();
        }
    }

    /**
     * Reads the preview size and rotation from the renderer, so it must run after the camera has
     * been opened.
     */
    public void configure() {
        frameWidth = renderer.getWidth();
        frameHeight = renderer.getHeight();
        rotation = BufferUtil.rotationDegrees(renderer.getRotation());
    }

    public void setListener(FaceListener listener) {
        this.listener = listener;
    }

    public void start() {
        setRunning(true);
        thread = new Thread(new Runnable() {

            // Only the first face is used. With no faces, the listener gets null before the state
            // is reset, so the next face starts with full smoothing.
            private void handleFaces(List faces) {
                if (listener == null) return;
                if (faces.size() > 0) {
                    Face face = (Face) faces.get(0);
                    faceState.update(face);
                    listener.onFaceUpdate(faceState);
                } else {
                    listener.onFaceUpdate(null);
                    faceState.reset();
                }
            }

            // A failed detection is handled like a frame with no face.
            private void handleError(Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFaceUpdate(null);
                }
                faceState.reset();
            }
            @Override
            public void run() {
                while (true) {
                    synchronized (lock) {
                        // Sleeps while there is no new frame or a detection is still running, so
                        // at most one detection is in flight; stop() ends the wait by clearing
                        // running.
                        while (running && (pendingFrame == null || detecting)) {
                            try {
                                lock.wait();
                            } catch (InterruptedException e) {
                                Log.e("FaceTracker", "Face detect processing loop terminated.", e);
                                return;
                            }
                        }
                        if (!running) {
                            return;
                        }

                        // copy the latest frame so the camera can reuse its buffer
                        if (frameCopy == null || frameCopy.length != pendingFrame.length) {
                            frameCopy = new byte[pendingFrame.length];
                            frameBuffer = ByteBuffer.wrap(frameCopy);
                        }

                        System.arraycopy(pendingFrame, 0, frameCopy, 0, pendingFrame.length);
                        // Clearing the slot lets the next camera frame take its place.
                        pendingFrame = null;
                    }

                    // Built outside the lock from the worker's copy, which setFrame never touches.
                    InputImage frameQue = InputImage.fromByteBuffer(frameBuffer, frameWidth, frameHeight, rotation, format);

                    FaceDetector current = detector;
                    // A detector closed by closeDetector ends the loop.
                    if (current == null) return;
                    synchronized (lock) {
                        // Set before process, so the wait above holds until the completion
                        // listener clears it.
                        detecting = true;
                    }
                    current
                            .process(frameQue)
                            .addOnSuccessListener(ll -> handleFaces(ll) )
                            .addOnFailureListener(e -> handleError(e))
                            .addOnCompleteListener(t -> {
                                synchronized (lock) {
                                    detecting = false;
                                    lock.notifyAll();
                                }
                            });
                }
            }
        });
        thread.start();
    }

    public void stop() {
        // Wakes the worker so its loop returns, then waits for the thread to end; a detection
        // already submitted can still complete after this.
        setRunning(false);

        if (thread == null) return;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Log.d("FaceTracker", "Face detect processing thread interrupted on stop.");
        }
        Log.d("FaceTracker", "Face detect processing stop ok");
    }

    public void pause() {

    }

    /**
     * Closes the shared detector.
     */
    public void release() {
        closeDetector();
    }

    /**
     * Receives the shared FaceState after each detected face, or null when no face is found or
     * detection fails.
     */
    public interface FaceListener {
        void onFaceUpdate(FaceState state);
    }
}
