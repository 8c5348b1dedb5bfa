/*
 * Exposes an "audio" module to the Ajx script side: sync methods take JSON or plain strings, build
 * player, queue or record task objects, hand them to the service from
 * AudioRecordService.getInstance and return an id string, with "" for rejected input. Events from
 * those tasks return through PlayCallback and RecordCallback, which wrap each one as a JSON object
 * with an id and an event name and pass it to the one callback stored by setAudioEventListener,
 * tagged "play" or "record". That callback field is shared by script calls and task listeners, and
 * every read and write of it happens under LOCK_CALLBACK. The stop and cancel methods take the
 * returned ids, or an owner id, as strings and pass them to the service as numbers.
 */
package com.talvovo.dingTalk.audio.ajxmodule;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.utils.io.FileUtil;
import com.talvovo.dingTalk.audio.api.AudioError;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.DebugLog;
import unnamed.AudioRecordService;
import unnamed.TimeStatsService;
import unnamed.ProtocolMessage;
import unnamed.TaskQueue2;
import unnamed.TextAudioPlayer;
import unnamed.BaseAudioPlayer;
import unnamed.AudioListener;
import unnamed.AudioRecordTask;
import unnamed.AudioListener2;
import unnamed.PlayableItem;

/**
 * The module is registered as "audio", and each AjxMethod is called by its annotation value rather
 * than its Java name, so stopPlayWithOwnerId is reached as "stopPlayWithOwner".
 */
@AjxModule("audio")
public class AjxModuleAudio extends AbstractModule {


    private static final String TAG = "AjxModuleAudio";

    /**
     * Every method first asks AndroidInstantRuntime.support with its own string key; when that
     * returns true, the arguments go to $ipChange.ipc$dispatch, its result is returned and the
     * method body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * The constructor runs init, so mAudioService is looked up once per module instance before any
     * script call; each method is bracketed by AppMethodBeat.i and AppMethodBeat.o with the same
     * number, and every early return also calls o.
     */
    public AjxModuleAudio(IAjxContext ajxContext) {
        super(ajxContext);
        AppMethodBeat.i(82075);
        init();
        AppMethodBeat.o(82075);
    }

    /**
     * First argument of every mJsCallback.callback call, so the script can tell play events from
     * record events.
     */
    private static final String CALL_BACK_ACTION_RECORD = "record";
    private static final String CALL_BACK_ACTION_PLAY = "play";


    /**
     * Keys of the event JSON: the event name, the task id string and, for finish and error, a
     * result value.
     */
    private static final String CALL_BACK_EVENT = "event";
    private static final String CALL_BACK_EVENT_RESULT = "result";
    private static final String CALL_BACK_EVENT_ID = "id";

    /**
     * PlayCallback sends onStart, onFinish and onError; RecordCallback sends those three plus
     * onCancel.
     */
    private static final String CALL_BACK_EVENT_START = "onStart";
    private static final String CALL_BACK_EVENT_Finish = "onFinish";
    private static final String CALL_BACK_EVENT_CANCEL = "onCancel";
    private static final String CALL_BACK_EVENT_ERROR = "onError";

    /**
     * In startPlay any playType other than 0 picks the text player, while startPlayGroup rejects
     * every value other than 0 and 1.
     */
    private static final int PLAY_TYPE_FILE = 0;
    private static final int PLAY_TYPE_TEXT = 1;

    /**
     * Used as the default for optLong and optInt in startPlayGroup, so a missing ownerId or
     * playType can be told apart from 0; an explicit -1 is rejected the same way.
     */
    private static final int INVALID_VALUE = -1;

    /**
     * Holds one listener; each setAudioEventListener call replaces the last, and while it is null
     * the callbacks build their JSON but deliver nothing.
     */
    private JsFunctionCallback mJsCallback;
    /**
     * Static, so the lock is shared by all module instances even though mJsCallback belongs to
     * each instance.
     */
    private static final byte[] LOCK_CALLBACK = new byte[0];

    /**
     * May stay null if getInstance returns null; cancelRecord, stopRecord, stopAllPlay, the two
     * stopPlay methods and startPlayGroup check for that before use.
     */
    private TimeStatsService mAudioService;


