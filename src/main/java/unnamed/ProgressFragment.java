package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * A fragment that uses {@link MaterialProgressBar} as its indicator.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ProgressFragment extends BaseFragment {

  /**
   * Created in onViewCreated; showProgress and hideProgress must not run before the view exists.
   */
  private MaterialProgressBar progressBar;
  protected FrameLayout progressContainer;

  @Override
  public void showProgress(int messageId) {
    // Cancelling pending callbacks drops a queued hide, so a quick hide-then-show keeps the bar up
    // without restarting the timer.
    if (progressBar.getVisibility() == View.VISIBLE) {
      // The progress bar is already shown, so we have nothing to do.
      // There was another start request within the minimum duration.
      handler.removeCallbacksAndMessages(null);
    } else {
      startTime = System.currentTimeMillis();
      progressContainer.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    ContextThemeWrapper contextThemeWrapper =
      new ContextThemeWrapper(getContext(), getFlowParameters().themeId);
    progressBar = new MaterialProgressBar(contextThemeWrapper);
    progressBar.setIndeterminate(true);
    progressBar.setVisibility(View.GONE);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;

    progressContainer = view.findViewById(com.firebase.ui.auth.i.u);
    progressContainer.addView(progressBar, params);
  }

  @Override
  public void hideProgress() {
    // Remember the duration the progress bar is visible and
    // increase the delay if it is less than an arbitrary minimum of 750ms.
    // The actual delay is decreased by the time the progress bar was already shown, if any.
    runWithMinimumDelay(new Runnable() {
      @Override
      public void run() {
        // Resetting startTime means a later hide without a new show gets no delay.
        startTime = 0;
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
      }
    });
  }

  private Handler handler;
  private long startTime;

  public ProgressFragment() {
    // Handler() binds to the Looper of the constructing thread, so the fragment must be created on
    // a thread that has one.
    handler = new Handler();
    startTime = 0;
  }

  /**
   * Keeps the bar visible for at least 750 ms. Shown at 1000 and hidden at 1300 gives a delay of
   * 450; after 2 s the delay is 0. A startTime of 0 also yields 0.
   */
  protected void runWithMinimumDelay(Runnable action) {
    long currentTime = System.currentTimeMillis();
    long runDuration  = currentTime - startTime;
    long delay = Math.max(750L - runDuration, 0);
    handler.postDelayed(action, delay);
  }
}
