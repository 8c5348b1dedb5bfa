/*
 * Keeps at most one recording in progress and forwards playback commands to an AudioPlayManager,
 * doing nearly all of the work as tasks posted to AudioExecutor. A recording starts in
 * getCountFor, which returns the request id at once; setStartTime or setTimeout later stops it by
 * that id. Either way, the request goes to AudioErrorHandler when it reports recording, and
 * otherwise to startRecordTask on the executor. startRecordTask builds an AMR recorder, wraps it
 * in a RecordTask listener and stores it in recordTask; RecordTask passes only the first result or
 * error back to the request and clears recordTask only while it is still current.
 * CallStateListener, registered with AudioFocusManager in the constructor, pauses playback and
 * stops the recording on call states and events, and resumes playback afterwards.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.audio.api.AudioError;
import com.talvovo.dingTalk.audio.record.AudioRecorder;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音频录制管理
 */
public class AudioRecordService implements TimeStatsService {
    /**
     * Every method first asks AndroidInstantRuntime whether this hook supports it; if so, the
     * whole call goes through ipc$dispatch, its result is returned and the normal body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared service that getInstance creates on its first call and returns afterwards.
     */
    public static AudioRecordService instance;

    /**
     * The shared AudioFocusManager, kept so callListener can be registered with it; release and
     * enterRecordingState call AudioFocusManager.getInstance() directly rather than using this
     * field.
     */
    public AudioFocusManager taskManager;
    /**
     * Playback side: paused and told to stop its current play when a recording or call starts,
     * resumed on release, and given the playback tasks from getTotal, setEndTime, flush and
     * setLevel.
     */
    public AudioPlayManager controller;

    /**
     * The single recording in progress, or null. startRecordTask sets it before the recorder is
     * prepared, and release() clears it.
     */
    public RecordTask recordTask;
    /**
     * Its callActive flag makes startRecordTask reject new recordings with error -11.
     */
    public CallStateListener callListener;

    /**
     * Registers the call listener before any recording can start, and on each construction deletes
     * expired record files through RecordFileUtil.
     */
    public AudioRecordService() {
        AppMethodBeat.i(83853);
        callListener = new CallStateListener();
        taskManager = AudioFocusManager.getInstance();
        taskManager.addListener(callListener);
        controller = new AudioPlayManager();
        RecordFileUtil.deleteExpiredRecords();
        AppMethodBeat.o(83853);
    }

