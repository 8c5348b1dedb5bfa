/*
 * Process-wide string-keyed object store, created lazily by getInstance with double-checked
 * locking on a volatile field and backed by a synchronized HashMap.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ObjectCache {
    public static volatile ObjectCache instance = null;
    public Map<String, Object> cache = null;

    public ObjectCache() {
        AppMethodBeat.i(27409);
        this.cache = null;
        this.cache = Collections.synchronizedMap(new HashMap());
        AppMethodBeat.o(27409);
    }

    public static ObjectCache getInstance() {
        ObjectCache objectCache;
        AppMethodBeat.i(27415);
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }
        objectCache = instance;
        AppMethodBeat.o(27415);
        return objectCache;
    }

    public final Object get(String str) {
        AppMethodBeat.i(27422);
        // A key mapped to null and a missing key both give null.
        Object obj = this.cache.containsKey(str) ? this.cache.get(str) : null;
        AppMethodBeat.o(27422);
        return obj;
    }

    public final boolean put(String str, Object obj) {
        AppMethodBeat.i(27419);
        boolean z = false;
        // Holds at most 128 entries: once the size reaches 128, put stores nothing and returns
        // false, even when it would only replace an existing key.
        if (this.cache.size() < 128) {
            this.cache.put(str, obj);
            z = true;
        }
        AppMethodBeat.o(27419);
        return z;
    }

    public final boolean getBoolean(String str) {
        AppMethodBeat.i(27426);
        Boolean bool = (Boolean) get(str);
        // Missing or null entries read as false, while a non-Boolean value stored under the key
        // throws ClassCastException.
        boolean booleanValue = bool != null && bool.booleanValue();
        AppMethodBeat.o(27426);
        return booleanValue;
    }
}
