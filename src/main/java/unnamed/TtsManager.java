/*
 * Wraps a NativeNui text-to-speech engine and an AudioPlayer in a lazily created singleton. speak
 * sets up on demand: initializeTts copies asset data into a work directory and calls initEngine,
 * which starts the engine with a config built from that directory, then installs the voice font
 * and sets the sample rate, speed, pitch and volume. The engine's callback writes synthesized
 * audio bytes into the player and turns start, pause and resume events into play and pause calls.
 * cancel and release stop the player; release also frees the engine, so the next speak sets
 * everything up again.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mit.nui.Constants;
import com.alibaba.mit.nui.INativeTtsCallback;
import com.alibaba.mit.nui.NativeNui;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.tts.mit.AudioPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * MIT引擎播报
 **/
public class TtsManager {

    private static transient IpChange $ipChange;
    public static Context appContext;
    /**
     * Static and shared across instances: it is 0 until initEngine runs, 1 while tts_initialize
     * runs, 2 after it succeeds, and 3 after a failure in initEngine or initializeTts.
     */
    public static int initState;
    public static TtsManager instance;
    public AudioPlayer player;
    /**
     * Set to 261 by the constructor and by release, to 256 by speak and to 257 by cancel; speak
     * runs setup again whenever it finds 261.
     */
    public int playState;
    /**
     * Directory the voice file is read from, ending in a slash; initializeTts replaces this
     * default with the asset work directory.
     */
    public String resourcePath;
    public String voiceName;
    public NativeNui nui;
    /**
     * True only after tts_initialize has returned 0, and reset to false by release.
     */
    public boolean initialized;

    /**
     * Static accessor through which the anonymous engine callback reaches the player of its
     * enclosing manager.
     */
    public static AudioPlayer getPlayer(TtsManager ttsManager) {
        return ttsManager.player;
    }

