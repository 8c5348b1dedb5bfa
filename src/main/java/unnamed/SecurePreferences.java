/*
 * Process-wide wrapper around one private SharedPreferences file that stores boolean flags.
 * getInstance lazily builds a shared instance, and getBoolean and putBoolean read and write
 * through its prefs field. Each method first offers the call to the IpChange dispatcher.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 描述：本地属性存储类
 */
public final class SecurePreferences {
    private static transient IpChange $ipChange;
    public SharedPreferences prefs;
    /**
     * volatile so that the unsynchronized first check in getInstance sees a fully built instance
     * once another thread has published it.
     */
    public static volatile SecurePreferences instance;

    /**
     * Opens the preferences file in private mode, so every instance reads and writes the same
     * file.
     */
    public SecurePreferences(Context context) {
        AppMethodBeat.i(47457);
        this.prefs = context.getSharedPreferences("sp_encryt_sharepreference", Context.MODE_PRIVATE);
        AppMethodBeat.o(47457);
    }

    public static SecurePreferences getInstance(Context appContext) {
        AppMethodBeat.i(47464);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1260059395")) {
            SecurePreferences dispatched = (SecurePreferences) change.ipc$dispatch("-1260059395", new Object[]{appContext});
            AppMethodBeat.o(47464);
            return dispatched;
        }
        // Double-checked locking: only the first caller's context builds the instance, and
        // contexts passed on later calls are ignored.
        if (instance != null) {
            AppMethodBeat.o(47464);
            return instance;
        }
        try {
            synchronized (SecurePreferences.class) {
                if (instance == null) {
                    instance = new SecurePreferences(appContext);
                }
            }
        } catch (Throwable e) {
            // This catch only closes the trace before rethrowing, so constructor failures still
            // reach the caller.
            AppMethodBeat.o(47464);
            throw e;
        }
        SecurePreferences securePreferences = instance;
        AppMethodBeat.o(47464);
        return securePreferences;
    }

    /**
     * A null or empty key returns false without touching prefs, and a missing key also reads as
     * false.
     */
    public boolean getBoolean(String key) {
        AppMethodBeat.i(47469);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1595377113")) {
            boolean booleanValue = ((Boolean) change.ipc$dispatch("-1595377113", new Object[]{this, key})).booleanValue();
            AppMethodBeat.o(47469);
            return booleanValue;
        } else if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(47469);
            return false;
        } else {
            boolean z = this.prefs.getBoolean(key, false);
            AppMethodBeat.o(47469);
            return z;
        }
    }

    public void putBoolean(String key, boolean value) {
        AppMethodBeat.i(47475);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-75546882")) {
            change.ipc$dispatch("-75546882", new Object[]{this, key, Boolean.valueOf(value)});
            AppMethodBeat.o(47475);
            return;
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getBoolean sees the new value. Unlike getBoolean, this method does not check
        // the key.
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
        AppMethodBeat.o(47475);
    }
}
