/*
 * A HashMap whose set method puts an entry and returns the map itself, so several puts can be
 * chained.
 */
package com.uc.webview.export.cyclone;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

@Constant
public class UCHashMap<K, V> extends HashMap<K, V> {
    public UCHashMap<K, V> set(K k, V v) {
        AppMethodBeat.i(31666);
        put(k, v);
        AppMethodBeat.o(31666);
        return this;
    }
}
