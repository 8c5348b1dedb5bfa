/*
 * Shows a loaded resource in an ImageView and keeps any Animatable resource running in step with
 * the target's start and stop calls. Subclasses supply doSetResource to draw the resource;
 * setResource pairs that with tracking the animatable, and the placeholder, error and clear paths
 * all reset the resource to null before showing the given drawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageViewTarget2<Z> extends BoundViewTarget<ImageView, Z> implements ResourceTransition.DrawableHost {
    @Nullable
    public Animatable animatable;

    @Override
    public void applyResource(@NonNull Z resource, @Nullable ResourceTransition<? super Z> transition) {
        // When the transition draws the resource itself (applyTo returns true) only the animatable
        // is updated; with no transition, or when it declines, the resource is set directly.
        if (transition == null || !transition.applyTo(resource, this)) {
            setResource(resource);
        } else {
            updateAnimatable(resource);
        }
    }

    public abstract void doSetResource(@Nullable Z resource);

    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void clearResource(@Nullable Drawable drawable) {
        // Stops the running animation first, because setResource(null) below only drops the
        // reference.
        super.clearResource(drawable);
        if (this.animatable != null) {
            this.animatable.stop();
        }
        setResource(null);
        setDrawable(drawable);
    }

    @Override
    public void setErrorDrawable(@Nullable Drawable drawable) {
        super.setErrorDrawable(drawable);
        setResource(null);
        setDrawable(drawable);
    }

    @Override
    public void setPlaceholder(@Nullable Drawable drawable) {
        super.setPlaceholder(drawable);
        setResource(null);
        setDrawable(drawable);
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

    public ImageViewTarget2(ImageView imageView) {
        super(imageView);
    }

    /**
     * A new Animatable is started at once; any other value, null included, just drops the previous
     * reference without stopping it.
     */
    public final void updateAnimatable(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            this.animatable.start();
            return;
        }
        this.animatable = null;
    }

    public final void setResource(@Nullable Z resource) {
        // Draws first, so the animation starts on the resource that is now shown.
        doSetResource(resource);
        updateAnimatable(resource);
    }
}
