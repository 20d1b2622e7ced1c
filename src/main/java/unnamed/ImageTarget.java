/*
 * Shows a loaded resource of type Z in an ImageView and keeps it running when it is Animatable.
 * Each load outcome passes the resource, or null, to the subclass's setResource and then records
 * and starts any Animatable; onStart and onStop resume or halt that one animation.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.a {
    @Nullable
    private Animatable animatable;

    public ImageTarget(ImageView view) {
        super(view);
    }

    private void maybeStartAnimation(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            this.animatable.start();
        } else {
            this.animatable = null;
        }

    }

    /**
     * The resource reaches setResource before its animation starts.
     */
    private void setResourceAndAnimate(@Nullable Z resource) {
        this.setResource(resource);
        this.maybeStartAnimation(resource);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    @Nullable
    public Drawable d() {
        return ((ImageView) this.view).getDrawable();
    }

    @Override
    public void e(@Nullable Drawable drawable) {
        super.e(drawable);
        this.setResourceAndAnimate(null);
        this.setDrawable(drawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped before the reference is replaced with null below, after which nothing here would
        // hold it.
        if (this.animatable != null) {
            this.animatable.stop();
        }

        this.setResourceAndAnimate(null);
        this.setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // When a transition is given and its a call returns true, the resource is not passed to
        // setResource here, only its animation started; otherwise it is set directly.
        if (transition != null && transition.a(resource, this)) {
            this.maybeStartAnimation(resource);
        } else {
            this.setResourceAndAnimate(resource);
        }

    }

    @Override
    public void j(@Nullable Drawable drawable) {
        super.j(drawable);
        this.setResourceAndAnimate(null);
        this.setDrawable(drawable);
    }

    @Override
    public void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }

    }

    @Override
    public void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }

    }

    protected abstract void setResource(@Nullable Z resource);
}
