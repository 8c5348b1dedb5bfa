package unnamed;

import android.view.View;

/**
 * Only host is fixed at construction. pageClass and view stay null until assigned. z says whether
 * the page goes with an animation.
 */
public final class PageHolder extends ConfigHolder {
    public final WeakViewHolder host;
    public Class<? extends Page2> pageClass;
    public View view;

    public PageHolder(WeakViewHolder host, ComponentCallback componentCallback, boolean z) {
        super(componentCallback);
        this.host = host;
        this.animated = z;
    }
}