    /**
     * Creates the service on the first call; later calls return the same instance.
     */
    public static AudioRecordService getInstance() {
        AppMethodBeat.i(83855);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-362955060")) {
            AudioRecordService audioRecordService = (AudioRecordService) ipChange.ipc$dispatch("-362955060", new Object[0]);
            AppMethodBeat.o(83855);
            return audioRecordService;
        }
        if (instance == null) {
            instance = new AudioRecordService();
        }
        AudioRecordService audioRecordService2 = instance;
        AppMethodBeat.o(83855);
        return audioRecordService2;
    }

    /**
     * Reacts to focus state changes and call events from AudioFocusManager. Every reaction is
     * posted to AudioExecutor, so flag updates and recorder stops run in order with the recording
     * tasks.
     */
    public class CallStateListener implements AudioFocusManager.Listener {
        private static transient IpChange $ipChange;

        /**
         * Set by onCallEvent -1 or 2 whether or not a recording was running. Cleared by event 1,
         * which then resumes playback, and also cleared by state 0 while callActive is set.
         */
        public AtomicBoolean wasRecording = new AtomicBoolean(false);
        /**
         * True from a state 1 or 2 until the next state 0. Read by isCallActive to block new
         * recordings.
         */
        public AtomicBoolean callActive = new AtomicBoolean(false);

        public CallStateListener() {
            AppMethodBeat.i(97220);
            AppMethodBeat.o(97220);
        }

        /**
         * State 0 resumes playback, but only if an earlier state 1 or 2 set callActive. States 1
         * and 2 set callActive and stop playback and recording. Any other state is ignored.
         */
        @Override
        public void onStateChanged(int i, final String str) {
            AppMethodBeat.i(97223);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "815462078")) {
                ipChange.ipc$dispatch("815462078", new Object[]{this, Integer.valueOf(i), str});
                AppMethodBeat.o(97223);
            } else if (i == 0) {
                AudioExecutor.getInstance().post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(69249);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "616956093")) {
                            ipChange.ipc$dispatch("616956093", new Object[]{this});
                            AppMethodBeat.o(69249);
                            return;
                        }
                        // Check and clear happen together on the executor, so a second state 0
                        // finds callActive false and does not resume playback again.
                        if (CallStateListener.this.callActive.get()) {
                            CallStateListener.this.callActive.set(false);
                            CallStateListener.this.wasRecording.set(false);
                            CallStateListener.this.stopRecordingOnCallEnd();
                        }
                        AppMethodBeat.o(69249);
                    }
                });
                AppMethodBeat.o(97223);
            } else if (i == 1 || i == 2) {
                AudioExecutor.getInstance().post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(89553);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1190498370")) {
                            ipChange.ipc$dispatch("-1190498370", new Object[]{this});
                            AppMethodBeat.o(89553);
                            return;
                        }
                        // The flag is set before the stop. A startRecordTask posted after this
                        // task already sees the call and fails with -11.
                        CallStateListener.this.callActive.set(true);
                        CallStateListener.this.pauseRecordingOnCallStart();
                        AppMethodBeat.o(89553);
                    }
                });
                AppMethodBeat.o(97223);
            } else {
                AppMethodBeat.o(97223);
            }
        }

        /**
         * Events -1 and 2 stop playback and recording with reason 4 and remember this in
         * wasRecording. Event 1 resumes playback only when wasRecording is set. Other events are
         * ignored.
         */
        @Override
        public void onCallEvent(int i) {
            AppMethodBeat.i(97230);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2110118299")) {
                ipChange.ipc$dispatch("2110118299", new Object[]{this, Integer.valueOf(i)});
                AppMethodBeat.o(97230);
            } else if (i == -1 || i == 2) {
                AudioExecutor.getInstance().post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(64023);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-510440000")) {
                            ipChange.ipc$dispatch("-510440000", new Object[]{this});
                            AppMethodBeat.o(64023);
                            return;
                        }
                        CallStateListener.this.wasRecording.set(true);
                        CallStateListener.this.pauseRecording();
                        AppMethodBeat.o(64023);
                    }
                });
                AppMethodBeat.o(97230);
            } else if (i != 1) {
                AppMethodBeat.o(97230);
            } else {
                AudioExecutor.getInstance().post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(74375);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1297014463")) {
                            ipChange.ipc$dispatch("1297014463", new Object[]{this});
                            AppMethodBeat.o(74375);
                            return;
                        }
                        // An event 1 without an earlier -1 or 2 does nothing, and a repeated event
                        // 1 finds the flag already cleared.
                        if (CallStateListener.this.wasRecording.get()) {
                            CallStateListener.this.wasRecording.set(false);
                            CallStateListener.this.stopRecording();
                        }
                        AppMethodBeat.o(74375);
                    }
                });
                AppMethodBeat.o(97230);
            }
        }

        /**
         * Pauses playback, stops the current play with code 2, then stops the recording with
         * reason 3. The stop does nothing when recordTask is null.
         */
        public final void pauseRecordingOnCallStart() {
            AppMethodBeat.i(97225);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "721834937")) {
                ipChange.ipc$dispatch("721834937", new Object[]{this});
                AppMethodBeat.o(97225);
                return;
            }
            AudioRecordService.this.controller.pause();
            AudioRecordService.this.controller.stopCurrentPlay(2);
            AudioRecordService.this.stopWithCode(3);
            AppMethodBeat.o(97225);
        }

        /**
         * Only resumes playback; the stopped recording is not restarted.
         */
        public final void stopRecordingOnCallEnd() {
            AppMethodBeat.i(97227);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1441828362")) {
                ipChange.ipc$dispatch("-1441828362", new Object[]{this});
                AppMethodBeat.o(97227);
                return;
            }
            AudioRecordService.this.controller.resume();
            AppMethodBeat.o(97227);
        }

        /**
         * Same sequence as pauseRecordingOnCallStart, but stops play with code 3 and the recording
         * with reason 4.
         */
        public final void pauseRecording() {
            AppMethodBeat.i(97228);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1404005048")) {
                ipChange.ipc$dispatch("1404005048", new Object[]{this});
                AppMethodBeat.o(97228);
                return;
            }
            AudioRecordService.this.controller.pause();
            AudioRecordService.this.controller.stopCurrentPlay(3);
            AudioRecordService.this.stopWithCode(4);
            AppMethodBeat.o(97228);
        }

        /**
         * Only resumes playback, as stopRecordingOnCallEnd does.
         */
        public final void stopRecording() {
            AppMethodBeat.i(97229);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1270946526")) {
                ipChange.ipc$dispatch("-1270946526", new Object[]{this});
                AppMethodBeat.o(97229);
                return;
            }
            AudioRecordService.this.controller.resume();
            AppMethodBeat.o(97229);
        }

        /**
         * Read by startRecordTask before a new recording is created.
         */
        public boolean isCallActive() {
            AppMethodBeat.i(97221);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1206207973")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1206207973", new Object[]{this})).booleanValue();
                AppMethodBeat.o(97221);
                return booleanValue;
            }
            boolean z = this.callActive.get();
            AppMethodBeat.o(97221);
            return z;
        }
    }

    /**
     * Listener for one AudioRecorder that forwards start, result and error to its AudioRecordTask
     * request. finished lets only the first of onAudioResult and onAudioError reach the request.
     * released makes the service-level cleanup run at most once.
     */
    public class RecordTask implements AudioListener2 {
        private static transient IpChange $ipChange;
        /**
         * Set on the executor by the first result or error delivered to the request; later ones
         * are dropped.
         */
        public AtomicBoolean finished;
        /**
         * Set by the first release() call, so later calls from callbacks or stop paths do nothing.
         */
        public AtomicBoolean released;
        /**
         * Scheduled by onStart when the request's timeout is positive, and cancelled when a result
         * or error arrives.
         */
        public Runnable autoStopTask;
        public AudioRecordTask request;
        public AudioRecorder recorder;

        /**
         * Both arguments are required; the recorder's listener is set to this task by
         * startRecordTask, not here.
         */
        public RecordTask(@NonNull AudioRecordTask audioRecordTask, @NonNull AudioRecorder audioRecorder) {
            AppMethodBeat.i(88005);
            this.finished = new AtomicBoolean(false);
            this.released = new AtomicBoolean(false);
            // On timeout, stops the recorder with reason 1 and releases it. An AudioError from
            // either call is only logged, so the request hears only what the recorder then reports
            // through this listener. For example, a timeoutMillis of 60000 fires 60 seconds after
            // onStart unless a callback cancels it first.
            this.autoStopTask = new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(87779);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "136354212")) {
                        ipChange.ipc$dispatch("136354212", new Object[]{this});
                        AppMethodBeat.o(87779);
                        return;
                    }
                    try {
                        RecordTask.this.recorder.stopWithReason(1);
                        RecordTask.this.recorder.release();
                    } catch (AudioError e) {
                        DebugLog.logDebug("AudioService", "stopRecord: " + e.toString());
                    }
                    AppMethodBeat.o(87779);
                }
            };
            this.request = audioRecordTask;
            this.recorder = audioRecorder;
            AppMethodBeat.o(88005);
        }

        public AudioRecordTask getRequest() {
            AppMethodBeat.i(88006);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "717696828")) {
                AudioRecordTask audioRecordTask = (AudioRecordTask) ipChange.ipc$dispatch("717696828", new Object[]{this});
                AppMethodBeat.o(88006);
                return audioRecordTask;
            }
            AudioRecordTask audioRecordTask2 = this.request;
            AppMethodBeat.o(88006);
            return audioRecordTask2;
        }

        public AudioRecorder getRecorder() {
            AppMethodBeat.i(88007);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1484062049")) {
                AudioRecorder audioRecorder = (AudioRecorder) ipChange.ipc$dispatch("1484062049", new Object[]{this});
                AppMethodBeat.o(88007);
                return audioRecorder;
            }
            AudioRecorder audioRecorder2 = this.recorder;
            AppMethodBeat.o(88007);
            return audioRecorder2;
        }

        /**
         * Called by the recorder when recording begins.
         */
        @Override
        public void onStart() {
            AppMethodBeat.i(88009);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1138438239")) {
                ipChange.ipc$dispatch("1138438239", new Object[]{this});
                AppMethodBeat.o(88009);
                return;
            }
            // A timeout of zero or less means no auto-stop; the recording then ends only through
            // stop calls or the recorder's own callbacks.
            long timeoutMillis = this.request.getTimeoutMillis();
            if (timeoutMillis > 0) {
                AudioExecutor.getInstance().postDelayed(this.autoStopTask, timeoutMillis);
            }
            // The request's onStart is posted rather than called here, so it runs on the executor
            // along with the request's other callbacks.
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(92105);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1671100251")) {
                        ipChange.ipc$dispatch("-1671100251", new Object[]{this});
                        AppMethodBeat.o(92105);
                        return;
                    }
                    RecordTask.this.request.onStart();
                    AppMethodBeat.o(92105);
                }
            });
            AppMethodBeat.o(88009);
        }

        /**
         * Needs no action here; the request's onCancel is reached from onAudioResult instead.
         */
        @Override
        public void onCancel() {
            AppMethodBeat.i(88011);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-755931217")) {
                ipChange.ipc$dispatch("-755931217", new Object[]{this});
                AppMethodBeat.o(88011);
                return;
            }
            AppMethodBeat.o(88011);
        }

        /**
         * Cancels the timeout on the calling thread right away, then delivers the outcome on the
         * executor.
         */
        @Override
        public void onAudioResult(final PlayableItem playableItem) {
            AppMethodBeat.i(88010);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2115501851")) {
                ipChange.ipc$dispatch("-2115501851", new Object[]{this, playableItem});
                AppMethodBeat.o(88010);
                return;
            }
            AudioExecutor.getInstance().cancel(this.autoStopTask);
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(62466);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "816412582")) {
                        ipChange.ipc$dispatch("816412582", new Object[]{this});
                        AppMethodBeat.o(62466);
                    } else if (RecordTask.this.finished.get()) {
                        AppMethodBeat.o(62466);
                    } else {
                        RecordTask.this.finished.set(true);
                        PlayableItem item = playableItem;
                        // A null item, or one whose priority is not 2, is passed to
                        // request.onAudioResult (null included). An item with priority 2 turns
                        // into request.onCancel instead.
                        if (item == null || item.getPriority() != 2) {
                            RecordTask.this.request.onAudioResult(playableItem);
                        } else {
                            RecordTask.this.request.onCancel();
                        }
                        RecordTask.this.release();
                        AppMethodBeat.o(62466);
                    }
                }
            });
            AppMethodBeat.o(88010);
        }

        /**
         * Follows the same once-only rule as onAudioResult. An error that arrives after a
         * delivered result is dropped, and a result after a delivered error is dropped too.
         */
        @Override
        public void onAudioError(final AudioError audioError) {
            AppMethodBeat.i(88012);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1935920765")) {
                ipChange.ipc$dispatch("1935920765", new Object[]{this, audioError});
                AppMethodBeat.o(88012);
                return;
            }
            AudioExecutor.getInstance().cancel(this.autoStopTask);
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(83510);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-991041881")) {
                        ipChange.ipc$dispatch("-991041881", new Object[]{this});
                        AppMethodBeat.o(83510);
                    } else if (RecordTask.this.finished.get()) {
                        AppMethodBeat.o(83510);
                    } else {
                        RecordTask.this.finished.set(true);
                        RecordTask.this.request.onAudioError(audioError);
                        RecordTask.this.release();
                        AppMethodBeat.o(83510);
                    }
                }
            });
            AppMethodBeat.o(88012);
        }

        /**
         * Does not touch the recorder; it only ends the service's recording state.
         */
        public void release() {
            AppMethodBeat.i(88014);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1942577082")) {
                ipChange.ipc$dispatch("-1942577082", new Object[]{this});
                AppMethodBeat.o(88014);
                return;
            }
            if (!this.released.get()) {
                this.released.set(true);
                // The identity check matters when a newer task has replaced this one, for example
                // after preemption in startRecordTask. The old task's late release then leaves the
                // newer task's focus, playback state and recordTask alone.
                if (AudioRecordService.this.recordTask == this) {
                    AudioRecordService.this.release();
                }
            }
            AppMethodBeat.o(88014);
        }
    }

    /**
     * Only sourceType 1 with frameSize 1 is supported: an AMR encoder at 8000 Hz writing to an
     * AmrFileRecorder. sourceType is checked first; for example, sourceType 2 throws AudioError
     * -10 "not support encodeType: 2" whatever the frame size.
     */
    public final AudioRecorder createRecorder(@NonNull AudioRecordTask audioRecordTask) throws AudioError {
        AppMethodBeat.i(83871);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "118357707")) {
            AudioRecorder audioRecorder = (AudioRecorder) ipChange.ipc$dispatch("118357707", new Object[]{this, audioRecordTask});
            AppMethodBeat.o(83871);
            return audioRecorder;
        }
        AudioRecorder audioRecorder2 = new AudioRecorder();
        int sourceType = audioRecordTask.getSourceType();
        if (sourceType == 1) {
            audioRecorder2.setEncoder(new AmrEncoderWrapper());
            audioRecorder2.setSampleRate(8000);
            int frameSize = audioRecordTask.getFrameSize();
            if (frameSize == 1) {
                String taskName = audioRecordTask.getTaskName();
                // An empty or null task name falls back to a path built from the id. For example,
                // id 42 gives RecordFileUtil.getRecordFilePath("42") followed by ".amr".
                if (TextUtils.isEmpty(taskName)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(RecordFileUtil.getRecordFilePath(String.valueOf(audioRecordTask.getId())));
                    sb.append(".amr");
                    taskName = sb.toString();
                }
                audioRecorder2.setOutput(new AmrFileRecorder(taskName));
                AppMethodBeat.o(83871);
                return audioRecorder2;
            }
            AudioError audioError2 = new AudioError(-10, "not support output format: " + frameSize);
            AppMethodBeat.o(83871);
            throw audioError2;
        }
        AudioError audioError3 = new AudioError(-10, "not support encodeType: " + sourceType);
        AppMethodBeat.o(83871);
        throw audioError3;
    }

    /**
     * Stops the current recorder with the given reason and releases it; the outcome then comes
     * back through the RecordTask callbacks. Reasons used here are 3 and 4 from the call listener
     * and 5 for preemption. It does nothing when there is no recordTask.
     */
    public final void stopWithCode(int i) {
        AppMethodBeat.i(83867);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1182881237")) {
            ipChange.ipc$dispatch("1182881237", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(83867);
            return;
        }
        RecordTask recordTask2 = this.recordTask;
        if (recordTask2 != null) {
            AudioRecorder recorder = recordTask2.getRecorder();
            try {
                recorder.stopWithReason(i);
                recorder.release();
            } catch (AudioError e) {
                recordTask2.onAudioError(e);
                recordTask2.release();
            }
        }
        AppMethodBeat.o(83867);
    }

    /**
     * Gives up the "tag_record" focus. Playback is resumed only if a task was present, which is
     * why the check comes before recordTask is cleared. Calling this with no task just releases
     * focus.
     */
    public final void release() {
        AppMethodBeat.i(83869);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1354740030")) {
            ipChange.ipc$dispatch("1354740030", new Object[]{this});
            AppMethodBeat.o(83869);
            return;
        }
        AudioFocusManager.getInstance().releaseFocus("tag_record");
        if (this.recordTask != null) {
            this.controller.resume();
        }
        this.recordTask = null;
        AppMethodBeat.o(83869);
    }

    /**
     * Counterpart of release: takes the "tag_record" focus, pauses playback and stops the current
     * play with code 4.
     */
    public final void enterRecordingState() {
        AppMethodBeat.i(83868);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "174318423")) {
            ipChange.ipc$dispatch("174318423", new Object[]{this});
            AppMethodBeat.o(83868);
            return;
        }
        AudioFocusManager.getInstance().requestFocus("tag_record", false);
        this.controller.pause();
        this.controller.stopCurrentPlay(4);
        AppMethodBeat.o(83868);
    }

    /**
     * Rejects the request with -11 during a call. When another recording runs, the new request
     * wins only if its getErrorCode is strictly greater. For example, new 3 against running 2
     * stops the old recording with reason 5 and continues, while 2 against 2 is rejected with -11.
     */
    public final void startRecordTask(@NonNull AudioRecordTask audioRecordTask) {
        AppMethodBeat.i(83866);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "791769025")) {
            ipChange.ipc$dispatch("791769025", new Object[]{this, audioRecordTask});
            AppMethodBeat.o(83866);
            return;
        }
        if (this.callListener.isCallActive()) {
            AudioError audioError = new AudioError(-11, "busy，in phone calling");
            DebugLog.logDebug("AudioService", audioError.toString());
            audioRecordTask.onAudioError(audioError);
        } else {
            RecordTask recordTask2 = this.recordTask;
            if (recordTask2 != null) {
                if (audioRecordTask.getErrorCode() > recordTask2.getRequest().getErrorCode()) {
                    // The old task stays in recordTask until it is replaced below. Its later
                    // result or error still reaches its own request, and the identity check in
                    // RecordTask.release keeps it from clearing the new task.
                    stopWithCode(5);
                } else {
                    AudioError audioError2 = new AudioError(-11, "busy，higher record task is running.");
                    DebugLog.logDebug("AudioService", audioError2.toString());
                    audioRecordTask.onAudioError(audioError2);
                    AppMethodBeat.o(83866);
                    return;
                }
            }
            // A failure in createRecorder goes straight to the request: no RecordTask exists,
            // recordTask is unchanged and no focus is taken.
            try {
                AudioRecorder createRecorder = createRecorder(audioRecordTask);
                RecordTask recordTask3 = new RecordTask(audioRecordTask, createRecorder);
                // The listener is attached and recordTask assigned before prepare and start. Any
                // early callback then finds the task in place and passes the identity check in
                // release.
                createRecorder.setListener(recordTask3);
                this.recordTask = recordTask3;
                enterRecordingState();
                // A prepare or start failure goes through the RecordTask. finished then guards
                // delivery, and release gives back the focus just taken and resumes playback.
                try {
                    createRecorder.prepare();
                    createRecorder.start();
                } catch (AudioError e) {
                    recordTask3.onAudioError(e);
                }
            } catch (AudioError e2) {
                audioRecordTask.onAudioError(e2);
            }
        }
        AppMethodBeat.o(83866);
    }

    /**
     * Starts a recording and returns the request id at once, before recording begins; callers pass
     * that id to setStartTime or setTimeout. When AudioErrorHandler reports recording, the request
     * is wrapped in an AmrRecorder and handed to it instead of this service.
     */
    @Override
    public synchronized long getCountFor(@NonNull final AudioRecordTask audioRecordTask) {
        AppMethodBeat.i(83863);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1706632536")) {
            long longValue = ((Long) ipChange.ipc$dispatch("1706632536", new Object[]{this, audioRecordTask})).longValue();
            AppMethodBeat.o(83863);
            return longValue;
        }
        if (AudioErrorHandler.getInstance().isRecording()) {
            AudioErrorHandler.getInstance().addRecorder(new AmrRecorder(audioRecordTask));
        } else {
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(41585);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-314938069")) {
                        ipChange.ipc$dispatch("-314938069", new Object[]{this});
                        AppMethodBeat.o(41585);
                        return;
                    }
                    AudioRecordService.this.startRecordTask(audioRecordTask);
                    AppMethodBeat.o(41585);
                }
            });
        }
        // The id is returned on both paths, even if the posted startRecordTask later rejects the
        // request with an error callback.
        long id = audioRecordTask.getId();
        AppMethodBeat.o(83863);
        return id;
    }

    /**
     * Stops the recording whose request id equals j. When AudioErrorHandler reports recording, the
     * id goes to its releaseListener; otherwise the stop runs on the executor.
     */
    @Override
    public synchronized void setStartTime(final long j) {
        AppMethodBeat.i(83872);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "746904758")) {
            ipChange.ipc$dispatch("746904758", new Object[]{this, Long.valueOf(j)});
            AppMethodBeat.o(83872);
            return;
        }
        if (AudioErrorHandler.getInstance().isRecording()) {
            AudioErrorHandler.getInstance().releaseListener(j);
        } else {
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(87499);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2122392532")) {
                        ipChange.ipc$dispatch("-2122392532", new Object[]{this});
                        AppMethodBeat.o(87499);
                        return;
                    }
                    RecordTask task = AudioRecordService.this.recordTask;
                    if (task != null) {
                        AudioRecordTask request = task.getRequest();
                        // An id that does not match the current task, or no current task, makes
                        // this a no-op. This covers a recording already finished or replaced.
                        if (request != null && request.getId() == j) {
                            AudioRecorder recorderOf = task.getRecorder();
                            try {
                                // A plain stop with no reason. A failure is only logged, and the
                                // recorder and task are released either way.
                                recorderOf.stop();
                            } catch (AudioError e) {
                                DebugLog.logDebug("AudioService", "stopRecord: " + e.toString());
                            }
                            recorderOf.release();
                            // This sets released but not finished. A result the recorder reports
                            // afterwards still reaches the request once, and its release call then
                            // does nothing.
                            task.release();
                        }
                    }
                    AppMethodBeat.o(87499);
                }
            });
        }
        AppMethodBeat.o(83872);
    }

    /**
     * Posts controller.stopTask(j) to the executor, so it runs after any playback task already
     * queued.
     */
    @Override
    public void setEndTime(final long j) {
        AppMethodBeat.i(83878);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1292064287")) {
            ipChange.ipc$dispatch("1292064287", new Object[]{this, Long.valueOf(j)});
            AppMethodBeat.o(83878);
            return;
        }
        AudioExecutor.getInstance().post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(87734);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1045178671")) {
                    ipChange.ipc$dispatch("1045178671", new Object[]{this});
                    AppMethodBeat.o(87734);
                    return;
                }
                AudioRecordService.this.controller.stopTask(j);
                AppMethodBeat.o(87734);
            }
        });
        AppMethodBeat.o(83878);
    }

    /**
     * Posts a stop of all playback to the executor; recordings are not affected.
     */
    @Override
    public void flush() {
        AppMethodBeat.i(83883);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "910803414")) {
            ipChange.ipc$dispatch("910803414", new Object[]{this});
            AppMethodBeat.o(83883);
            return;
        }
        AudioExecutor.getInstance().post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(69356);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-82217422")) {
                    ipChange.ipc$dispatch("-82217422", new Object[]{this});
                    AppMethodBeat.o(69356);
                    return;
                }
                AudioRecordService.this.controller.stopAllPlay();
                AppMethodBeat.o(69356);
            }
        });
        AppMethodBeat.o(83883);
    }

    /**
     * Queues the player with the controller on the executor and returns its id at once, before the
     * task is added.
     */
    @Override
    public long getTotal(final BaseAudioPlayer baseAudioPlayer) {
        AppMethodBeat.i(83876);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1437501766")) {
            long longValue = ((Long) ipChange.ipc$dispatch("-1437501766", new Object[]{this, baseAudioPlayer})).longValue();
            AppMethodBeat.o(83876);
            return longValue;
        }
        AudioExecutor.getInstance().post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(75451);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1442334162")) {
                    ipChange.ipc$dispatch("-1442334162", new Object[]{this});
                    AppMethodBeat.o(75451);
                    return;
                }
                AudioRecordService.this.controller.addTask(baseAudioPlayer);
                AppMethodBeat.o(75451);
            }
        });
        long id = baseAudioPlayer.getId();
        AppMethodBeat.o(83876);
        return id;
    }

    /**
     * Posts controller.stopPlayWithOwnerId(s) to the executor.
     */
    @Override
    public void setLevel(final short s) {
        AppMethodBeat.i(83882);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1655552822")) {
            ipChange.ipc$dispatch("1655552822", new Object[]{this, Short.valueOf(s)});
            AppMethodBeat.o(83882);
            return;
        }
        AudioExecutor.getInstance().post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(90209);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1725237041")) {
                    ipChange.ipc$dispatch("1725237041", new Object[]{this});
                    AppMethodBeat.o(90209);
                    return;
                }
                AudioRecordService.this.controller.stopPlayWithOwnerId(s);
                AppMethodBeat.o(90209);
            }
        });
        AppMethodBeat.o(83882);
    }

    /**
     * Cancels the recording whose request id equals j. It follows the same route as setStartTime,
     * but hands off to stopListener and stops the recorder with reason 2.
     */
    @Override
    public void setTimeout(final long j) {
        AppMethodBeat.i(83873);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1407236050")) {
            ipChange.ipc$dispatch("-1407236050", new Object[]{this, Long.valueOf(j)});
            AppMethodBeat.o(83873);
            return;
        }
        if (AudioErrorHandler.getInstance().isRecording()) {
            AudioErrorHandler.getInstance().stopListener(j);
        } else {
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(75769);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "365120301")) {
                        ipChange.ipc$dispatch("365120301", new Object[]{this});
                        AppMethodBeat.o(75769);
                        return;
                    }
                    RecordTask task = AudioRecordService.this.recordTask;
                    if (task != null) {
                        AudioRecordTask request = task.getRequest();
                        // Same id match as setStartTime. The recorder and task are released even
                        // when stopWithReason(2) throws, because the error is only logged.
                        if (request != null && request.getId() == j) {
                            AudioRecorder recorder = task.getRecorder();
                            try {
                                recorder.stopWithReason(2);
                            } catch (AudioError e) {
                                DebugLog.logDebug("AudioService", "cancelRecord: " + e.toString());
                            }
                            recorder.release();
                            task.release();
                        }
                    }
                    AppMethodBeat.o(75769);
                }
            });
        }
        AppMethodBeat.o(83873);
    }
}
