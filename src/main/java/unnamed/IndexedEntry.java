/*
 * Immutable pair tying an int index to a WeakViewHolder, both final fields set once at
 * construction.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

public final class IndexedEntry {
    private static transient IpChange $ipChange;
    public final int index;
    public final WeakViewHolder item;

    public IndexedEntry(int _index, WeakViewHolder _item) {
        index = _index;
        item = _item;
    }
}
