/*
 * Listener for a finished signal and for enabled-state changes.
 */
package unnamed;

public interface StateListener {
    void onFinished();

    void onStateChanged(boolean enabled);
}
