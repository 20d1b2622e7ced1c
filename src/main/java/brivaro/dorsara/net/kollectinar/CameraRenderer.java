/*
 * Supplies ARRenderer with a front camera through the legacy Camera API. openCamera takes the
 * first front camera that opens. It picks the preview size closest to 1920x1440, preferring sizes
 * that have a picture size of the same aspect ratio, sets NV21 output and works out the rotations.
 * startPreview sends each preview image to the renderer's texture and passes the raw bytes,
 * through one reused buffer, to the face tracker. stop stops the tracker first and then releases
 * the camera.
 */
package brivaro.dorsara.net.kollectinar;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.util.Log;

public class CameraRenderer extends ARRenderer implements Camera.PreviewCallback {

    public CameraRenderer(Context context) {

        super(context);
        // previewBuffer is static, so each new instance clears it; startPreview allocates it
        // again.
        previewBuffer = null;
    }

    private static byte[] previewBuffer = null;
    private Camera camera = null;
    private SizePair selectedSize;
    /**
     * Requested preview size; the closest supported size is used instead.
     */
    private final int targetWidth = 1920;
    private final int targetHeight = 1440;

    /**
     * A preview size with an optional picture size of the same ratio; a null picture means no
     * picture size gets set.
     */
    private static class SizePair {
        private final Camera.Size preview;
        private Camera.Size picture;

        SizePair(Camera.Size preview, @Nullable Camera.Size picture) {
            this.preview = preview;
            if (picture != null) {
                this.picture = picture;
            }
        }

        Camera.Size getPreview() {
            return preview;
        }

    }

    /**
     * Example: a 1280x720 preview (ratio 1.778) is paired with the first picture size within 0.01
     * of that ratio, such as 1920x1080; previews with no match are dropped unless none match at
     * all.
     */
    private static List<SizePair> getCandidateSizes(Camera camera) {

        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

        List<SizePair> validPreviewSizes = new ArrayList<>();
        for (Camera.Size previewSize : previewSizes) {
            float previewAspectRatio = (float)previewSize.width / previewSize.height;

            // Take the first picture size with the same aspect ratio.
            for (Camera.Size pictureSize : pictureSizes) {
                float pictureAspectRatio = (float)pictureSize.width / pictureSize.height;
                if (Math.abs(previewAspectRatio - pictureAspectRatio) < 0.01f) {
                    validPreviewSizes.add(new SizePair(previewSize, pictureSize));
                    break;
                }
            }
        }

        // If no picture size matches the aspect ratio of any preview size, allow all
        // of the preview sizes.
        if (validPreviewSizes.size() == 0) {
            Log.w("CameraRenderer", "No preview sizes have a corresponding same-aspect-ratio picture size");
            for (Camera.Size previewSize : previewSizes) {
                // The null picture size will let us know that we shouldn't set a picture size.
                validPreviewSizes.add(new SizePair(previewSize, null));
            }
        }

        return validPreviewSizes;
    }

    /**
     * Scores each size by the sum of its width and height differences. For the 1920x1440 target,
     * 1920x1080 scores 360, 1600x1200 scores 560 and 1440x1080 scores 840, so 1920x1080 wins. On a
     * tie the earlier candidate stays, because only a strictly smaller score replaces it. Returns
     * null when there are no candidates.
     */
    private static SizePair chooseSize(Camera camera, int displayWidth, int displayHeight) {
        // Picks the preview size closest in width and height to the requested size.
        SizePair selectedPair = null;
        int minDiff = Integer.MAX_VALUE;
        for (SizePair sizePair : getCandidateSizes(camera)) {
            Camera.Size size = sizePair.getPreview();
            int diff = Math.abs(size.width - displayWidth) + Math.abs(size.height - displayHeight);
            if (diff < minDiff) {
                selectedPair = sizePair;
                minDiff = diff;
            }
        }

        return selectedPair;
    }

