package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 各订单的导航会话登记处：按订单ID保存会话，最后登记（或重新登记）的会话为当前会话。
 */
public class OrderStateListenerManager {
    private static volatile OrderStateListenerManager instance;
    private final LinkedHashMap<String, NaviSession> listeners = new LinkedHashMap<>();

    private OrderStateListenerManager() {
    }

    public static OrderStateListenerManager getInstance() {
        if (instance == null) {
            synchronized (OrderStateListenerManager.class) {
                if (instance == null) {
                    instance = new OrderStateListenerManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(String orderId, NaviSession session) {
        if (orderId == null || session == null) {
            return;
        }
        // 重新登记时移到末尾，成为当前会话
        listeners.remove(orderId);
        listeners.put(orderId, session);
    }

    public synchronized void removeListener(String orderId) {
        if (orderId != null) {
            listeners.remove(orderId);
        }
    }

    public synchronized NaviSession getListener(String orderId) {
        return orderId == null ? null : listeners.get(orderId);
    }

    /**
     * 最后登记的会话，没有时为 null
     */
    public synchronized NaviSession getCurrentListener() {
        NaviSession current = null;
        for (Map.Entry<String, NaviSession> entry : listeners.entrySet()) {
            current = entry.getValue();
        }
        return current;
    }
}