    /**
     * The service lookup result is only logged; nothing here retries if it is null.
     */
    private void init() {
        AppMethodBeat.i(82092);
        if (AndroidInstantRuntime.support($ipChange, "-887635742")) {
            $ipChange.ipc$dispatch("-887635742", new Object[]{this});
            AppMethodBeat.o(82092);
            return;
        }
        mAudioService = AudioRecordService.getInstance();
        if (null != mAudioService) {
            DebugLog.logError(TAG, "init()");
        } else {
            DebugLog.logDebug(TAG, "init() service is null.");
        }
        AppMethodBeat.o(82092);
    }
    /**
     * taskId must be a non-empty digit string, so "12a" or "-3" is logged and ignored, as is any
     * call while the service is null.
     */
    @AjxMethod(value = "cancelRecord", invokeMode = "sync")
    public void cancelRecord(String taskId) {
        AppMethodBeat.i(82081);
        if (AndroidInstantRuntime.support($ipChange, "-893066831")) {
            $ipChange.ipc$dispatch("-893066831", new Object[]{this, taskId});
            AppMethodBeat.o(82081);
            return;
        }
        if (TextUtils.isEmpty(taskId) || !TextUtils.isDigitsOnly(taskId) || null == mAudioService) {
            DebugLog.logDebug(TAG, "cancelRecord() param taskId error:" + taskId + ",service:" + mAudioService);
            AppMethodBeat.o(82081);
            return;
        }
        // The number passed is the id startRecord returned from getCountFor, not the id carried in
        // record events.
        mAudioService.setTimeout(Long.valueOf(taskId));
        DebugLog.logError(TAG, "cancelRecord() taskId:" + taskId);
        Logger2.log("ajx.audio.cancelRecord", "taskId:" + taskId);
        AppMethodBeat.o(82081);
    }


