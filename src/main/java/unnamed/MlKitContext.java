package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.s;
import com.google.android.gms.tasks.l;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The ML Kit context. */
public class MlKitContext {


    /** Reference holder for instance. */
    private static final AtomicReference<MlKitContext> instance = new AtomicReference<>();

    @Nullable private ComponentRuntime componentRuntime;

    /**
     * Returns the initialized instance; fails if {@link #initialize(Context)} has not run.
     */
    @RecentlyNonNull
    public static MlKitContext getInstance() {
        MlKitContext context = instance.get();
        // getInstance never creates an instance; initialize must run first.
        s.n(context != null, "MlKitContext has not been initialized");

        return context;
    }

    /**
     * Builds the component runtime from the discovered registrars and stores the new instance;
     * fails if an instance was already stored.
     */
    @RecentlyNonNull
    public static MlKitContext initialize(@RecentlyNonNull Context context) {
        MlKitContext mlKitContext = new MlKitContext();
        // The application context is preferred so the runtime does not hold a shorter-lived
        // context. The given context is the fallback when getApplicationContext returns null.
        Context appContext = getApplicationContextOrSelf(context);
        List<Provider<ComponentRegistrar>> lazyContextWrappers =
                ComponentDiscovery.forContext(
                                appContext, MlKitComponentDiscoveryService.class)
                        .discoverLazy();

        // Registers the context and this instance as components so discovered registrars can
        // depend on them.
        mlKitContext.componentRuntime =
                ComponentRuntime.builder(l.a)
                        .addLazyComponentRegistrars(lazyContextWrappers)
                        .addComponent(Component.of(appContext, Context.class))
                        .addComponent(Component.of(mlKitContext, MlKitContext.class))
                        .build();

        // Eager components start before the instance is stored, so they run even when the check
        // below reports an existing instance.
        mlKitContext.componentRuntime.initializeEagerComponents(true);
        // getAndSet stores the new instance even when one was already present. The older instance
        // then no longer matches in get().
        s.n(instance.getAndSet(mlKitContext) == null, "MlKitContext is already initialized");
        return mlKitContext;
    }

    private static Context getApplicationContextOrSelf(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    private MlKitContext() {
        // Do not instantiate
    }

    /**
     * Returns the component of the given type from the runtime; fails if this instance is no longer
     * the stored one.
     */
    @RecentlyNonNull
    public <T> T get(@RecentlyNonNull Class<T> type) {
        // Identity check: only the currently stored instance serves components.
        s.n(
                instance.get() == this,
                "MlKitContext has been deleted");

        // componentRuntime is set in initialize before the instance is returned or stored.
        s.j(componentRuntime);
        return componentRuntime.get(type);
    }

    /**
     * Returns the {@link Context} registered with the runtime.
     */
    @RecentlyNonNull
    public Context getContext() {
        // Returns the application context, or the original context if there was none.
        return get(Context.class);
    }
}
