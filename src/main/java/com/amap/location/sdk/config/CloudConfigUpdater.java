package com.amap.location.sdk.config;

import com.amap.location.fusion.iod.ConfigApplier;
import com.amap.location.sdk.logging.GatherWrapper;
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
        // The config as a whole is the gathering's: its "ice_gather" item and version ("ver")
        // start the gatherer, or restart it when the version changes.
        GatherWrapper.start9(AmapCloudManager.getInstance().getConfig());
        AppMethodBeat.o(54190);
    }
}