    /**
     * Only calls the parent and logs, leaving mJsCallback and any running tasks as they are.
     */
    @Override
    public void onModuleDestroy() {
        AppMethodBeat.i(82093);
        if (AndroidInstantRuntime.support($ipChange, "1506425897")) {
            $ipChange.ipc$dispatch("1506425897", new Object[]{this});
            AppMethodBeat.o(82093);
            return;
        }
        super.onModuleDestroy();
        DebugLog.logError(TAG, "onModuleDestroy()");
        AppMethodBeat.o(82093);
    }
    /**
     * Registered without the sync invokeMode used by the other methods; passing null stops event
     * delivery from then on.
     */
    @AjxMethod("setAudioEventListener")
    public void setAudioEventListener(JsFunctionCallback jsCallback) {
        AppMethodBeat.i(82077);
        if (AndroidInstantRuntime.support($ipChange, "-588299742")) {
            $ipChange.ipc$dispatch("-588299742", new Object[]{this, jsCallback});
            AppMethodBeat.o(82077);
            return;
        }
        // The assignment takes the same lock the callbacks hold while invoking the listener, so it
        // waits for any event call that is in progress.
        synchronized (LOCK_CALLBACK) {
            mJsCallback = jsCallback;
            DebugLog.logError(TAG, "setAudioEventListener():" + jsCallback);
        }
        AppMethodBeat.o(82077);
    }
    /**
     * Returns "" for empty params, bad JSON or a missing file, otherwise the service's getTotal
     * value for the new player as a string.
     */
    @AjxMethod(value = "startPlay", invokeMode = "sync")
    public String startPlay(String params) {
        AppMethodBeat.i(82083);
        if (AndroidInstantRuntime.support($ipChange, "-1253503436")) {
            String str = (String) $ipChange.ipc$dispatch("-1253503436", new Object[]{this, params});
            AppMethodBeat.o(82083);
            return str;
        } else if (TextUtils.isEmpty(params)) {
            DebugLog.logDebug(TAG, "startPlay() param error:" + params);
            AppMethodBeat.o(82083);
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // Missing ownerId or playType fall back to 0, so a request without playType is
                // treated as a file play; volume defaults to 0.
                int ownerId = jsonObject.optInt("ownerId");
                int playType = jsonObject.optInt("playType");
                double volume = jsonObject.optDouble("volume", 0);
                String playFilePath = jsonObject.optString("playFilePath");
                String text = jsonObject.optString("text");
                BaseAudioPlayer playable;
                // The file check runs for both play types, so a text play also needs an existing
                // playFilePath.
                if (TextUtils.isEmpty(playFilePath) || !FileUtil.isFileExists(playFilePath)) {
                    DebugLog.logDebug(TAG, "startPlay() play file not exist error:" + params);
                    AppMethodBeat.o(82083);
                    return "";
                }
                if (playType == PLAY_TYPE_FILE) {
                    // ownerId is cut to a short, so 70000 becomes 4464 (70000 − 65536);
                    // stopPlayWithOwnerId must then be called with "4464".
                    playable = new ProtocolMessage((short) ownerId, playFilePath);
                } else {
                    playable = new TextAudioPlayer();
                }
                // Volume is set and the listener attached before the player is handed to the
                // service, so events from the start of playback reach PlayCallback.
                playable.setVolume(volume);
                // Events carry the player's own getId, while the caller receives the value
                // from mAudioService.getTotal. Both are kept as separate values here.
                playable.addListener(new PlayCallback(String.valueOf(playable.getId())));
                String taskId = String.valueOf(mAudioService.getTotal(playable));
                DebugLog.logError(TAG, "startPlay() param:" + params + ",taskId:" + taskId);
                AppMethodBeat.o(82083);
                return taskId;
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "startPlay() error:" + Log.getStackTraceString(e));
                AppMethodBeat.o(82083);
                return "";
            }
        }
    }
    /**
     * Builds one TaskQueue2 for an owner from a list of file paths or texts and returns the
     * getTotal value as a string, or "" on any rejected input.
     */
    @AjxMethod(value = "startPlayGroup", invokeMode = "sync")
    public String startPlayGroup(String params) {
        AppMethodBeat.i(82086);
        if (AndroidInstantRuntime.support($ipChange, "1112084941")) {
            String str = (String) $ipChange.ipc$dispatch("1112084941", new Object[]{this, params});
            AppMethodBeat.o(82086);
            return str;
        } else if (TextUtils.isEmpty(params)) {
            DebugLog.logDebug(TAG, "startPlayGroup() param error:" + params);
            AppMethodBeat.o(82086);
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // ownerId is read as a long but cut to a short at the next step, the same
                // truncation as in startPlay.
                long ownerId = jsonObject.optLong("ownerId", INVALID_VALUE);
                int playType = jsonObject.optInt("playType", INVALID_VALUE);
                if (INVALID_VALUE == ownerId || INVALID_VALUE == playType) {
                    DebugLog.logDebug(TAG, "startPlayGroup() ownerId,playType error:" + params);
                    AppMethodBeat.o(82086);
                    return "";
                }
                // The queue is built before playType is checked and is simply dropped on every
                // rejection path below.
                TaskQueue2 taskQueue2 = new TaskQueue2((short) ownerId);
                if (playType == PLAY_TYPE_FILE) {
                    String playFilePathArray = jsonObject.optString("playFilePathArray", "");
                    if (TextUtils.isEmpty(playFilePathArray)) {
                        DebugLog.logDebug(TAG, "startPlayGroup() playFilePathArray is empty " + params);
                        AppMethodBeat.o(82086);
                        return "";
                    }
                    // The field is read with optString, so it may be a JSON array or a string
                    // holding JSON array text such as ["a.mp3","b.mp3"]; either way it is parsed
                    // again here.
                    JSONArray arrayPlayFilePath = new JSONArray(playFilePathArray);
                    int length = arrayPlayFilePath.length();
                    for (int i = 0; i < length; i++) {
                        // Paths go in with appendText and are not checked for existence here,
                        // unlike startPlay; a non-string element is turned into its string form by
                        // optString.
                        taskQueue2.appendText(arrayPlayFilePath.optString(i));
                    }
                } else if (PLAY_TYPE_TEXT == playType) {
                    String textArray = jsonObject.optString("textArray", "");
                    if (!TextUtils.isEmpty(textArray)) {
                        JSONArray text = new JSONArray(textArray);
                        int length2 = text.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            // Texts go in with prependText, not appendText, so for ["a","b"] the
                            // queue receives "a" first and then "b" via prepend.
                            taskQueue2.prependText(text.optString(i2));
                        }
                    } else {
                        DebugLog.logDebug(TAG, "startPlayGroup() textArray is empty " + params);
                        AppMethodBeat.o(82086);
                        return "";
                    }
                } else {
                    DebugLog.logDebug(TAG, "startPlayGroup() playType is error param:" + params);
                    AppMethodBeat.o(82086);
                    return "";
                }
                String taskId = "";
                // With no service the listener is not attached and the method returns "" even
                // though the input was valid.
                if (null != mAudioService) {
                    taskQueue2.addListener(new PlayCallback(String.valueOf(taskQueue2.getId())));
                    taskId = String.valueOf(mAudioService.getTotal(taskQueue2));
                }
                DebugLog.logError(TAG, "startPlayGroup() param:" + params + ",taskId:" + taskId);
                AppMethodBeat.o(82086);
                return taskId;
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "startPlayGroup() parse json error:" + Log.getStackTraceString(e));
                AppMethodBeat.o(82086);
                return "";
            }
        }
    }

    /**
     * taskId starts as "" so a JSON failure falls through to the shared return below and yields
     * "".
     */
    @AjxMethod(value = "startRecord", invokeMode = "sync")
    public String startRecord(String params) {
        String taskId = "";
        AppMethodBeat.i(82079);
        if (AndroidInstantRuntime.support($ipChange, "1236389329")) {
            String str = (String) $ipChange.ipc$dispatch("1236389329", new Object[]{this, params});
            AppMethodBeat.o(82079);
            return str;
        } else if (TextUtils.isEmpty(params)) {
            DebugLog.logDebug(TAG, "startRecord() param is null.");
            AppMethodBeat.o(82079);
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // Missing numeric fields become 0 and a missing path becomes "", which the checks
                // below treat as "leave the task default".
                int ownerId = jsonObject.optInt("ownerId");
                int encodeType = jsonObject.optInt("encodeType");
                int fileType = jsonObject.optInt("fileType");
                String recordFilePath = jsonObject.optString("recordFilePath");
                long maxDuration = jsonObject.optLong("maxDuration");
                AudioRecordTask task = new AudioRecordTask((short) ownerId);
                // Only positive values are applied: encodeType goes to setSourceType, fileType to
                // setFrameSize, recordFilePath to setTaskName and maxDuration to setTimeoutMillis
                // unchanged.
                if (encodeType > 0) {
                    task.setSourceType(encodeType);
                }
                if (fileType > 0) {
                    task.setFrameSize(fileType);
                }
                if (!TextUtils.isEmpty(recordFilePath)) {
                    task.setTaskName(recordFilePath);
                }
                if (maxDuration > 0) {
                    task.setTimeoutMillis(maxDuration);
                }
                // The listener is attached before the task reaches the service, so its onStart can
                // be delivered.
                task.addListener(new RecordCallback(String.valueOf(task.getId())));
                // The caller receives the value from getCountFor. Record events carry
                // task.getId through RecordCallback.
                taskId = String.valueOf(mAudioService.getCountFor(task));
                DebugLog.logError(TAG, "startRecord() param:" + params + ",taskId:" + taskId);
                Logger2.log("ajx.audio.startRecord", "param:" + params + ",taskId:" + taskId);
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "startRecord() json error:" + Log.getStackTraceString(e));
            }
            AppMethodBeat.o(82079);
            return taskId;
        }
    }

    /**
     * Calls flush on the service; with no service the call does nothing and is not logged.
     */
    @AjxMethod(value = "stopAllPlay", invokeMode = "sync")
    public void stopAllPlay() {
        AppMethodBeat.i(82091);
        if (AndroidInstantRuntime.support($ipChange, "-1811392155")) {
            $ipChange.ipc$dispatch("-1811392155", new Object[]{this});
            AppMethodBeat.o(82091);
            return;
        }
        if (null != mAudioService) {
            mAudioService.flush();
            DebugLog.logError(TAG, "mAudioService()");
        }
        AppMethodBeat.o(82091);
    }

    /**
     * Short.valueOf takes a signed value from -32768 to 32767; null, "40000" or "abc" end in the
     * catch and return without stopping anything.
     */
    @AjxMethod(value = "stopPlayWithOwner", invokeMode = "sync")
    public void stopPlayWithOwnerId(String ownerId) {
        AppMethodBeat.i(82089);
        if (AndroidInstantRuntime.support($ipChange, "-1250508528")) {
            $ipChange.ipc$dispatch("-1250508528", new Object[]{this, ownerId});
            AppMethodBeat.o(82089);
            return;
        }
        Short value;
        try {
            value = Short.valueOf(ownerId);
        } catch (Exception e) {
            DebugLog.logDebug(TAG, "stopPlayWithTaskId() param error:" + ownerId);
            AppMethodBeat.o(82089);
            return;
        }
        if (null != mAudioService) {
            // Because startPlay and startPlayGroup truncate ownerId to a short, the value here
            // must be that truncated number to match.
            mAudioService.setLevel(value.shortValue());
            DebugLog.logError(TAG, "stopPlayWithTaskId() param:" + ownerId);
        }
        AppMethodBeat.o(82089);
    }

    @AjxMethod(value = "stopPlayWithTaskId", invokeMode = "sync")
    public void stopPlayWithTaskId(String taskId) {
        AppMethodBeat.i(82087);
        if (AndroidInstantRuntime.support($ipChange, "-1169800416")) {
            $ipChange.ipc$dispatch("-1169800416", new Object[]{this, taskId});
            AppMethodBeat.o(82087);
            return;
        }
        // Only digit strings pass, so negative ids are rejected; the id expected is the one
        // startPlay or startPlayGroup returned.
        if (TextUtils.isEmpty(taskId) || !TextUtils.isDigitsOnly(taskId)) {
            DebugLog.logDebug(TAG, "stopPlayWithTaskId() param error:" + taskId);
            AppMethodBeat.o(82087);
            return;
        }
        if (null != mAudioService) {
            // The parsed id goes to setEndTime; a null service makes the call a silent no-op apart
            // from the missing log line.
            mAudioService.setEndTime(Long.valueOf(taskId));
            DebugLog.logError(TAG, "stopPlayWithTaskId() param:" + taskId);
        }
        AppMethodBeat.o(82087);
    }
    @AjxMethod(value = "stopRecord", invokeMode = "sync")
    public void stopRecord(String taskId) {
        AppMethodBeat.i(82080);
        if (AndroidInstantRuntime.support($ipChange, "-1094795671")) {
            $ipChange.ipc$dispatch("-1094795671", new Object[]{this, taskId});
            AppMethodBeat.o(82080);
            return;
        }
        // Same checks as cancelRecord: a non-digit id or a null service is logged and ignored.
        if (TextUtils.isEmpty(taskId) || !TextUtils.isDigitsOnly(taskId) || null == mAudioService) {
            DebugLog.logDebug(TAG, "stopRecord() param taskId error:" + taskId + ",service:" + mAudioService);
            AppMethodBeat.o(82080);
            return;
        }
        // stopRecord hands the id to setStartTime, while cancelRecord hands the same kind of id to
        // setTimeout.
        mAudioService.setStartTime(Long.valueOf(taskId));
        DebugLog.logError(TAG, "stopRecord() taskId:" + taskId);
        Logger2.log("ajx.audio.stopRecord", "taskId:" + taskId);
        AppMethodBeat.o(82080);
    }

    /**
     * 播放回调
     */
    public class PlayCallback implements AudioListener {

        /**
         * Follows the same dispatch check as the outer class, with its own static $ipChange.
         */
        private static transient IpChange $ipChange;

        /**
         * taskId is the player or queue getId as a string and becomes the "id" of each event; as
         * an inner class it reads the outer mJsCallback at event time, so a listener set after
         * playback starts still gets later events.
         */
        public PlayCallback(String taskId) {
            this.taskId = taskId;
        }

        public String taskId;

        @Override
        public void onStart() {
            AppMethodBeat.i(81891);
            if (AndroidInstantRuntime.support($ipChange, "1932583844")) {
                $ipChange.ipc$dispatch("1932583844", new Object[]{this});
                AppMethodBeat.o(81891);
                return;
            }
            // Produces {"id":"<taskId>","event":"onStart"}; the JSON is built outside the lock and
            // only the callback runs inside it, blocking other events and setAudioEventListener
            // until it returns.
            JSONObject startResult = new JSONObject();
            try {
                startResult.put(CALL_BACK_EVENT_ID, taskId);
                startResult.put(CALL_BACK_EVENT, CALL_BACK_EVENT_START);
                String event = startResult.toString();
                synchronized (LOCK_CALLBACK) {
                    if (null != mJsCallback) {
                        mJsCallback.callback(CALL_BACK_ACTION_PLAY, event);
                    }
                }
                DebugLog.logError(TAG, "play onStart():" + event);
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "play onStart() error:" + Log.getStackTraceString(e));
            }
            AppMethodBeat.o(81891);
        }


        @Override
        public void onFinish(int stopReason) {
            AppMethodBeat.i(81893);
            if (AndroidInstantRuntime.support($ipChange, "268607698")) {
                $ipChange.ipc$dispatch("268607698", new Object[]{this, Integer.valueOf(stopReason)});
                AppMethodBeat.o(81893);
                return;
            }

            // stopReason is sent as a number in "result", for example
            // {"id":"7","event":"onFinish","result":2}, while "id" stays a string.
            JSONObject startResult = new JSONObject();
            try {
                startResult.put(CALL_BACK_EVENT_ID, taskId);
                startResult.put(CALL_BACK_EVENT, CALL_BACK_EVENT_Finish);
                startResult.put(CALL_BACK_EVENT_RESULT, stopReason);
                String event = startResult.toString();
                synchronized (LOCK_CALLBACK) {
                    if (null != mJsCallback) {
                        mJsCallback.callback(CALL_BACK_ACTION_PLAY, event);
                    }
                }
                DebugLog.logError(TAG, "play onFinish():" + event);
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "play onFinish() error:" + Log.getStackTraceString(e));
            }
            AppMethodBeat.o(81893);
        }

        @Override
        public void onError(AudioError playTaskError) {
            AppMethodBeat.i(81894);
            if (AndroidInstantRuntime.support($ipChange, "1064183640")) {
                $ipChange.ipc$dispatch("1064183640", new Object[]{this, playTaskError});
                AppMethodBeat.o(81894);
                return;
            }
            // A null error sends no event to the script; it is only logged.
            if (null == playTaskError) {
                DebugLog.logDebug(TAG, "play onError() error error is null.");
                AppMethodBeat.o(81894);
                return;
            }
            JSONObject startResult = new JSONObject();
            try {
                startResult.put(CALL_BACK_EVENT_ID, taskId);
                startResult.put(CALL_BACK_EVENT, CALL_BACK_EVENT_ERROR);
                JSONObject error = new JSONObject();
                error.put("code", playTaskError.getCode());
                // If getMessage returns null, org.json put removes the key, so "msg" is left out
                // of the result object.
                error.put("msg", playTaskError.getMessage());
                startResult.put(CALL_BACK_EVENT_RESULT, error);
                String event = startResult.toString();
                synchronized (LOCK_CALLBACK) {
                    if (null != mJsCallback) {
                        mJsCallback.callback(CALL_BACK_ACTION_PLAY, event);
                    }
                }
                DebugLog.logError(TAG, "play onError():" + event);
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "play onError() error:" + Log.getStackTraceString(e));
            }
            AppMethodBeat.o(81894);
        }
    }

    /**
     * 录音回调
     */
    public class RecordCallback implements AudioListener2 {

        private static transient IpChange $ipChange;

        /**
         * Mirrors PlayCallback but tags every event with "record", and taskId holds the record
         * task getId rather than the getCountFor value startRecord returned.
         */
        public RecordCallback(String taskId) {
            this.taskId = taskId;
        }

        public String taskId;

        @Override
        public void onStart() {
            AppMethodBeat.i(96323);
            if (AndroidInstantRuntime.support($ipChange, "-1970642431")) {
                $ipChange.ipc$dispatch("-1970642431", new Object[]{this});
                AppMethodBeat.o(96323);
                return;
            }
            // Produces {"id":"<taskId>","event":"onStart"} under the "record" action.
            JSONObject startResult = new JSONObject();
            try {
                startResult.put(CALL_BACK_EVENT_ID, taskId);
                startResult.put(CALL_BACK_EVENT, CALL_BACK_EVENT_START);
                String event = startResult.toString();
                synchronized (LOCK_CALLBACK) {
                    if (null != mJsCallback) {
                        mJsCallback.callback(CALL_BACK_ACTION_RECORD, event);
                    }
                }
                DebugLog.logError(TAG, "record onStart():" + event);
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "record onPlayEvent() error:" + Log.getStackTraceString(e));
            }
            AppMethodBeat.o(96323);
        }

        @Override
        public void onAudioResult(PlayableItem record) {
            AppMethodBeat.i(96324);
            if (AndroidInstantRuntime.support($ipChange, "209261187")) {
                $ipChange.ipc$dispatch("209261187", new Object[]{this, record});
                AppMethodBeat.o(96324);
                return;
            }

            // A null result sends no onFinish to the script.
            if (null == record) {
                DebugLog.logDebug(TAG, "record onFinish() error recordResult is null.");
                AppMethodBeat.o(96324);
                return;
            }
            JSONObject startResult = new JSONObject();
            try {
                startResult.put(CALL_BACK_EVENT_ID, taskId);
                startResult.put(CALL_BACK_EVENT, CALL_BACK_EVENT_Finish);
                JSONObject result = new JSONObject();
                // The finish result object maps localPath from getName, duration from getDuration
                // and stopReason from getPriority.
                result.put("localPath", record.getName());
                result.put("duration", record.getDuration());
                result.put("stopReason", record.getPriority());
                startResult.put(CALL_BACK_EVENT_RESULT, result);
                String event = startResult.toString();
                synchronized (LOCK_CALLBACK) {
                    if (null != mJsCallback) {
                        mJsCallback.callback(CALL_BACK_ACTION_RECORD, event);
                    }
                }
                DebugLog.logError(TAG, "record onFinish():" + event);
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "record onFinish() error:" + Log.getStackTraceString(e));
            }
            AppMethodBeat.o(96324);
        }

        @Override
        public void onCancel() {
            AppMethodBeat.i(96330);
            if (AndroidInstantRuntime.support($ipChange, "1646815821")) {
                $ipChange.ipc$dispatch("1646815821", new Object[]{this});
                AppMethodBeat.o(96330);
                return;
            }
            // onCancel exists only for recordings; it carries no result field.
            JSONObject startResult = new JSONObject();
            try {
                startResult.put(CALL_BACK_EVENT_ID, taskId);
                startResult.put(CALL_BACK_EVENT, CALL_BACK_EVENT_CANCEL);
                String event = startResult.toString();
                synchronized (LOCK_CALLBACK) {
                    if (null != mJsCallback) {
                        mJsCallback.callback(CALL_BACK_ACTION_RECORD, event);
                    }
                }
                DebugLog.logError(TAG, "record onCancel():" + event);
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "record onPlayEvent() error:" + Log.getStackTraceString(e));
            }
            AppMethodBeat.o(96330);
        }

        @Override
        public void onAudioError(AudioError recordTaskError) {
            AppMethodBeat.i(96327);
            if (AndroidInstantRuntime.support($ipChange, "-52962277")) {
                $ipChange.ipc$dispatch("-52962277", new Object[]{this, recordTaskError});
                AppMethodBeat.o(96327);
                return;
            }

            // As in PlayCallback, a null error is logged and no event is sent.
            if (null == recordTaskError) {
                DebugLog.logDebug(TAG, "record onError() error error is null.");
                AppMethodBeat.o(96327);
                return;
            }

            JSONObject startResult = new JSONObject();
            try {
                startResult.put(CALL_BACK_EVENT_ID, taskId);
                startResult.put(CALL_BACK_EVENT, CALL_BACK_EVENT_ERROR);
                JSONObject error = new JSONObject();
                error.put("code", recordTaskError.getCode());
                error.put("msg", recordTaskError.getMessage());
                // The error is nested under "result" as {"code":…,"msg":…}, the same shape the
                // play error event uses.
                startResult.put(CALL_BACK_EVENT_RESULT, error);
                String event = startResult.toString();
                synchronized (LOCK_CALLBACK) {
                    if (null != mJsCallback) {
                        mJsCallback.callback(CALL_BACK_ACTION_RECORD, event);
                    }
                }
                DebugLog.logError(TAG, "record onFinish():" + event);
            } catch (JSONException e) {
                DebugLog.logDebug(TAG, "record onError() error:" + Log.getStackTraceString(e));
            }
            AppMethodBeat.o(96327);
        }
    }

}
