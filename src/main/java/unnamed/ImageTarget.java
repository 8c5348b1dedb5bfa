package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A load target that is not a view: the loaded resource is handed to showBitmap, with the load's
 * transition as a Transition of this package.
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {

    public abstract void showBitmap(@NonNull T resource, @Nullable Transition<? super T> transition);

    @Override
    public void onResourceReady(@NonNull final T resource, @Nullable final com.bumptech.glide.request.transition.Transition<? super T> transition) {
        showBitmap(resource, transition == null ? null : new Transition<T>() {
            @Override
            public boolean transition(Object current, final TransitionListener viewAdapter) {
                return transition.transition(resource, new com.bumptech.glide.request.transition.Transition.ViewAdapter() {
                    @Override
                    public View getView() {
                        return viewAdapter.getView();
                    }

                    @Nullable
                    @Override
                    public Drawable getCurrentDrawable() {
                        return viewAdapter.getCurrentDrawable();
                    }

                    @Override
                    public void setDrawable(Drawable drawable) {
                        viewAdapter.setDrawable(drawable);
                    }
                });
            }
        });
    }
}
