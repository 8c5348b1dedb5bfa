/*
 * Contract for a popup that builds its own View under a parent and manages its visibility,
 * lifecycle, enabled state and PageEntry events.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface PopupView {
    View createView(ViewGroup parent);

    void show();

    void hide();

    void destroy();

    View getView();

    boolean isShowing();

    boolean handleEvent(PageEntry entry);

    void setEnabledState(boolean state, boolean animate);
}
