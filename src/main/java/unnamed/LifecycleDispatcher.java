package unnamed;

/**
 * Passes the map activity's lifecycle on to the page components. The components have no start
 * callback, so start passes nothing on.
 */
public class LifecycleDispatcher {
    public final ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher();

    public void start() {
    }

    public void resume() {
        dispatcher.dispatchResume();
    }

    public void pause() {
        dispatcher.dispatchPause();
    }

    public void stop() {
        dispatcher.dispatchStop();
    }
}
