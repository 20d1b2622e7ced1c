/*
 * Shows a camera preview and drives CameraHelper through the surface lifecycle. The camera opens
 * in the current facing mode when the surface is created. When the surface changes, the view is
 * resized to the preview aspect ratio and the preview starts. The camera closes when the surface
 * is destroyed. toggle swaps between the front and back cameras and records the new facing in
 * mode.
 */
package net.dorsara.brivaro.ui.component;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera.CameraInfo;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.CameraHelper;

public class WomanTreatySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = WomanTreatySurfaceView.class.getSimpleName();

    /**
     * Read again in surfaceCreated, so a recreated surface opens the last facing chosen by toggle.
     */
    private int mode  = CameraHelper.getCameraFacing();
    private SurfaceHolder holder;

    public WomanTreatySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupHolder();
    }

    private void setupHolder() {
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * Keeps one side and scales the other by the ratio. With ratio 0.75 and width 1080, height
     * becomes 1440; with ratio 1.5 and height 720, width becomes 1080. A ratio of zero or less
     * leaves the layout unchanged. The layout params must be ConstraintLayout params, or the cast
     * fails.
     */
    private void resizeToAspectRatio(int width, int height) {

        float ratio = CameraHelper.getPreviewAspectRatio();
        if (ratio <= 0) {
            return;
        }

        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();

        if (ratio <= 1.0) {
            params.width = width;
            params.height = (int) (((float) width) / ratio);
        } else {
            params.height = height;
            params.width = (int) (((float) height) * ratio);
        }

        setLayoutParams(params);
    }

    public void toggle() {
        if (mode == CameraInfo.CAMERA_FACING_FRONT) {
            CameraHelper.switchCamera(CameraInfo.CAMERA_FACING_BACK, holder, (Activity) getContext());
            mode = CameraInfo.CAMERA_FACING_BACK;
        } else {
            CameraHelper.switchCamera(CameraInfo.CAMERA_FACING_FRONT, holder, (Activity) getContext());
            mode = CameraInfo.CAMERA_FACING_FRONT;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        resizeToAspectRatio(width, height);

        CameraHelper.startPreviewDisplay(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraHelper.open(mode, 30, (Activity) getContext());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraHelper.close();
    }
}
