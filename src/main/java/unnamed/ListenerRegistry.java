package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners of one type. register hands a notification to every listener kept.
 */
public class ListenerRegistry<T> {

    public interface Listener<T> {
        void notifyListener(T listener);
    }

    public final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public void register(Listener<T> notification) {
        for (T listener : listeners) {
            notification.notifyListener(listener);
        }
    }
}