    private void configureOrientation(Camera.Parameters cameraParameters, Camera.CameraInfo cameraInfo) {
        // degrees is the display rotation in degrees, as converted by BufferUtil.
        int degrees = BufferUtil.rotationDegrees(((Activity) context).getWindowManager().getDefaultDisplay().getRotation());

        int drawingRotationDegrees;
        int previewRotationDegrees;

        // Front facing
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: sensor orientation 270 and display 0 give drawing 270 and
            // preview 90; the preview value undoes the front camera's mirroring.
            drawingRotationDegrees = (cameraInfo.orientation + degrees) % 360;
            previewRotationDegrees = (360 - drawingRotationDegrees) % 360;
        } else { // Back-facing
            // Back camera example: orientation 90 with display 90 gives 0 for both.
            drawingRotationDegrees = (cameraInfo.orientation - degrees + 360) % 360;
            previewRotationDegrees = drawingRotationDegrees;
        }
        // Stored as quarter turns from 0 to 3; FaceTracker.configure turns this back into degrees
        // through BufferUtil.
        this.rotation = drawingRotationDegrees / 90;

        camera.setDisplayOrientation(previewRotationDegrees);
        // setRotation applies to captured pictures, while the display orientation set above
        // applies to the on-screen preview.
        cameraParameters.setRotation(drawingRotationDegrees);
    }

    @Override
    public void stop() {
        // The tracker thread stops first; then the camera stops, loses its buffer callback and is
        // released. Returns early when no camera is open.
        super.stop();
        if (camera == null) return;
        camera.stopPreview();
        camera.setPreviewCallbackWithBuffer(null);
        camera.release();
        camera = null;
    }

    @Override
    public float getAspectRatio() {
        // Returns 0 when no size has been chosen or a side is not positive, which avoids dividing
        // by zero.
        if (selectedSize == null || selectedSize.preview.width <= 0 || selectedSize.preview.height <= 0)
            return 0;
        return (float) selectedSize.preview.width / selectedSize.preview.height;
    }

    @Override
    public int getHeight() {
        // Requires openCamera to have set selectedSize.
        return selectedSize.preview.height;
    }

    @Override
    public int getWidth() {
        return selectedSize.preview.width;
    }

    @Override
    protected boolean openCamera() {
        // Releases any camera and tracker thread left from an earlier start before opening a
        // camera again.
        stop();
        Camera.CameraInfo tempCameraInfo = new Camera.CameraInfo();
        int numOfCameras = Camera.getNumberOfCameras();

        // Takes the first front camera that opens; if opening one fails, the loop moves on to the
        // next front camera. The break leaves tempCameraInfo describing the opened camera, which
        // configureOrientation needs.
        for (int i = 0; i < numOfCameras; i++) {
            Camera.getCameraInfo(i, tempCameraInfo);
            if (tempCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                    break;
                } catch (RuntimeException e) {

                }
            }
        }

        // No front camera could be opened.
        if (camera == null) return false;
        Camera.Parameters cameraParameters = camera.getParameters();
        selectedSize = chooseSize(camera, targetWidth, targetHeight);
        if (selectedSize.picture != null) {
            cameraParameters.setPictureSize(selectedSize.picture.width, selectedSize.picture.height);
        }
        cameraParameters.setPreviewSize(selectedSize.preview.width, selectedSize.preview.height);
        // NV21 is also the format that FaceTracker hands to the detector.
        cameraParameters.setPreviewFormat(ImageFormat.NV21);
        configureOrientation(cameraParameters, tempCameraInfo);
        // The parameter changes above take effect only here.
        camera.setParameters(cameraParameters);
        return true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The tracker keeps a reference to data. Handing the same buffer back lets the camera fill
        // it with the next frame; with buffered callbacks, no frame is delivered unless a buffer
        // is queued.
        submitFrame(data);
        cam.addCallbackBuffer(previewBuffer);
    }

    @Override
    protected boolean startPreview() {
        Camera.Parameters parameters = camera.getParameters();
        int format = parameters.getPreviewFormat();

        // NV21 uses 12 bits per pixel, so a 1920x1080 preview needs 1920*1080*12/8 = 3110400
        // bytes; the long cast keeps the product from overflowing an int.
        int bufferSize = (int) Math.ceil((long) selectedSize.preview.height * selectedSize.preview.width *
                ImageFormat.getBitsPerPixel(format) / 8.0);
        previewBuffer = new byte[bufferSize + 1];
        camera.addCallbackBuffer(previewBuffer);
        camera.setPreviewCallbackWithBuffer(this);

        try {
            // Preview images go to the renderer's texture, whose frame callback was set in
            // start().
            camera.setPreviewTexture(surfaceRenderer.getSurfaceTexture());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        camera.startPreview();
        return true;
    }
}
