package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by key, the groups kept in order of use: get moves a group to the front,
 * removeLast takes a value from the group used least recently (dropping the group once it is
 * empty). A key that is already known is handed back to its pool.
 */
public class GroupedLinkedMap<K extends Poolable, V> {
    public final Map<K, List<V>> groups = new HashMap<>();
    /**
     * Most recently used first.
     */
    public final LinkedList<K> order = new LinkedList<>();

    public void put(K key, V value) {
        List<V> group = groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(key, group);
            order.addLast(key);
        } else {
            key.offer();
        }
        group.add(value);
    }

    public V get(K key) {
        List<V> group = groups.get(key);
        if (group == null) {
            return null;
        }
        key.offer();
        K stored = null;
        for (K k : order) {
            if (k.equals(key)) {
                stored = k;
                break;
            }
        }
        if (stored != null) {
            order.remove(stored);
            order.addFirst(stored);
        }
        return group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    public V removeLast() {
        for (int i = order.size() - 1; i >= 0; i--) {
            K key = order.get(i);
            List<V> group = groups.get(key);
            if (group != null && !group.isEmpty()) {
                V value = group.remove(group.size() - 1);
                if (group.isEmpty()) {
                    groups.remove(key);
                    order.remove(i);
                    key.offer();
                }
                return value;
            }
            groups.remove(key);
            order.remove(i);
            key.offer();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        for (K key : order) {
            List<V> group = groups.get(key);
            sb.append('{').append(key).append(':').append(group == null ? 0 : group.size()).append("}, ");
        }
        return sb.append(" )").toString();
    }
}
