/*
 * For each value it first calls UCCyclone.J with the directory k.d returns for "updates" and a
 * chosen directory. It then runs the optional wifi check and records the sdk_ucm_wifi stat on the
 * owner. Failures in the first step are only printed, and failures in the second are rethrown as a
 * RuntimeException carrying only the message.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.cyclone.UCCyclone;
import com.uc.webview.export.internal.utility.k;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class UpdateCallback
implements ValueCallback {
    public final CallbackHolder2 owner;
    public final Context context;
    public final Callable wifiCheck;

    public UpdateCallback(CallbackHolder2 owner, Context context, Callable callable) {
        this.owner = owner;
        this.context = context;
        this.wifiCheck = callable;
        AppMethodBeat.i(20483);
        AppMethodBeat.o(20483);
    }

    @Override
    public final void onReceiveValue(Object object) {
        AppMethodBeat.i(20501);
        try {
            File updatesDir = k.d(this.context, "updates");
            File keepDir = null;
            CoreBundle coreBundle = ConfigBuilder2.current;
            if (coreBundle != null && coreBundle.config != null && coreBundle.config.path != null) {
                File currentDir = new File(coreBundle.config.path);
                // The current core's path is chosen only when its absolute path starts with the
                // updates path; for example, a path under updates/ qualifies and one elsewhere
                // does not.
                if (currentDir.getAbsolutePath().startsWith(updatesDir.getAbsolutePath())) {
                    keepDir = currentDir;
                }
            }
            if (keepDir == null) {
                // Fallback for when no core is loaded, it has no path, or its path lies outside
                // updates.
                keepDir = CallbackHolder2.getManager(this.owner).getPath();
            }
            UCCyclone.J(updatesDir, true, keepDir);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // A null check skips the test, and a check that returns false raises the not-wifi
            // error.
            if (this.wifiCheck != null && !((Boolean)this.wifiCheck.call()).booleanValue()) {
                RuntimeException notWifi = new RuntimeException("Update should be in wifi network.");
                AppMethodBeat.o(20501);
                throw notWifi;
            }
            this.owner.setStat(new Pair<String, HashMap<String, String>>("sdk_ucm_wifi", null));
        } catch (Exception e) {
            // Keeps only the message, so the not-wifi error comes out with the same text but loses
            // its type and stack.
            RuntimeException wrapped = new RuntimeException(e.getMessage());
            AppMethodBeat.o(20501);
            throw wrapped;
        }
        AppMethodBeat.o(20501);
    }
}
