/*
 * Supplies a random per-install ID kept in private shared preferences, created on first request
 * and reused afterwards. The component field registers the class with Firebase components,
 * requiring MlKitContext and Context and naming its factory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RecentlyNonNull;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.UUID;

public class MlInstanceIdProvider {

  @RecentlyNonNull
  public static final Component<?> component = Component.builder(MlInstanceIdProvider.class)
          .add(Dependency.required(MlKitContext.class))
          .add(Dependency.required(Context.class))
          .factory(InstanceIdProviderFactory.INSTANCE)
          .build();

  private final Context context;

  /** Returns the preferences used to store the instance ID. */
  private SharedPreferences getPreferences() {
    // MODE_PRIVATE keeps the preferences file readable only by this app.
    return context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
  }

  /**
   * Returns instance ID.
   */
  @RecentlyNonNull
  public synchronized String getInstanceId() {
    // The synchronized method makes check-then-create atomic on one provider, so two concurrent
    // first calls don't generate two IDs.
    String instanceId = getPreferences().getString("ml_sdk_instance_id", null);
    if (instanceId != null) {
      return instanceId;
    }

    instanceId = UUID.randomUUID().toString();
    // apply writes to disk asynchronously, but the in-memory preferences already hold the value,
    // so later calls in this process read it back.
    getPreferences().edit().putString("ml_sdk_instance_id", instanceId).apply();

    return instanceId;
  }

  public MlInstanceIdProvider(@RecentlyNonNull Context context) {
    this.context = context;
  }
}
