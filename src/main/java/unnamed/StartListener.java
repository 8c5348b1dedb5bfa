/*
 * Callback pair signalled when something starts and when it stops.
 */
package unnamed;

public interface StartListener {
    void onStarted();
    void onStop();
}
