package unnamed;

import java.util.ArrayList;

/**
 * The stack of entries the page host opens its pages into: the newest entry is on top.
 */
public class EntryStack<T> {
    public final ArrayList<T> entries = new ArrayList<>();

    public void push(T entry) {
        entries.add(entry);
    }

    public T peek() {
        return entries.isEmpty() ? null : entries.get(entries.size() - 1);
    }

    public T pop() {
        return entries.isEmpty() ? null : entries.remove(entries.size() - 1);
    }

    public int size() {
        return entries.size();
    }
}
