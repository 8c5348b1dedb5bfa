/*
 * Keeps native RTK navigation set up against the current ephemeris file. start registers a
 * listener with the shared EphemerisManager on the given looper. Each onChange with a non-empty
 * path runs native setupRTKnav and stores its return value as the state. stop unregisters the
 * listener and drops the state back to idle. isRtkNavOk is therefore true only after a setup call
 * returned 1 and before the next stop.
 */
package com.amap.location.gnss.algo;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.rtk.EphemerisListener;
import com.amap.location.support.rtk.EphemerisManager;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EphemerisTracker {

    private AmapLooper looper;

    private final int idleState = 0;
    private final int readyState = 1;

    private int rtkNavState = idleState;

    private String ephemerisPath;

    private boolean listening;


    private EphemerisListener ephemerisListener = new EphemerisListener() {
        @Override
        public void onChange(String path, String tag) {
            AppMethodBeat.i(74600);
            if (TextUtils.isEmpty(path)) {
                AppMethodBeat.o(74600);
                return;
            }
            // 如果已经初始化，且路径没有变化，就直接返回
            if (path.equals(ephemerisPath) && isRtkNavOk()) {
                // already set up
            } else {
                // A Throwable from native setup, link errors included, sets rtkNavState
                // to idle.
                try {
                    GnssConfig.appTag = tag;
                    // The native return value is stored as is, so any result other than 1 leaves
                    // isRtkNavOk false, and a later onChange for the same path retries setup.
                    rtkNavState = AmapContext.getNativeAbility().setupRTKnav(path);
                } catch (Throwable t) {
                    // native setup failure is ignored
                    rtkNavState = idleState;
                }
            }

            // The path is recorded even when setup failed or threw.
            ephemerisPath = path;
            ALLog.i("gnssalgo", " Ephemeris filePath:" + path + ", " + tag  + ", rtkNavOk :" + rtkNavState);
            AppMethodBeat.o(74600);
        }
    };

    public EphemerisTracker(final AmapLooper looper) {
        AppMethodBeat.i(74607);
        this.looper = looper;
        AppMethodBeat.o(74607);
    }

    public boolean isRtkNavOk() {
        return rtkNavState == readyState;
    }

    public void stop() {
        AppMethodBeat.i(74610);
        if (!listening) {
            AppMethodBeat.o(74610);
            return;
        }
        EphemerisManager.getInstance().removeListener(ephemerisListener);
        // Resetting to idle means that after start is called again, the next onChange repeats
        // setup even if the path is unchanged.
        rtkNavState = idleState;
        listening = false;
        AppMethodBeat.o(74610);
    }

    public void start() {
        AppMethodBeat.i(74609);
        if (listening) {
            AppMethodBeat.o(74609);
            return;
        }
        EphemerisManager.getInstance().addListener(ephemerisListener, looper);
        listening = true;
        AppMethodBeat.o(74609);
    }
}
