package unnamed;

import java.util.ArrayDeque;

/**
 * A small pool of reusable objects: acquire takes one back out or creates a new one; release
 * keeps at most MAX_SIZE of them.
 */
public abstract class ObjectPool {
    public static final int MAX_SIZE = 20;

    public final ArrayDeque<Poolable> pool = new ArrayDeque<>(MAX_SIZE);

    public abstract Poolable create();

    public Poolable acquire() {
        Poolable result = pool.poll();
        if (result == null) {
            result = create();
        }
        return result;
    }

    public void release(Poolable item) {
        if (pool.size() < MAX_SIZE) {
            pool.offer(item);
        }
    }
}
