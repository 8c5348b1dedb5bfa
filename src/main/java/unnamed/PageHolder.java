package unnamed;

import android.view.View;

/**
 * Only host is fixed at construction. pageClass and view stay null until assigned.
 */
public final class PageHolder extends ConfigHolder {
    public final WeakViewHolder host;
    public Class<? extends PageEntry> pageClass;
    public View view;

    public PageHolder(WeakViewHolder host, ComponentCallback componentCallback, boolean z) {
        super(componentCallback);
        this.host = host;
    }
}
