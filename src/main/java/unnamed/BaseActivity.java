/*
 * Defines a set of lifecycle-style callback methods that do nothing of their own beyond tracing
 * and optional redirection. Every method wraps its body in an AppMethodBeat.i and AppMethodBeat.o
 * pair that shares one id. If AndroidInstantRuntime reports that the static $ipChange dispatcher
 * supports the method's key string, the call and its arguments go to ipc$dispatch instead.
 * Otherwise the void methods return at once and isImmersive returns false. There is no instance
 * state, so the hooks can be called in any order.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.CallSuper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import proguard.annotation.KeepImplementations;

@KeepImplementations
public class BaseActivity {
    /**
     * Because it is static, one dispatcher serves every instance. Whenever
     * AndroidInstantRuntime.support reports no support for a method's key, that method's local
     * body runs.
     */
    private static transient IpChange $ipChange;

    static {
        // Class initialisation is traced like a method, with the same id on the entry marker and
        // the exit marker.
        AppMethodBeat.i(96065);
        new HashMap<>();
        AppMethodBeat.o(96065);
    }

    /**
     * Each hook has the same shape. The dispatcher receives this as element zero of the argument
     * array, and AppMethodBeat.o runs on both branches, so every entry marker is paired with an
     * exit marker.
     */
    public void onStart() {
        AppMethodBeat.i(96049);
        if (AndroidInstantRuntime.support($ipChange, "-1346913595")) {
            $ipChange.ipc$dispatch("-1346913595", new Object[]{this});
            AppMethodBeat.o(96049);
        } else {
            AppMethodBeat.o(96049);
        }
    }

    public void onCreate() {
        AppMethodBeat.i(96046);
        if (AndroidInstantRuntime.support($ipChange, "-1717394315")) {
            $ipChange.ipc$dispatch("-1717394315", new Object[]{this});
            AppMethodBeat.o(96046);
        } else {
            AppMethodBeat.o(96046);
        }
    }

    /**
     * Arguments follow this in declaration order, so the dispatcher receives {this, intent}.
     */
    public void onNewIntent(Intent intent) {
        AppMethodBeat.i(96052);
        if (AndroidInstantRuntime.support($ipChange, "60139360")) {
            $ipChange.ipc$dispatch("60139360", new Object[]{this, intent});
            AppMethodBeat.o(96052);
        } else {
            AppMethodBeat.o(96052);
        }
    }

    @CallSuper
    public void onResume() {
        AppMethodBeat.i(96046);
        if (AndroidInstantRuntime.support($ipChange, "148929993")) {
            $ipChange.ipc$dispatch("148929993", new Object[]{this});
            AppMethodBeat.o(96046);
        } else {
            AppMethodBeat.o(96046);
        }
    }

    public void onPause() {
        AppMethodBeat.i(96044);
        if (AndroidInstantRuntime.support($ipChange, "-287209328")) {
            $ipChange.ipc$dispatch("-287209328", new Object[]{this});
            AppMethodBeat.o(96044);
        } else {
            AppMethodBeat.o(96044);
        }
    }

    public void onStop() {
        AppMethodBeat.i(96045);
        if (AndroidInstantRuntime.support($ipChange, "1969648990")) {
            $ipChange.ipc$dispatch("1969648990", new Object[]{this});
            AppMethodBeat.o(96045);
        } else {
            AppMethodBeat.o(96045);
        }
    }

    public void onRestart() {
        AppMethodBeat.i(96042);
        if (AndroidInstantRuntime.support($ipChange, "192034781")) {
            $ipChange.ipc$dispatch("192034781", new Object[]{this});
            AppMethodBeat.o(96042);
        } else {
            AppMethodBeat.o(96042);
        }
    }

    public void onSaveState() {
        AppMethodBeat.i(96047);
        if (AndroidInstantRuntime.support($ipChange, "1543012073")) {
            $ipChange.ipc$dispatch("1543012073", new Object[]{this});
            AppMethodBeat.o(96047);
        } else {
            AppMethodBeat.o(96047);
        }
    }

    public void onBackPressed() {
        AppMethodBeat.i(96061);
        if (AndroidInstantRuntime.support($ipChange, "-1705721954")) {
            $ipChange.ipc$dispatch("-1705721954", new Object[]{this});
            AppMethodBeat.o(96061);
        } else {
            AppMethodBeat.o(96061);
        }
    }

    public void onLowMemory() {
        AppMethodBeat.i(96053);
        if (AndroidInstantRuntime.support($ipChange, "-2014727196")) {
            $ipChange.ipc$dispatch("-2014727196", new Object[]{this});
            AppMethodBeat.o(96053);
        } else {
            AppMethodBeat.o(96053);
        }
    }

    public void onUserLeave() {
        AppMethodBeat.i(96054);
        if (AndroidInstantRuntime.support($ipChange, "-846081431")) {
            $ipChange.ipc$dispatch("-846081431", new Object[]{this});
            AppMethodBeat.o(96054);
        } else {
            AppMethodBeat.o(96054);
        }
    }

    @CallSuper
    public void onDestroy() {
        AppMethodBeat.i(96055);
        if (AndroidInstantRuntime.support($ipChange, "-1752103076")) {
            $ipChange.ipc$dispatch("-1752103076", new Object[]{this});
            AppMethodBeat.o(96055);
        } else {
            AppMethodBeat.o(96055);
        }
    }

    public void onEnterAnimation() {
        AppMethodBeat.i(96056);
        if (AndroidInstantRuntime.support($ipChange, "-1963325270")) {
            $ipChange.ipc$dispatch("-1963325270", new Object[]{this});
            AppMethodBeat.o(96056);
        } else {
            AppMethodBeat.o(96056);
        }
    }

    public void onPostCreate() {
        AppMethodBeat.i(96057);
        if (AndroidInstantRuntime.support($ipChange, "-1335164811")) {
            $ipChange.ipc$dispatch("-1335164811", new Object[]{this});
            AppMethodBeat.o(96057);
        } else {
            AppMethodBeat.o(96057);
        }
    }

    @CallSuper
    public void onPostResume() {
        AppMethodBeat.i(96058);
        if (AndroidInstantRuntime.support($ipChange, "-1447834223")) {
            $ipChange.ipc$dispatch("-1447834223", new Object[]{this});
            AppMethodBeat.o(96058);
        } else {
            AppMethodBeat.o(96058);
        }
    }

    /**
     * The two int parameters are autoboxed to Integer when they are placed in the Object array
     * handed to the dispatcher.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        AppMethodBeat.i(96051);
        if (AndroidInstantRuntime.support($ipChange, "1790845182")) {
            $ipChange.ipc$dispatch("1790845182", new Object[]{this, i, i2, intent});
            AppMethodBeat.o(96051);
        } else {
            AppMethodBeat.o(96051);
        }
    }

    /**
     * Returns false unless the call is dispatched. A dispatched result is cast to Boolean and
     * unboxed, so it has to be a non-null Boolean or the call throws.
     */
    public boolean isImmersive() {
        AppMethodBeat.i(96039);
        if (AndroidInstantRuntime.support($ipChange, "-2034888616")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-2034888616", new Object[]{this})).booleanValue();
            AppMethodBeat.o(96039);
            return booleanValue;
        }
        AppMethodBeat.o(96039);
        return false;
    }

    /**
     * Like the other void hooks, this is an empty extension point whenever no dispatcher handles
     * its key.
     */
    public void onPrepare() {
        AppMethodBeat.i(96041);
        if (AndroidInstantRuntime.support($ipChange, "92124719")) {
            $ipChange.ipc$dispatch("92124719", new Object[]{this});
            AppMethodBeat.o(96041);
        } else {
            AppMethodBeat.o(96041);
        }
    }

    public void onConfigChanged() {
        AppMethodBeat.i(96059);
        if (AndroidInstantRuntime.support($ipChange, "-78820038")) {
            $ipChange.ipc$dispatch("-78820038", new Object[]{this});
            AppMethodBeat.o(96059);
        } else {
            AppMethodBeat.o(96059);
        }
    }
}
