package com.amap.location.sdk.config;

import com.amap.location.fusion.iod.ConfigApplier;
import com.amap.location.support.cloud.AmapCloudManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

/**
 * Pushes a changed cloud config to the settings that read it outside a listener of their own.
 */
public class CloudConfigUpdater {

    public static void onCloudConfigChanged() {
        AppMethodBeat.i(54190);
        // The "nl" item carries the network locator's settings, cellFresh among them.
        ConfigApplier.applyCellFresh(AmapCloudManager.getInstance().getCloud("nl", new JSONObject()));
        AppMethodBeat.o(54190);
    }
}
