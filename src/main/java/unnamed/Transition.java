package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * How a newly loaded resource replaces what a view shows. transition returns false when it did
 * not put the resource in place itself, so the caller sets it.
 */
public interface Transition<R> {

    /**
     * The view a transition works on.
     */
    interface TransitionListener {
        View getView();

        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }

    boolean transition(Object current, TransitionListener viewAdapter);
}
