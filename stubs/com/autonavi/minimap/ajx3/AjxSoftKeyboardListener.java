// Stand-in for the AJX engine's soft keyboard watcher (com.autonavi.minimap.ajx3.AjxSoftKeyboardListener):
// keeps the listeners and tells them when the keyboard is reported shown or hidden.
package com.autonavi.minimap.ajx3;

import java.util.ArrayList;
import java.util.List;

public class AjxSoftKeyboardListener {

    public interface SoftKeyboardChangeListener {
        void onSoftKeyboardHidden(int height);

        void onSoftKeyboardShown(int height);
    }

    private static final AjxSoftKeyboardListener INSTANCE = new AjxSoftKeyboardListener();
    private final List<SoftKeyboardChangeListener> listeners = new ArrayList<>();

    public static AjxSoftKeyboardListener getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(SoftKeyboardChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(SoftKeyboardChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The window's visible height changed: a keyboard of this height is shown, or (0) hidden.
     */
    public void onKeyboardHeightChanged(int height) {
        List<SoftKeyboardChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (SoftKeyboardChangeListener listener : copy) {
            if (height > 0) {
                listener.onSoftKeyboardShown(height);
            } else {
                listener.onSoftKeyboardHidden(height);
            }
        }
    }
}
