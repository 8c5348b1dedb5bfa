/*
 * Stores key-value data in a SharedPreferences file. Writes collect in one editor, created on
 * first use, and reach the preferences only when save() applies them, so getters do not see
 * pending writes. clear() stages a full wipe and sets the cleared flag, so getters return
 * defaults, and getAll returns null, until save() runs. Most methods synchronize on the instance.
 */
package com.amap.location.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.location.device.ContextHolder;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.storage.KeyValueStorer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

/**
 * 键值存储单元实现，使用SharedPreferences
 */

public class PreferencesKeyValueStorer implements KeyValueStorer {
    /**
     * Opened once in the constructor; a null value makes every getter return its default.
     */
    private SharedPreferences preferences;
    /**
     * A single editor is reused for the life of the object, and save() applies it without dropping
     * it.
     */
    private SharedPreferences.Editor editor;
    /**
     * True from clear() until the next save().
     */
    private volatile boolean cleared;

    /**
     * 构造一个本地数据存储对象
     *
     * @param fileName 文件名称，用于区分本地数据存储对象
     */
    public PreferencesKeyValueStorer(String fileName) {
        AppMethodBeat.i(64331);
        // A given fileName always maps to one private preferences file, so two storers with one
        // name read the same data.
        preferences = ContextHolder.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        AppMethodBeat.o(64331);
    }

    /**
     * Creates the editor on first write; it stays null only if preferences is null, and every
     * writer checks for that.
     */
    private synchronized void ensureEditor() {
        AppMethodBeat.i(64371);
        if (editor == null && preferences != null) {
            editor = preferences.edit();
        }
        AppMethodBeat.o(64371);
    }

    @Override
    public synchronized void clear() {
        AppMethodBeat.i(64365);
        // The cleared flag hides existing stored values until save() applies the clear.
        ensureEditor();
        if (editor != null) {
            editor.clear();
        }
        cleared = true;
        AppMethodBeat.o(64365);
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        AppMethodBeat.i(64364);
        // While a clear is pending this returns null, not an empty map.
        if (cleared || preferences == null) {
            AppMethodBeat.o(64364);
            return null;
        }
        try {
            // Any exception from the read is logged and gives null.
            Map<String, ?> all = preferences.getAll();
            AppMethodBeat.o(64364);
            return all;
        } catch (Exception e) {
            ALLog.e("LocationKeyValue", e);
        }
        AppMethodBeat.o(64364);
        return null;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        AppMethodBeat.i(64360);
        if (cleared || preferences == null) {
            AppMethodBeat.o(64360);
            return defaultValue;
        }
        boolean value = preferences.getBoolean(key, defaultValue);
        AppMethodBeat.o(64360);
        return value;
    }

    @Override
    public synchronized double getDouble(String key, double defaultValue) {
        AppMethodBeat.i(64358);
        if (cleared || preferences == null) {
            AppMethodBeat.o(64358);
            return defaultValue;
        }
        // Doubles are kept as floats, so precision is lost: putDouble(0.1) reads back as
        // 0.10000000149011612.
        double value = preferences.getFloat(key, (float) defaultValue);
        AppMethodBeat.o(64358);
        return value;
    }

    @Override
    public synchronized float getFloat(String key, float defaultValue) {
        AppMethodBeat.i(64356);
        if (cleared || preferences == null) {
            AppMethodBeat.o(64356);
            return defaultValue;
        }
        float value = preferences.getFloat(key, defaultValue);
        AppMethodBeat.o(64356);
        return value;
    }

    @Override
    public synchronized int getInt(String key, int defaultValue) {
        AppMethodBeat.i(64353);
        if (cleared || preferences == null) {
            AppMethodBeat.o(64353);
            return defaultValue;
        }
        int value = preferences.getInt(key, defaultValue);
        AppMethodBeat.o(64353);
        return value;
    }

    @Override
    public synchronized long getLong(String key, long defaultValue) {
        AppMethodBeat.i(64354);
        if (cleared || preferences == null) {
            AppMethodBeat.o(64354);
            return defaultValue;
        }
        long value = preferences.getLong(key, defaultValue);
        AppMethodBeat.o(64354);
        return value;
    }

    @Override
    public synchronized String getString(String key, String defaultValue) {
        AppMethodBeat.i(64350);
        if (cleared || preferences == null) {
            AppMethodBeat.o(64350);
            return defaultValue;
        }
        String value = preferences.getString(key, defaultValue);
        AppMethodBeat.o(64350);
        return value;
    }

    @Override
    public synchronized void putBoolean(String key, boolean value) {
        AppMethodBeat.i(64347);
        ensureEditor();
        if (editor != null) {
            editor.putBoolean(key, value);
        }
        AppMethodBeat.o(64347);
    }

    @Override
    public synchronized void putDouble(String key, double value) {
        AppMethodBeat.i(64346);
        ensureEditor();
        if (editor != null) {
            // Narrowed to float, matching how getDouble reads it.
            editor.putFloat(key, (float) value);
        }
        AppMethodBeat.o(64346);
    }

    @Override
    public synchronized void putFloat(String key, float value) {
        AppMethodBeat.i(64343);
        ensureEditor();
        if (editor != null) {
            editor.putFloat(key, value);
        }
        AppMethodBeat.o(64343);
    }

    @Override
    public synchronized void putInt(String key, int value) {
        AppMethodBeat.i(64338);
        ensureEditor();
        if (editor != null) {
            // Staged only; getInt still returns the old value until save().
            editor.putInt(key, value);
        }
        AppMethodBeat.o(64338);
    }

    @Override
    public synchronized void putLong(String key, long value) {
        AppMethodBeat.i(64341);
        ensureEditor();
        if (editor != null) {
            editor.putLong(key, value);
        }
        AppMethodBeat.o(64341);
    }

    @Override
    public synchronized void putString(String key, String value) {
        AppMethodBeat.i(64335);
        ensureEditor();
        if (editor != null) {
            editor.putString(key, value);
        }
        AppMethodBeat.o(64335);
    }

    @Override
    public void remove(String key) {
        AppMethodBeat.i(64362);
        ensureEditor();
        if (editor != null) {
            // The removal is staged and takes effect at save().
            editor.remove(key);
        }
        AppMethodBeat.o(64362);
    }

    @Override
    public synchronized void save() {
        AppMethodBeat.i(64367);
        if (editor != null) {
            // apply() updates memory at once and writes to disk in the background. A staged clear
            // runs before the staged puts, so values put after clear() survive.
            editor.apply();
        }
        // Lifts the default-only read mode even when no editor exists.
        cleared = false;
        AppMethodBeat.o(64367);
    }
}
