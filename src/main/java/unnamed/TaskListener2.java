/*
 * Bridge callbacks for task completion and for a selection carrying an int, both given the page
 * host and listener holder.
 */
package unnamed;

public interface TaskListener2 extends BaseBridge {
    void onComplete(PageHost pageHost, ListenerHolder listenerHolder);

    void onSelected(PageHost pageHost, ListenerHolder listenerHolder, int i);
}
