/*
 * Holds weak references to a Page2 owner and a View, so neither object is kept alive by this
 * holder; each getter returns null when its reference was never set or has been cleared.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewHolder {
    public WeakReference<Page2> ownerRef;
    public WeakReference<View> viewRef;

    /**
     * A null owner leaves ownerRef null, so getOwner returns null.
     */
    public WeakViewHolder(Page2 owner) {
        this.ownerRef = owner != null ? new WeakReference<>(owner) : null;
    }

    public final Page2 getOwner() {
        WeakReference<Page2> weakReference = this.ownerRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final View getView() {
        WeakReference<View> weakReference = this.viewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }
}
