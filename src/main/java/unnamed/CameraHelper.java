/*
 * Drives a single android.hardware.Camera held in static fields. open selects a camera by facing,
 * then configures fps, flash, the recording hint, picture and preview sizes closest to 1280x960,
 * and the display orientation in one setParameters call. startPreviewDisplay attaches a surface,
 * and close stops and releases the camera. open must precede preview, flash and picture calls, and
 * close must run before open can succeed again; switchCamera chains close, open and
 * startPreviewDisplay. The flash modes found at open are cached for getFlashMode and
 * toggleFlashMode.
 */
package unnamed;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraHelper {

    /**
     * Null whenever no camera is open; open refuses to run while it is set, and close resets it.
     */
    private static Camera camera;
    /**
     * Holds the requested facing. getDisplayOrientation passes it to Camera.getCameraInfo, so open
     * and switchCamera update it first.
     */
    private static int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private static int displayOrientation;
    private static int previewFps;
    private static List<String> flashModes;
    /**
     * Stays at -1 until initFlashMode finds supported modes; after that it indexes flashModes.
     */
    private static int flashModeIndex = -1;

    /**
     * Also caches its result in displayOrientation, which open then applies to the camera.
     */
    public static int getDisplayOrientation(Activity activity) {
        int degrees = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraFacing, cameraInfo);
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera output is mirrored
            result = (cameraInfo.orientation + degrees) % 360;
            // Worked number: a front sensor at 270 with the screen rotated 90 gives (270 + 90) %
            // 360 = 0, then (360 - 0) % 360 = 0.
            result = (360 - result) % 360;
        } else {
            // For a back camera, a sensor at 90 with rotation 0 gives (90 - 0 + 360) % 360 = 90;
            // adding 360 keeps the value non-negative before the modulo.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        displayOrientation = result;
        return result;
    }

    /**
     * 获取所有支持的预览尺寸
     */
    private static List<SizePair> getSizePairs(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        List<SizePair> sizePairs = new ArrayList<>();
        // Each preview size is paired with the first picture size whose aspect ratio is within
        // 0.01, such as 1280x960 (1.333) with 4032x3024 (1.333). Preview sizes without a match are
        // dropped.
        for (Camera.Size previewSize : previewSizes) {
            float previewAspectRatio = (float) previewSize.width / previewSize.height;

            for (Camera.Size pictureSize : pictureSizes) {
                float pictureAspectRatio = (float) pictureSize.width / pictureSize.height;
                if (Math.abs(previewAspectRatio - pictureAspectRatio) < 0.01f) {
                    sizePairs.add(new SizePair(previewSize, pictureSize));
                    break;
                }
            }
        }

        // All preview sizes are kept, each with a null picture size, only when no preview size
        // matched at all.
        if (sizePairs.size() == 0) {
            for (Camera.Size previewSize : previewSizes) {
                sizePairs.add(new SizePair(previewSize, null));
            }
        }

        return sizePairs;
    }

    private static SizePair selectBestSize(Camera camera, int width, int height) {
        SizePair bestPair = null;
        int bestDiff = Integer.MAX_VALUE;

        List<SizePair> validChoices = getSizePairs(camera);
        for (SizePair choice : validChoices)
        {
            Camera.Size cs = choice.getPreviewSize();
            // Distance is the sum of the width and height differences. For the 1280x960 target,
            // 1280x720 scores 240 and beats 1440x1080 at 280. Ties keep the earlier size because
            // the test is strict, and an empty list returns null.
            int diff = Math.abs(cs.width - width) + Math.abs(cs.height - height);
            if (diff < bestDiff)
            {
                bestPair = choice;
                bestDiff = diff;
            }
        }
        return bestPair;
    }

    /**
     * desiredPreviewFpsScaled is in the Camera API's thousandths of a frame per second, so 30 fps
     * is 30000.
     */
    public static int chooseFpsRange(Camera.Parameters parameters, int desiredPreviewFpsScaled) {
        for (int[] range : parameters.getSupportedPreviewFpsRange()) {
            // Only a fixed range equal to the request is applied to parameters; otherwise nothing
            // is set here.
            if (range[0] == range[1] && range[0] == desiredPreviewFpsScaled) {
                parameters.setPreviewFpsRange(range[0], range[1]);
                return range[0];
            }
        }

        int[] range = new int[2];
        parameters.getPreviewFpsRange(range);
        if (range[0] == range[1]) {
            return range[0];
        }
        // The current range is left in place, so a variable range such as 15000-30000 reports
        // 15000, half its upper bound.
        return range[1] / 2;
    }

    private static String initFlashMode(Camera.Parameters parameters) {
        String flashMode = "";
        List<String> flashModes = parameters.getSupportedFlashModes();
        // The supported list is cached even when it is null or empty, and getFlashMode and
        // toggleFlashMode check for that before indexing.
        CameraHelper.flashModes = flashModes;
        if (flashModes != null && flashModes.size() > 0) {
            flashModeIndex = 0;
            flashMode = flashModes.get(0);
            parameters.setFlashMode(flashMode);
        }
        return flashMode;
    }

    public static int getCameraFacing() {
        return cameraFacing;
    }

    public static String getFlashMode() {
        String flashMode = "";
        if (flashModes != null && flashModes.size() > 0 && flashModeIndex >= 0) {
            flashMode = flashModes.get(flashModeIndex);
        }
        return flashMode;
    }

    public static float getPreviewAspectRatio() {
        Camera.Size previewSize = getPreviewSize();
        if (previewSize != null && previewSize.width > 0 && previewSize.height > 0) {
            // Height over width, so a 1280x960 preview gives 0.75; returns 0 when no camera is
            // open.
            return (float) previewSize.height / (float) previewSize.width;
        } else {
            return 0;
        }
    }

    public static int getCachedDisplayOrientation() {
        return displayOrientation;
    }

    public static Camera.Size getPreviewSize() {
        if (camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            return size;
        }
        return null;
    }

    public static void open(int pos, int desiredPreviewFps, Activity activity) {
        if (CameraHelper.camera != null) {
            throw new RuntimeException("camera already initialized!");
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraNums = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraNums; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // pos is compared with CameraInfo.facing, so callers pass a facing constant rather
            // than a camera index. The first camera with that facing wins.
            if (cameraInfo.facing == pos) {
                Camera camera = Camera.open(i);
                CameraHelper.camera = camera;
                cameraFacing = cameraInfo.facing;
                break;
            }
        }
        if (CameraHelper.camera == null) {
            // Fallback when no camera has the requested facing. Camera.open() returns null on
            // devices without a back-facing camera, and the next check turns that into an
            // exception.
            CameraHelper.camera = Camera.open();
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        if (CameraHelper.camera == null) {
            throw new RuntimeException("Unable to open camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        int fpsRange = chooseFpsRange(parameters, desiredPreviewFps * 1000);
        previewFps = fpsRange;
        initFlashMode(parameters);
        parameters.setRecordingHint(true);
        SizePair sizePairs = selectBestSize(CameraHelper.camera, 1280, 960);
        if (sizePairs != null) {
            if (sizePairs.pictureSize != null) {
                parameters.setPictureSize(
                        sizePairs.pictureSize.width,
                        sizePairs.pictureSize.height
                );
            }

            if (sizePairs.previewSize != null) {
                parameters.setPreviewSize(
                        sizePairs.previewSize.width,
                        sizePairs.previewSize.height
                );
            }
        }

        // Must run after cameraFacing is updated above and before setDisplayOrientation, which
        // applies the cached value.
        getDisplayOrientation(activity);
        CameraHelper.camera.setParameters(parameters);
        CameraHelper.camera.setDisplayOrientation(displayOrientation);
    }

    public static void close() {
        if (camera != null) {
            // The preview is stopped before release, and nulling the field lets open run again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public static void startPreviewDisplay(SurfaceHolder holder) {
        if (camera == null) {
            // An IOException from setPreviewDisplay is only printed, and the preview is then not
            // started.
            throw new IllegalStateException("Camera must be set when start preview");
        } else {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void switchCamera(final int pos, final SurfaceHolder holder, final Activity activity) {
        // Requesting the current facing does nothing; otherwise the camera is reopened at 30 fps
        // and previewed on holder.
        if (cameraFacing == pos) {
            return;
        }
        cameraFacing = pos;
        close();
        open(pos, 30, activity);
        startPreviewDisplay(holder);
    }

    public static boolean toggleFlashMode() {
        boolean succeed = false;
        if (flashModes != null && flashModes.size() > 0) {
            String newMode = "";
            // Advances at most once per supported mode and stops at the first auto, on or off
            // mode. From on in [off, auto, on, torch], torch is skipped and off is chosen. If none
            // of the three exists, the loop wraps back to the starting mode.
            for (int i = 0; i < flashModes.size(); i++) {
                flashModeIndex++;
                if (flashModeIndex >= flashModes.size()) {
                    flashModeIndex = 0;
                }
                newMode = getFlashMode();
                if (newMode.equals(Camera.Parameters.FLASH_MODE_AUTO)
                        || newMode.equals(Camera.Parameters.FLASH_MODE_ON)
                        || newMode.equals(Camera.Parameters.FLASH_MODE_OFF)
                ) {
                    break;
                }
            }
            // Expects an open camera whenever flashModes is non-empty.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(newMode);
            succeed = true;
            camera.setParameters(parameters);
        }
        return succeed;
    }

    public static void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback, Camera.PictureCallback jpegCallback) {
        if (camera != null) {
            camera.takePicture(shutterCallback, rawCallback, jpegCallback);
        }
    }

    private static class SizePair {

        private final Camera.Size previewSize;

        /**
         * 存在和预览尺寸比例一致的图片尺寸则不为空
         */
        private Camera.Size pictureSize;

        /**
         * Creates a new pair of sizes; the picture size may be {@code null}.
         */
        SizePair(Camera.Size previewSize, @Nullable Camera.Size pictureSize) {
            this.previewSize = previewSize;
            if (pictureSize != null) {
                this.pictureSize = pictureSize;
            }
        }

        Camera.Size getPreviewSize() {
            return previewSize;
        }

    }
}
