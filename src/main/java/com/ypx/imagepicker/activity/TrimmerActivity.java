/*
 * Shows a video trimmer for a video passed in as a File or a content-URI string, and returns the
 * trimmed clip's URI to the caller. Callers build the launch intent with the static factories,
 * which set the extra that onCreate reads. The trimmer view then calls back through the listener
 * methods: showProgress opens a dialog the user cannot dismiss, and onTrimSuccess or onTrimError
 * close it. Save only starts a trim when the selected length is between 3 and 15. Close stops
 * playback, releases the trimmer and finishes without setting a result.
 */
package com.ypx.imagepicker.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.video_trim.K4LVideoTrimmer;

import net.dorsara.brivaro.R;

import java.io.File;

import unnamed.K4LVideoListener;
import unnamed.TrimVideoListener;

public class TrimmerActivity extends AppCompatActivity implements TrimVideoListener, K4LVideoListener {

    private K4LVideoTrimmer videoTrimmer;

    private TextView saveButton;
    private AppCompatImageView closeButton;

    private ProgressDialog progressDialog;
    final String logTag = TrimmerActivity.class.getName();
    /**
     * Extra key for the input content-URI string; onCreate reads it only when the file extra is
     * absent.
     */
    public static String resultUriExtra = "EXTRA_VIDEO_RESULT_CONTENT_URI";
    public static String resultFileExtra = "EXTRA_VIDEO_RESULT_FILE";

    /**
     * With singleTaskNeeded, NEW_TASK together with CLEAR_TASK starts this activity as the root of
     * a fresh task and clears any activities already in that task.
     */
    private static Intent createIntent(
            Context context, boolean singleTaskNeeded,
            Class<? extends AppCompatActivity> activityClass
    ) {
        Intent intent = new Intent(context, activityClass);
        if (singleTaskNeeded)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createIntentWithFile(Context context, boolean singleTaskNeeded, File file) {
        Intent intent = createIntent(context, singleTaskNeeded, TrimmerActivity.class);
        if (intent != null)
            intent.putExtra(resultFileExtra, file);
        return intent;
    }
    public static Intent createIntentWithUri(Context context, boolean singleTaskNeeded, String contentUri) {
        Intent intent = createIntent(context, singleTaskNeeded, TrimmerActivity.class);
        if (intent != null)
            intent.putExtra(resultUriExtra, contentUri);
        return intent;
    }

    @Override
    public void onTrimReset() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    @Override
    public void onTrimError(final String message) {
        // The dialog is cancelled before the toast; runOnUiThread runs the toast at once on the UI
        // thread and posts it from any other thread.
        progressDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TrimmerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    private Uri videoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.k4l_activity_video_trimmer);
        Intent intent = getIntent();
        // The file extra wins when both are present; if neither is present, videoUri stays null
        // and is still passed to the trimmer.
        if (intent != null)
            if (intent.hasExtra(resultFileExtra))
                videoUri = Uri.fromFile((File) intent.getSerializableExtra(resultFileExtra));
            else if (intent.hasExtra(resultUriExtra))
                videoUri = Uri.parse(intent.getStringExtra(resultUriExtra));


        closeButton = findViewById(R.id.closeButton);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                releaseAndFinish();

            }
        });

        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The int cast truncates; 3 and 15 are accepted, while 2 or 16 only show a toast
                // with the limit filled into the string.
                int secondDuration = (int) videoTrimmer.getDuration();
                if (secondDuration < 3) {
                    String notDesiredDuration = String.format(getString(R.string.smaller_time_trimmer), 3);
                    Toast.makeText(TrimmerActivity.this, notDesiredDuration, Toast.LENGTH_SHORT).show();
                } else if (secondDuration > 15) {
                    String notDesiredDuration = String.format(getString(R.string.larger_time_trimmer), 15);
                    Toast.makeText(TrimmerActivity.this, notDesiredDuration, Toast.LENGTH_SHORT).show();
                } else {
                    videoTrimmer.trimVideo();
                }


            }
        });
        // The dialog must exist before the trimmer listeners are set, because showProgress and the
        // trim callbacks use it without a null check.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        videoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.trimmerView));
        if (videoTrimmer != null) {
            // This caps the trimmer view at 60, separately from the 3–15 check on save.
            videoTrimmer.setMaxDuration(60);
            videoTrimmer.setOnTrimVideoListener(this);
            videoTrimmer.setOnK4LVideoListener(this);
            videoTrimmer.setVideoURI(videoUri);
            videoTrimmer.setVideoInformationVisibility(true);

        }
    }

    /**
     * Playback is stopped and the dialog cancelled before the trimmer is released, and then the
     * activity finishes.
     */
    public void releaseAndFinish() {
        videoTrimmer.stopPlayback();
        progressDialog.cancel();
        videoTrimmer.release();
        finish();
    }

    @Override
    public void onTrimSuccess(final Uri uri) {
        progressDialog.cancel();
        Intent returnIntent = new Intent();
        // The caller reads the trimmed URI as a string under this key from the result intent.
        returnIntent.putExtra("REQUEST_PARAM_TRIM_VIDEO_RESULT", uri.toString());
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
