/*
 * Camera screen that composes a square snapshot: the live photo with the current signature name
 * and a statement text overlaid. onCreate binds views, reads the statement from the intent, loads
 * three font assets and, 500 ms later, fills the overlay texts and enters camera mode. Taking a
 * shot crops the rotated photo to a centred square, draws the captured overlay layout on top and
 * switches to snapshot mode, where back returns to the camera and share sends the image.
 * snapshotMode, cameraOrientation and snapshot carry state between these steps.
 */
package net.dorsara.brivaro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.WomanTreatySurfaceView;
import net.dorsara.brivaro.util.ShareHelper;

import unnamed.AppState;
import unnamed.CameraHelper;
import unnamed.CardFormatter;
import unnamed.Signature2;

public class WomanTreatyCamActivity extends BaseActivity {
    /**
     * Intent key written by createIntent and read by readExtras.
     */
    public static String STATEMENT_EXTRA = "EXTRA_STATEMENT";

    @BindView(R.id.idIvFlashMode)
    protected ImageView mIvFlashMode;
    @BindView(R.id.idIvCamModeSwitch)
    protected ImageView mIvCamModeSwitch;
    @BindView(R.id.idTvSign)
    protected TextView mTvSign;
    @BindView(R.id.idWTSurfaceView)
    protected WomanTreatySurfaceView mWomanTreatyCamView;
    @BindView(R.id.idIvSnapshot)
    protected ImageView mIvSnapshot;
    @BindView(R.id.idTvStatement2)
    protected TextView mTvStatement2;
    @BindView(R.id.idIvBack)
    protected ImageView mIvBack;
    @BindView(R.id.idIvCancel)
    protected ImageView mIvCancel;
    @BindView(R.id.idIvTakeShot)
    protected ImageView mIvTakeShot;
    @BindView(R.id.idIvShare)
    protected ImageView mIvShare;

    private String statement;
    /**
     * Cached display orientation, used as degrees when rotating the picture in onClickTakeShot;
     * refreshed by the delayed setup and after a camera switch, and 0 until then.
     */
    private int cameraOrientation = 0;
    private boolean snapshotMode = false;
    /**
     * Filled with three fonts in onCreate before the delayed call to updateStatementViews, which
     * divides by its size.
     */
    private List<Typeface> typefaces = new ArrayList<>();
    private Bitmap snapshot;

    /**
     * Swaps between camera controls and the captured image; the back and cancel icons are left as
     * they are in both modes. In camera mode the flash icon's visibility is decided by
     * updateFlashMode.
     */
    private void setSnapshotMode(boolean value) {
        if (value) {
            mIvFlashMode.setVisibility(View.GONE);
            mIvCamModeSwitch.setVisibility(View.GONE);
            mWomanTreatyCamView.setVisibility(View.GONE);
            mIvTakeShot.setVisibility(View.GONE);

            mIvShare.setVisibility(View.VISIBLE);
            mIvSnapshot.setVisibility(View.VISIBLE);
        } else {
            updateFlashMode();
            mIvCamModeSwitch.setVisibility(View.VISIBLE);
            mWomanTreatyCamView.setVisibility(View.VISIBLE);
            mIvTakeShot.setVisibility(View.VISIBLE);

            mIvShare.setVisibility(View.GONE);
            mIvSnapshot.setVisibility(View.GONE);
        }
        snapshotMode = value;
    }

    private void updateStatementViews() {
        cameraOrientation = CameraHelper.getCachedDisplayOrientation();
        Signature2 s = AppState.signatures.getCurrent();
        if (s != null) {
            mTvSign.setText(s.getName());
            // Picks one of the loaded fonts by the remainder of CardFormatter.nextRandom(); e.g. 7
            // % 3 gives index 1.
            int randomTf = CardFormatter.nextRandom() % typefaces.size();
            if (randomTf < typefaces.size()) {
                mTvSign.setTypeface(typefaces.get(randomTf));
            }
        }
        mTvStatement2.setText(statement);
    }

