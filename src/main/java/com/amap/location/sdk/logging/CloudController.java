/*
 * Creates a single process-wide cloud-config requester and connects cloud change notifications to
 * CloudConfigUpdater. The first start builds the requester and registers a listener on the given
 * looper whose notifyChange calls CloudConfigUpdater.onCloudConfigChanged, then starts requesting.
 * stop and resume act on that same requester and do nothing before the first start.
 */
package com.amap.location.sdk.logging;

import com.amap.location.sdk.config.CloudConfigUpdater;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.cloud.LocationCloudRequester;
import com.amap.location.support.handler.AmapLooper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CloudController {
    private static volatile LocationCloudRequester requester;

    public static void start(boolean isTestEnv, AmapLooper looper) {
        AppMethodBeat.i(54044);
        // Only the first call creates the requester and listener, so later calls ignore their
        // isTestEnv and looper and never restart a stopped requester; resume does that.
        if (requester == null) {
            requester = new LocationCloudRequester(isTestEnv, looper);
            AmapCloudManager.getInstance().addListener(new IAmapCloudListener(null) {
                @Override
                public final void notifyChange() {
                    AppMethodBeat.i(54178);
                    CloudConfigUpdater.onCloudConfigChanged();
                    AppMethodBeat.o(54178);
                }
            }, looper);
            requester.start();
        }
        AppMethodBeat.o(54044);
    }

    public static void stop() {
        AppMethodBeat.i(54048);
        if (requester != null) {
            requester.stop();
        }
        AppMethodBeat.o(54048);
    }

    public static void resume() {
        AppMethodBeat.i(54046);
        if (requester != null) {
            requester.start();
        }
        AppMethodBeat.o(54046);
    }
}
