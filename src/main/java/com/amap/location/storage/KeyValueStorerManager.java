/*
 * Creates key-value stores: each create call returns a new SharedPreferences-backed storer for the
 * given name, so repeated calls with one name give separate objects over one file.
 */
package com.amap.location.storage;

import com.amap.location.support.storage.IKeyValueStorerManager;
import com.amap.location.support.storage.KeyValueStorer;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 键值存储单元提供类
 */
public class KeyValueStorerManager implements IKeyValueStorerManager {
    @Override
    public KeyValueStorer create(String name) {
        AppMethodBeat.i(64326);
        PreferencesKeyValueStorer localKeyValue = new PreferencesKeyValueStorer(name);
        AppMethodBeat.o(64326);
        return localKeyValue;
    }
}
