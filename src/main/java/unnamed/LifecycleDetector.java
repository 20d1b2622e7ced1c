package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;
import java.util.List;

public interface LifecycleDetector extends Closeable, LifecycleObserver {

  /**
   * Bound to ON_DESTROY, so a detector added as a lifecycle observer closes itself when its owner
   * is destroyed.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  @Override
  void close();

  /**
   * Runs detection on the given input.
   *
   * @return a task with the list of results found in the input.
   */
  @NonNull
  com.google.android.gms.tasks.j<List<DetectionResult>> detect(@RecentlyNonNull DetectorInput imageProxy);
}
