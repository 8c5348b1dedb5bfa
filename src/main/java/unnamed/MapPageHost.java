package unnamed;

import android.view.View;

/**
 * The map activity as the pages see it: its layer slots (0 bottom, 1 custom, 2 popup, 3 top),
 * the first-show of a page and the page url it shows.
 */
public interface MapPageHost {
    void onAjxShow();

    void exitApp();

    void setLayerView(int slot, View view);

    void clearLayer(int slot);

    void onPageSwitched(String url);

    default void setCustomView(int slot, View view) {
        setLayerView(slot, view);
    }

    default void removeLayer(int slot) {
        clearLayer(slot);
    }

    default void hideLayer(int slot) {
        clearLayer(slot);
    }

    default void onPageUrlChanged(String url) {
        onPageSwitched(url);
    }

    /**
     * A web page shown first takes the place of the first AJX page.
     */
    default void onWebPageCreated() {
        onAjxShow();
    }

    default void onPageStarted() {
        onAjxShow();
    }

    /**
     * The map activity has no map modes of its own; entering or leaving one changes nothing.
     */
    default void enterMode(int mode, Object params) {
    }

    default void exitMode(int mode) {
    }
}