    public static Intent createIntent(@NonNull Context context, boolean newTask, String statement) {
        Intent intent = new Intent(context, WomanTreatyCamActivity.class);
        intent.putExtra(STATEMENT_EXTRA, statement);
        if (newTask) {
            // With newTask the existing task is cleared and this activity starts a new one as its
            // root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    /**
     * Chooses the icon for auto, on or off flash; any other mode reported by CameraHelper hides
     * the icon.
     */
    private void updateFlashMode() {
        String flashMode = CameraHelper.getFlashMode();
        mIvFlashMode.setVisibility(View.VISIBLE);
        if (flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
            mIvFlashMode.setImageResource(R.drawable.ic_change_flash_auto);
        } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {
            mIvFlashMode.setImageResource(R.drawable.ic_change_flash_on);
        } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
            mIvFlashMode.setImageResource(R.drawable.ic_change_flash_off);
        } else {
            mIvFlashMode.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.idIvBack)
    protected void onClickBack() {
        // In snapshot mode back hides the shot and returns to the camera instead of leaving the
        // screen.
        if (snapshotMode) {
            setSnapshotMode(false);
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.idIvCancel)
    protected void onClickCancel() {
        startActivity(ItemDetailActivity.createIntent(this));
    }

    @OnClick(R.id.idIvFlashMode)
    protected void onClickFlashMode() {
        // The icon is refreshed only when CameraHelper.toggleFlashMode returns true.
        if (CameraHelper.toggleFlashMode()) {
            updateFlashMode();
        }
    }

    @OnClick(R.id.idIvCamModeSwitch)
    protected void onClickSwitch() {
        mWomanTreatyCamView.toggle();
        // Orientation and flash mode are re-read after the toggle, so the next picture's rotation
        // and the flash icon follow what CameraHelper now reports.
        cameraOrientation = CameraHelper.getCachedDisplayOrientation();
        updateFlashMode();
    }

    @OnClick(R.id.idIvTakeShot)
    protected void onClickTakeShot() {
        CameraHelper.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Restarts the preview first; android.hardware.Camera stops the preview once a
                // picture has been taken.
                CameraHelper.startPreview();

                Matrix matrix = new Matrix();
                Bitmap originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The square side is the shorter photo edge; e.g. a 4000x3000 photo gives a
                // 3000x3000 snapshot.
                int snapShotSize = Math.min(originalBitmap.getWidth(), originalBitmap.getHeight());
                int contentSize = Math.max(originalBitmap.getWidth(), originalBitmap.getHeight());
                int rotation = 0;
                int scaleX = 1;
                // Front pictures are turned by an extra 180 degrees and mirrored horizontally;
                // back pictures use the orientation as is, and any other facing leaves the picture
                // unrotated.
                if (CameraHelper.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    rotation = 180 + cameraOrientation;
                    scaleX = -1;
                } else if (CameraHelper.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    rotation = cameraOrientation;
                }
                matrix.postRotate(rotation);
                matrix.postScale(scaleX, 1);

                // This will handle landscape / portrait snapshots
                Bitmap targetBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
                        originalBitmap.getHeight(), matrix, true);
                View contentView = findViewById(R.id.idCamViewLayout);
                // The overlay layout is captured through the drawing cache and stretched to the
                // square size, so it covers the whole snapshot.
                contentView.setDrawingCacheEnabled(true);
                Bitmap scaledStatementContentBitmap = Bitmap.createScaledBitmap(contentView.getDrawingCache(), snapShotSize, snapShotSize, true);
                snapshot = Bitmap.createBitmap(snapShotSize, snapShotSize, originalBitmap.getConfig());
                Canvas snapshotCanvas = new Canvas(snapshot);
                // Worked case: a 4000x3000 back-camera photo rotated 90 degrees becomes 3000x4000,
                // so top is (4000-3000)/2 = 500 and rows 500 up to 3500 are kept.
                if (targetBitmap.getWidth() < targetBitmap.getHeight()) {
                    int top = (targetBitmap.getHeight() - snapShotSize) / 2;
                    Rect targetRect = new Rect(0, top, snapShotSize, top + snapShotSize);
                    snapshotCanvas.drawBitmap(targetBitmap, targetRect,
                            new Rect(0, 0, snapshot.getWidth(), snapshot.getHeight()), null);
                } else {
                    // Landscape mode, crop the centre horizontally
                    int left = (targetBitmap.getWidth() - snapShotSize) / 2;
                    Rect targetRect = new Rect(left, 0, left + snapShotSize, snapShotSize);
                    snapshotCanvas.drawBitmap(targetBitmap, targetRect,
                            new Rect(0, 0, snapshot.getWidth(), snapshot.getHeight()), null);
                }
                // Drawn last so the overlay texts sit above the cropped photo.
                snapshotCanvas.drawBitmap(scaledStatementContentBitmap, 0, 0, null);

                mIvSnapshot.setImageBitmap(snapshot);
                setSnapshotMode(true);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_woman_treaty_cam);
        ButterKnife.bind(this);
        readExtras();

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mr_dafoe_regular.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/dancing_script_bold.ttf");
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/dancing_script_regular.ttf");
        typefaces.add(tf);
        typefaces.add(tf2);
        typefaces.add(tf3);
        Handler handler = new Handler();
        // Until this runs the overlay texts are unset, cameraOrientation is 0 and control
        // visibility comes from the layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateStatementViews();
                setSnapshotMode(false);
            }
        }, 500);
    }

    @OnClick(R.id.idIvShare)
    protected void onShare() {
        try {
            // On IOException the failure is shown as a short toast and the screen stays as it is.
            ShareHelper.shareBitmap(this, "woman_treaty_snapshot.png", snapshot,
                    getString(R.string.ar_snpshot));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.ar_snapshot_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    protected void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key yields an empty statement; with no extras at all statement stays null.
            statement = extras.getString(STATEMENT_EXTRA, "");
        }
    }
}
