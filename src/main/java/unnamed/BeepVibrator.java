/*
 * Gives user feedback as a short beep from a raw resource and, when enabled, a 200 ms vibration.
 * playFeedback checks both flags and calls playBeep, which builds a new MediaPlayer each time and
 * frees it through its completion or error listener. Vibration starts off and only the beep flag
 * has a setter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

/**
 * Manages beeps and vibrations
 */
public final class BeepVibrator {
  private static final String TAG = "sg1";

  private final Context context;
  private boolean beepEnabled = true;
  private boolean vibrateEnabled = false;

  public BeepVibrator(Activity activity) {
    // Routes the activity's volume keys to the music stream, the same stream the beep plays on.
    activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    // Keeps only the application context, which is used for the resource and vibrator service
    // lookups.
    this.context = activity.getApplicationContext();
  }

  public MediaPlayer playBeep() {
    MediaPlayer mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        // Each player is released when it finishes, so repeated beeps don't pile up players.
        mp.stop();
        mp.release();
      }
    });
    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "Failed to beep " + what + ", " + extra);
        // release the player after an error
        mp.stop();
        mp.release();
        // Returning true marks the error as handled, so the completion listener does not run again
        // on the already released player.
        return true;
      }
    });
    try {
      AssetFileDescriptor file = context.getResources().openRawResourceFd(RawResources.beep);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
      } finally {
        // The descriptor is closed even if setDataSource throws.
        file.close();
      }
      // Plays at 10% of the stream volume on both channels.
      mediaPlayer.setVolume(0.10f, 0.10f);
      mediaPlayer.prepare();
      mediaPlayer.start();
      return mediaPlayer;
    } catch (IOException ioe) {
      Log.w(TAG, ioe);
      // On failure the player is released here and null is returned, so callers of playBeep must
      // handle null.
      mediaPlayer.release();
      return null;
    }
  }

  @SuppressLint("MissingPermission")
  public synchronized void playFeedback() {
    if (beepEnabled) {
      playBeep();
    }
    if (vibrateEnabled) {
      Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null) {
        // A missing vibrator service is skipped without error.
        vibrator.vibrate(200L);
      }
    }
  }

  public void setBeepEnabled(boolean beepEnabled) {
    this.beepEnabled = beepEnabled;
  }
}
