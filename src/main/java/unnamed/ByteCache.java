/*
 * Process-wide holder that maps integer ids to byte arrays and hands out ids from two independent
 * counters, one starting at 2000 and one at 50000.
 */
package unnamed;

import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

public class ByteCache {
    public AtomicInteger shortSequence = new AtomicInteger(2000);
    public AtomicInteger longSequence = new AtomicInteger(50000);

    /**
     * SparseArray is not thread-safe, so the get, put and remove methods below synchronize on this
     * instance around it.
     */
    public SparseArray<byte[]> buffers = new SparseArray();

    public static ByteCache getInstance() {
        return SingletonHolder.instance;
    }

    public synchronized byte[] getBuffer(int id) {
        return buffers.get(id);
    }

    public int getShortSequence() {
        return shortSequence.get();
    }

    public void resetShortSequence() {
        shortSequence.set(2000);
    }

    public synchronized void putBuffer(int id, byte[] bytes) {
        buffers.put(id, bytes);
    }

    public synchronized void removeBuffer(int id) {
        buffers.remove(id);
    }

    public int nextLongId() {
        return longSequence.incrementAndGet();
    }

    /**
     * The counter starts at 2000, so the first id is 2001, and after resetShortSequence the next
     * id is 2001 again; nextLongId likewise starts at 50001.
     */
    public int nextShortId() {
        return shortSequence.incrementAndGet();
    }

    public static class SingletonHolder {
        public static ByteCache instance = new ByteCache();
    }
}
