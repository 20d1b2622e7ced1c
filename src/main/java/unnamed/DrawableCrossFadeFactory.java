/*
 * Supplies Glide transitions for loaded drawables. Images served from the memory cache get a no-op
 * transition. Any other source gets a single cross-fade transition, built lazily from the duration
 * and cross-fade flag fixed through Builder and then reused for every later request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
    private final int duration;
    private final boolean isCrossFadeEnabled;
    private DrawableCrossFadeTransition transition;

    public static class Builder {
        private boolean crossFadeEnabled;
        private final int duration;

        public Builder() {
            // Defaults the duration to 300. crossFadeEnabled stays false because Builder has no
            // setter for it.
            this(300);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        public DrawableCrossFadeFactory build() {
            return new DrawableCrossFadeFactory(this.duration, this.crossFadeEnabled);
        }
    }

    protected DrawableCrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // isFirstResource is ignored, so only the data source decides which transition is used.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.get() : getResourceTransition();
    }

    private Transition<Drawable> getResourceTransition() {
        // Created on the first request that does not come from the memory cache, then cached,
        // since duration and flag never change after construction.
        if (this.transition == null) {
            this.transition = new DrawableCrossFadeTransition(this.duration, this.isCrossFadeEnabled);
        }
        return this.transition;
    }
}
