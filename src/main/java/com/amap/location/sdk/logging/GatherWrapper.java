/*
 * Starts and restarts the gather SDK from a JSON config and sends collection commands to the host
 * through IcecreamHostUtils. Static fields hold the SDK instance, the version of its config, a
 * running flag and the last command issued. start9 replays that command after a fresh start, so a
 * command sent before the SDK runs is sent again once it does. onStateChange turns event-5 status
 * changes into commands, and sendCommand wraps each one as a one-key JSON parameter.
 */
package com.amap.location.sdk.logging;

import com.amap.api.col.gather.GatherSdk;
import com.amap.api.col.gather.IceGatherConfig;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集 SDK 的启停与指令下发入口
 */
public class GatherWrapper {

    private static boolean running = false;

    private static String version = "";

    private static GatherSdk gatherSdk = null;

    /**
     * -1 means there is nothing to replay; otherwise it holds 0 or 2, as last set by
     * onStateChange.
     */
    private static int pendingCommand = -1;

    public static void start9(JSONObject config) {
        AppMethodBeat.i(54131);
        if (null == config) {
            AppMethodBeat.o(54131);
            return;
        }
        try {
            String t_ver = config.optString("ver", "");
            ALLog.i("GatherWrapper", config.toString());
            // Restarts only when the "ver" value differs or nothing is running. For example, two
            // configs with ver 3 in a row start the SDK once.
            if (version.equals(t_ver) && running) {
                AppMethodBeat.o(54131);
                return;
            }
            // When an SDK already exists, stop also resets pendingCommand, so the replay below
            // sends only a command queued while no SDK had yet been created.
            stop();
            ALLog.i("GatherWrapper", "gather sdk start");
            gatherSdk = new GatherSdk();
            gatherSdk.start(config);
            version = t_ver;
            running = true;
            if (-1 != pendingCommand) {
                sendCommand(pendingCommand);
                pendingCommand = -1;
            }
        } catch (Exception e) {
            ALLog.e("GatherWrapper", e);
        }
        AppMethodBeat.o(54131);
    }

    public static void stop() {
        AppMethodBeat.i(54135);
        if (null != gatherSdk) {
            gatherSdk.stop();
            running = false;
            pendingCommand = -1;
        }
        AppMethodBeat.o(54135);
    }

    public static void onStateChange(int event, int status, long time, long duration, String dest) {
        AppMethodBeat.i(54142);
        switch (event) {
            case 5: {
                // Statuses 1 and 2 send a command and remember it. Statuses 3 and 4 act only while
                // the remembered command is 0 and leave it unchanged. For example, 1 then 3 sends
                // 0 and then 2 but keeps 0, so a later 4 sends 0 again. Other statuses and events
                // do nothing.
                switch (status) {
                    case 1:
                        if (null == dest) {
                            dest = "";
                        }
                        IceGatherConfig.tagPrefix = dest;
                        sendCommand(0);
                        pendingCommand = 0;
                        AppMethodBeat.o(54142);
                        return;
                    case 2:
                        sendCommand(2);
                        pendingCommand = 2;
                        AppMethodBeat.o(54142);
                        return;
                    case 3:
                        if (0 == pendingCommand) {
                            sendCommand(2);
                            AppMethodBeat.o(54142);
                            return;
                        }
                        break;
                    case 4:
                        if (0 == pendingCommand) {
                            sendCommand(0);
                            AppMethodBeat.o(54142);
                            return;
                        }
                        break;
                }
            }
        }
        AppMethodBeat.o(54142);
    }

    private static void sendCommand(int command) {
        AppMethodBeat.i(54145);
        JSONObject jParam = new JSONObject();
        try {
            jParam.put("poscol_cmd", command);
        } catch (JSONException e) {
            ALLog.e("GatherWrapper", e);
        }
        IcecreamHostUtils.sendParam(jParam.toString());
        AppMethodBeat.o(54145);
    }
}