    public TtsManager() {
        AppMethodBeat.i(89123);
        this.playState = 261;
        this.initialized = false;
        this.resourcePath = "/sdcard/idst/res/";
        this.voiceName = "aiqi";
        // The player is created before the engine, and the pause and resume callbacks given to it
        // do nothing beyond tracing.
        this.player = new AudioPlayer(new PlayerCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onResumePlay() {
                AppMethodBeat.i(86449);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1188594507")) {
                    ipChange.ipc$dispatch("1188594507", new Object[]{this});
                    AppMethodBeat.o(86449);
                    return;
                }
                AppMethodBeat.o(86449);
            }

            @Override
            public void onPausePlay() {
                AppMethodBeat.i(86448);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1019264023")) {
                    ipChange.ipc$dispatch("-1019264023", new Object[]{this});
                    AppMethodBeat.o(86448);
                    return;
                }
                AppMethodBeat.o(86448);
            }
        });
        // The engine is only constructed here; it cannot synthesize until initEngine has called
        // tts_initialize on it.
        this.nui = new NativeNui(Constants.ModeType.MODE_TTS);
        AppMethodBeat.o(89123);
    }

    public static TtsManager getInstance() {
        AppMethodBeat.i(89120);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "999997890")) {
            TtsManager ttsManager = (TtsManager) ipChange.ipc$dispatch("999997890", new Object[0]);
            AppMethodBeat.o(89120);
            return ttsManager;
        }
        // The first call creates the instance and stores the application context that
        // initializeTts and initEngine read, so getInstance has to run before either of them.
        if (instance == null) {
            instance = new TtsManager();
            appContext = AMapAppGlobal.getApplication();
        }
        TtsManager ttsManager2 = instance;
        AppMethodBeat.o(89120);
        return ttsManager2;
    }

    public int getInitState() {
        AppMethodBeat.i(89142);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-672059204")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-672059204", new Object[]{this})).intValue();
            AppMethodBeat.o(89142);
            return intValue;
        }
        int i = initState;
        AppMethodBeat.o(89142);
        return i;
    }

    public final void applySampleRate() {
        AppMethodBeat.i(89144);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-445193422")) {
            ipChange.ipc$dispatch("-445193422", new Object[]{this});
            AppMethodBeat.o(89144);
            return;
        }
        // The engine reports its model's sample rate as a decimal string, such as "16000", which
        // is parsed and handed to the player so raw samples play at that rate. A null value leaves
        // the player's rate unchanged, and a non-numeric value throws NumberFormatException.
        String paramTts = this.nui.getparamTts("model_sample_rate");
        if (paramTts != null) {
            this.player.setSampleRate(Integer.parseInt(paramTts));
        }
        AppMethodBeat.o(89144);
    }

    public final void logError(String str) {
        AppMethodBeat.i(89126);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1671492167")) {
            ipChange.ipc$dispatch("1671492167", new Object[]{this, str});
            AppMethodBeat.o(89126);
            return;
        }
        // Errors go to CroLogger as a native ttsManager event, with a fixed tag and the message as
        // its content.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("tag", "MitTtsManager");
        hashMap.put("content", str);
        CroLogger.logEvent("native", "ttsManager", hashMap);
        AppMethodBeat.o(89126);
    }

    public String filterText(String str) {
        AppMethodBeat.i(89136);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-774336946")) {
            String str2 = (String) ipChange.ipc$dispatch("-774336946", new Object[]{this, str});
            AppMethodBeat.o(89136);
            return str2;
        }
        AppMethodBeat.o(89136);
        return str;
    }

    public final int initEngine(String str) {
        AppMethodBeat.i(89129);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "78827085")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("78827085", new Object[]{this, str})).intValue();
            AppMethodBeat.o(89129);
            return intValue;
        }
        // The SDK configuration is built from the work directory; if it is null, the engine is
        // never started, -1 is returned and initState is left as it was.
        String buildSdkConfig = AssetFileHelper.buildSdkConfig(appContext, str);
        if (buildSdkConfig == null) {
            logError("no valid authentication information was obtained");
            AppMethodBeat.o(89129);
            return -1;
        }
        // Set to 1 before tts_initialize so that getInitState reports initialization in progress
        // while the call runs.
        initState = 1;
        int tts_initialize = this.nui.tts_initialize(new INativeTtsCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent ttsEvent, String str, int i) {
                AppMethodBeat.i(94369);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "719913965")) {
                    ipChange.ipc$dispatch("719913965", new Object[]{this, ttsEvent, str, Integer.valueOf(i)});
                    AppMethodBeat.o(94369);
                    return;
                }
                String message = "event:" + ttsEvent + " task id " + str + " ret " + i;
                // START and RESUME start the player and PAUSE pauses it; END, CANCEL and ERROR
                // leave the player as it is, so stopping happens only through cancel or release.
                if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    TtsManager.getPlayer(TtsManager.this).play();
                } else if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_END || ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL || ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    // end, cancel and error need no action here
                } else if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    TtsManager.getPlayer(TtsManager.this).pause();
                } else if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    TtsManager.getPlayer(TtsManager.this).play();
                }
                AppMethodBeat.o(94369);
            }

            @Override
            public void onTtsDataCallback(String str, int i, byte[] bArr) {
                AppMethodBeat.i(94370);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1525728075")) {
                    ipChange.ipc$dispatch("1525728075", new Object[]{this, str, Integer.valueOf(i), bArr});
                    AppMethodBeat.o(94370);
                    return;
                }
                if (str.length() > 0) {
                    String str2 = "info: " + str;
                }
                // Each non-empty chunk of synthesized audio is written to the player as soon as it
                // arrives; the info text and byte count are only formatted into local strings.
                if (bArr.length > 0) {
                    TtsManager.getPlayer(TtsManager.this).write(bArr);
                    String str3 = "write:" + bArr.length;
                }
                AppMethodBeat.o(94370);
            }

            @Override
            public void onTtsVolCallback(int i) {
                AppMethodBeat.i(94371);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1515195851")) {
                    ipChange.ipc$dispatch("-1515195851", new Object[]{this, Integer.valueOf(i)});
                    AppMethodBeat.o(94371);
                    return;
                }
                // Volume reports are formatted into a local string and not used otherwise.
                String message = "volume " + i;
                AppMethodBeat.o(94371);
            }
        }, buildSdkConfig, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        // On success the voice file is checked and, if it is missing, copied from assets before it
        // is passed as the font. The method then returns setparamTts's result instead of
        // tts_initialize's, so 0 means both the engine and the font were set up.
        if (tts_initialize == 0) {
            this.initialized = true;
            initState = 2;
            String str2 = this.resourcePath + this.voiceName;
            if (!AssetFileHelper.fileExists(str2)) {
                logError(str2 + " does not exist");
                AssetFileHelper.copyAssetToFile(appContext, this.resourcePath, this.voiceName);
            }
            int paramTts = this.nui.setparamTts("extend_font_name", str2);
            if (paramTts != 0) {
                String str3 = "failed to setfont:" + paramTts;
                logError("failed to setfont: " + paramTts);
            }
            // The sample rate is read after tts_initialize, so getparamTts queries the started
            // engine.
            applySampleRate();
            // Speed, pitch and volume are passed as strings, and their result codes are not
            // checked.
            this.nui.setparamTts("speed_level", "1");
            this.nui.setparamTts("pitch_level", "0");
            this.nui.setparamTts("volume", "1.5");
            AppMethodBeat.o(89129);
            return paramTts;
        }
        // On failure the engine's error_msg, the result code and the device id are logged, and the
        // non-zero code is returned.
        String paramTts2 = this.nui.getparamTts("error_msg");
        initState = 3;
        logError("init failed.errmsg is " + paramTts2 + "; resultCode is " + tts_initialize + "; deviceId is " + DeviceInfo2.getDeviceId());
        AppMethodBeat.o(89129);
        return tts_initialize;
    }

    public void initializeTts() {
        AppMethodBeat.i(89124);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-135023161")) {
            ipChange.ipc$dispatch("-135023161", new Object[]{this});
            AppMethodBeat.o(89124);
            return;
        }
        try {
            // The work directory becomes resourcePath. Assets have to be copied there before the
            // voice file is copied and before initEngine builds its config from the same
            // directory. Any exception is caught and logged rather than passed to the caller.
            String str = AssetCopier.getWorkDir(appContext);
            this.resourcePath = str + "/";
            if (AssetCopier.copyAssetsToWorkDir(appContext)) {
                CroLogger.getInstance().info("MitTtsManager", "initializeTts: copyTtsAssetsData done path is " + str);
                AssetFileHelper.copyAssetToFile(appContext, this.resourcePath, this.voiceName);
                // Any non-zero result, including one from the font step, sets initState to 3.
                if (initEngine(str) != 0) {
                    initState = 3;
                    logError("initializeTts: copyTtsAssetsData failed " + initState);
                }
            } else {
                logError("initializeTts: copyTtsAssetsData failed ");
            }
        } catch (Exception e) {
            logError("initializeTts: copyTtsAssetsData failed exception " + e);
        }
        AppMethodBeat.o(89124);
    }

    public boolean isInitialized() {
        AppMethodBeat.i(89130);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-642689692")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-642689692", new Object[]{this})).booleanValue();
            AppMethodBeat.o(89130);
            return booleanValue;
        }
        boolean z = this.initialized;
        AppMethodBeat.o(89130);
        return z;
    }

    public boolean isPlayerBusy() {
        AppMethodBeat.i(89132);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "846130506")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("846130506", new Object[]{this})).booleanValue();
            AppMethodBeat.o(89132);
            return booleanValue;
        }
        boolean j = this.player.isPlaying();
        AppMethodBeat.o(89132);
        return j;
    }

    public void speak(String str) {
        AppMethodBeat.i(89131);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "468106037")) {
            ipChange.ipc$dispatch("468106037", new Object[]{this, str});
            AppMethodBeat.o(89131);
            return;
        }
        // Setup runs when the engine is not initialized or playState is still 261. For example,
        // the first call finds 261 and sets up; it then sets 256, so later calls skip setup unless
        // initialized is false.
        if (!this.initialized || this.playState == 261) {
            initializeTts();
        }
        this.playState = 256;
        // The text goes to startTts unchanged, and the result code is only formatted into a local
        // string.
        String str3 = "playTTS text is " + str + "; resultCode is " + this.nui.startTts("1", "", str);
        AppMethodBeat.o(89131);
    }

    public void release() {
        AppMethodBeat.i(89135);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "530536259")) {
            ipChange.ipc$dispatch("530536259", new Object[]{this});
            AppMethodBeat.o(89135);
            return;
        }
        // The player is stopped before the engine is released, and both flags are reset so the
        // next speak runs initializeTts again.
        this.player.stop();
        this.nui.tts_release();
        this.playState = 261;
        this.initialized = false;
        AppMethodBeat.o(89135);
    }

    public void cancel() {
        AppMethodBeat.i(89133);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-372843746")) {
            ipChange.ipc$dispatch("-372843746", new Object[]{this});
            AppMethodBeat.o(89133);
            return;
        }
        // cancelTts is called with an empty task id before the player is stopped. State 257 keeps
        // the engine initialized, so the next speak does not set up again.
        String str2 = "tts-cancel done " + this.nui.cancelTts("");
        this.player.stop();
        this.playState = 257;
        AppMethodBeat.o(89133);
    }
}
