package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A resource transformation that performs no operation and returns the resource passed in.
 *
 * @param <Z> The type of the resource being transformed.
 */
public class UnitTransformation<Z> implements ResourceTransformation<Z, Z> {
  private static final UnitTransformation<?> INSTANCE = new UnitTransformation<>();

  public static <Z> ResourceTransformation<Z, Z> get() {
    return (ResourceTransformation<Z, Z>) INSTANCE;
  }

  @Nullable
  @Override
  public com.bumptech.glide.load.engine.u<Z> transform(@NonNull com.bumptech.glide.load.engine.u<Z> resource, @NonNull com.bumptech.glide.load.h options) {
    return resource;
  }
}
