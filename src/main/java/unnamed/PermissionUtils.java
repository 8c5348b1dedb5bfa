/*
 * Answers whether runtime permissions are granted, through a single lazily created instance. Every
 * method first asks the $ipChange hook whether it handles that method's key and, when it does,
 * returns the hook's result instead of running its own body. hasPermission wraps hasPermissions,
 * which reports true for an empty list or on devices below Android M, and otherwise checks each
 * permission against the context, skipping READ_PHONE_STATE from Android Q on.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedHashMap;

public class PermissionUtils {
    /**
     * Hook read at the top of each method; when support accepts it for the method's key, the call
     * is routed through ipc$dispatch with the method's arguments.
     */
    private static transient IpChange $ipChange;

    public static PermissionUtils getInstance() {
        AppMethodBeat.i(94703);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-705616702")) {
            PermissionUtils patched = (PermissionUtils) change.ipc$dispatch("-705616702", new Object[0]);
            AppMethodBeat.o(94703);
            return patched;
        }
        // SingletonHolder's static initializer creates the instance the first time the holder is
        // touched, so construction happens once, lazily, under the JVM's class-initialisation
        // lock.
        PermissionUtils instance = SingletonHolder.getInstance();
        AppMethodBeat.o(94703);
        return instance;
    }

    public PermissionUtils() {
        AppMethodBeat.i(94701);
        new LinkedHashMap<>();
        new MapSharePreference("SharedPreferencesPermissions").load();
        AppMethodBeat.o(94701);
    }

    public static final class SingletonHolder {
        public static final PermissionUtils INSTANCE;

        public static PermissionUtils getInstance() {
            return INSTANCE;
        }

        static {
            AppMethodBeat.i(67987);
            INSTANCE = new PermissionUtils();
            AppMethodBeat.o(67987);
        }
    }

    public static boolean isMarshmallowOrLater() {
        AppMethodBeat.i(94743);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "678971440")) {
            boolean patched = (Boolean) change.ipc$dispatch("678971440", new Object[0]);
            AppMethodBeat.o(94743);
            return patched;
        }
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = true;
        } else {
            result = false;
        }

        AppMethodBeat.o(94743);
        return result;
    }

    public static boolean isQOrLater() {
        AppMethodBeat.i(94744);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "679090604")) {
            boolean patched = (Boolean) change.ipc$dispatch("679090604", new Object[0]);
            AppMethodBeat.o(94744);
            return patched;
        }
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result = true;
        } else {
            result = false;
        }

        AppMethodBeat.o(94744);
        return result;
    }

    public boolean hasPermission(Context context, String permission) {
        AppMethodBeat.i(94747);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-150560075")) {
            boolean patched = (Boolean) change.ipc$dispatch("-150560075", new Object[]{this, context, permission});
            AppMethodBeat.o(94747);
            return patched;
        }
        // A single permission is checked as a one-element array, so the same rules apply: for
        // example, READ_PHONE_STATE on Android Q reports true.
        boolean granted = this.hasPermissions(context, new String[]{permission});
        AppMethodBeat.o(94747);
        return granted;
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        AppMethodBeat.i(94748);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1818028316")) {
            boolean patched = (Boolean) change.ipc$dispatch("1818028316", new Object[]{this, context, permissions});
            AppMethodBeat.o(94748);
            return patched;
        }

        // The array must be non-null since its length is read; an empty array, or a device below
        // Android M, where permissions are granted at install, returns true without asking the
        // context.
        if (permissions.length != 0 && isMarshmallowOrLater()) {
            // Stops at the first permission not granted; for example, with CAMERA and
            // READ_PHONE_STATE on Android Q, the result depends only on CAMERA.
            for (String permission : permissions) {
                // READ_PHONE_STATE is not checked from Android Q on
                if ((!TextUtils.equals(permission, "android.permission.READ_PHONE_STATE") || !isQOrLater())
                        && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    AppMethodBeat.o(94748);
                    return false;
                }
            }
            AppMethodBeat.o(94748);
            return true;
        } else {
            AppMethodBeat.o(94748);
            return true;
        }
    }

}
