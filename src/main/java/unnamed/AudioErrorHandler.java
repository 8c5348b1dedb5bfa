package unnamed;

import androidx.collection.ArrayMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.kvh.media.amr.AmrDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 音频录制管理器,单例
 */
public class AudioErrorHandler {
    private static transient IpChange $ipChange;

    /**
     * Holder idiom: INSTANCE is built the first time SingletonHolder is touched, and the JVM runs
     * class initialization once and thread-safely, so no locking is needed here.
     */
    public static final class SingletonHolder {
        public static final AudioErrorHandler INSTANCE;

        static {
            AppMethodBeat.i(58361);
            INSTANCE = new AudioErrorHandler();
            AppMethodBeat.o(58361);
        }
    }

    /**
     * Every exit path pairs AppMethodBeat.o with the same id passed to AppMethodBeat.i. Keep that
     * pairing when adding returns, here and in every method below.
     */
    public static AudioErrorHandler getInstance() {
        AppMethodBeat.i(97379);
        IpChange ipChange$ = $ipChange;
        // When a replacement is registered for this method id, the call is forwarded with the same
        // arguments and its result is returned instead of running the body below.
        if (AndroidInstantRuntime.support(ipChange$, "-1575669733")) {
            AudioErrorHandler instance = (AudioErrorHandler) ipChange$.ipc$dispatch("-1575669733", new Object[0]);
            AppMethodBeat.o(97379);
            return instance;
        }
        AudioErrorHandler amrAudioRecordManager = SingletonHolder.INSTANCE;
        AppMethodBeat.o(97379);
        return amrAudioRecordManager;
    }

    /**
     * Volatile so that isRunning() and the checks in start/stop see the latest write from
     * whichever thread changed them.
     */
    public volatile boolean mInitialized;
    public volatile boolean mIsRunning;
    public AmrAudioRecorder mRecorder;
    public AmrPcmEncoder mAmrEncoder;
    public AudioRecordBuffer mAudioBuffer;
    public AmrFileConsumer mAmrFileWriter;
    /**
     * Written only by setFlag. At 0 it makes isStalled() return true until setFlag is first
     * called.
     */
    public long mLastStateChangeTime;
    public boolean mFlag;
    /**
     * Outlives init: consumers added before the recorder exists are kept here and attached when
     * init builds a new recorder. Guarded by its own monitor.
     */
    public final List<ShortSampleSink> mPendingPcmConsumers;
    public final List<LogSink> mLogListeners;

    public AudioErrorHandler() {
        AppMethodBeat.i(97381);
        mLastStateChangeTime = 0L;
        mFlag = false;
        mPendingPcmConsumers = new ArrayList<>();
        mLogListeners = new ArrayList<>();
        AppMethodBeat.o(97381);
    }

    /**
     * Builds a fresh pipeline each time, replacing any earlier objects. The recorder feeds the
     * encoder, the encoder feeds the buffer and the file writer, and the buffer also feeds the
     * file writer.
     */
    public final void init(int i, JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(97386);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1620214458")) {
            ipChange$.ipc$dispatch("1620214458", new Object[]{this, i, jsFunctionCallback});
            AppMethodBeat.o(97386);
            return;
        }
        AmrDecoder.init();

        mRecorder = new AmrAudioRecorder();
        mAmrEncoder = new AmrPcmEncoder();
        mAudioBuffer = new AudioRecordBuffer(i, jsFunctionCallback);
        mAmrFileWriter = new AmrFileConsumer();

        // Needs mRecorder and mAmrEncoder already assigned, so it must stay after the
        // constructors.
        registerPcmConsumers();
        mAmrEncoder.setListener(mAudioBuffer);
        mAmrEncoder.setSecondaryListener(mAmrFileWriter);
        mAudioBuffer.setListener(mAmrFileWriter);

        ByteCache.getInstance().resetShortSequence();
        AppMethodBeat.o(97386);
    }

    /**
     * The encoder is always attached first, then every pending consumer. The event is logged only
     * when the pending list is non-empty.
     */
    public final void registerPcmConsumers() {
        AppMethodBeat.i(97389);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-1143246694")) {
            ipChange$.ipc$dispatch("-1143246694", new Object[]{this});
            AppMethodBeat.o(97389);
            return;
        }
        mRecorder.addPcmConsumer(mAmrEncoder);
        // Same lock as addPcmConsumer, so a consumer added concurrently is not added to the list
        // while it is being iterated.
        synchronized (mPendingPcmConsumers) {
            if (!mPendingPcmConsumers.isEmpty()) {
                Iterator<ShortSampleSink> it = mPendingPcmConsumers.iterator();
                while (it.hasNext()) {
                    mRecorder.addPcmConsumer(it.next());
                }
                ArrayMap arrayMap = new ArrayMap();
                arrayMap.put("action", "AmrAudioRecordManager.initPcmConsumers()");
                arrayMap.put("pcmConsPendingListSize", mPendingPcmConsumers.size() + "");
                EventLogger.logMap("native", "audio_record", arrayMap);
            }
        }
        AppMethodBeat.o(97389);
    }

    public boolean isRecording() {
        AppMethodBeat.i(97391);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1437488250")) {
            boolean result = ((Boolean) ipChange$.ipc$dispatch("1437488250", new Object[]{this})).booleanValue();
            AppMethodBeat.o(97391);
            return result;
        }
        boolean z = mIsRunning;
        AppMethodBeat.o(97391);
        return z;
    }

    public void stopRecording() {
        AppMethodBeat.i(97399);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "589080299")) {
            ipChange$.ipc$dispatch("589080299", new Object[]{this});
            AppMethodBeat.o(97399);
            return;
        }
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("action", "AmrAudioRecordManager.stop()");
        arrayMap.put("mIsRunning", mIsRunning + "");
        arrayMap.put("mInitialized", mInitialized + "");
        EventLogger.logMap("native", "audio_record", arrayMap);
        // No-op unless running. Clearing mInitialized makes the next start() run init again, so
        // each session gets a new pipeline.
        if (mIsRunning) {
            mInitialized = false;
            mIsRunning = false;
            this.notifyLog(RecordIdHolder.getInstance().getRecordId());
            mRecorder.stop();
            mAmrEncoder.stop();
            if (mAmrFileWriter != null) {
                mAmrFileWriter.stop();
            }
            mAudioBuffer.stopRecord();
            AppMethodBeat.o(97399);
            return;
        }
        AppMethodBeat.o(97399);
    }

    /**
     * True when more than 2000 ms have passed since the last setFlag. For example, set at 10000
     * gives false at 12000 and true at 12001.
     */
    public boolean isCacheExpired() {
        boolean now;
        AppMethodBeat.i(97400);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "879024387")) {
            boolean result = ((Boolean) ipChange$.ipc$dispatch("879024387", new Object[]{this})).booleanValue();
            AppMethodBeat.o(97400);
            return result;
        }
        if (System.currentTimeMillis() - mLastStateChangeTime > 2000) {
            now = true;
        } else {
            now = false;
        }
        AppMethodBeat.o(97400);
        return now;
    }

    public boolean isAudioUsable() {
        AppMethodBeat.i(97402);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-2058114100")) {
            boolean result = ((Boolean) ipChange$.ipc$dispatch("-2058114100", new Object[]{this})).booleanValue();
            AppMethodBeat.o(97402);
            return result;
        }
        boolean z = mFlag;
        AppMethodBeat.o(97402);
        return z;
    }

    public void setAudioUsable(boolean flag) {
        AppMethodBeat.i(97401);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1356207771")) {
            ipChange$.ipc$dispatch("1356207771", new Object[]{this, flag});
            AppMethodBeat.o(97401);
            return;
        }
        // The timestamp is taken on every call, even when the flag value does not change, which
        // restarts the isStalled window.
        mLastStateChangeTime = System.currentTimeMillis();
        mFlag = flag;
        AppMethodBeat.o(97401);
    }

    /**
     * Always remembered (duplicates ignored) so it is re-attached on every init. It is attached to
     * the live recorder at once only after init has run.
     */
    public void addPcmConsumer(ShortSampleSink shortSampleSink) {
        AppMethodBeat.i(97403);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1679496333")) {
            ipChange$.ipc$dispatch("1679496333", new Object[]{this, shortSampleSink});
            AppMethodBeat.o(97403);
            return;
        }
        synchronized (mPendingPcmConsumers) {
            if (!mPendingPcmConsumers.contains(shortSampleSink)) {
                mPendingPcmConsumers.add(shortSampleSink);
            }
        }
        if (mInitialized) {
            mRecorder.addPcmConsumer(shortSampleSink);
        }
        AppMethodBeat.o(97403);
    }

    /**
     * Null is ignored, and a listener already present is not added twice.
     */
    public void addRecordListener(LogSink logSink) {
        AppMethodBeat.i(97404);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-649543741")) {
            ipChange$.ipc$dispatch("-649543741", new Object[]{this, logSink});
            AppMethodBeat.o(97404);
            return;
        }
        if (logSink == null) {
            AppMethodBeat.o(97404);
            return;
        }
        synchronized (mLogListeners) {
            if (!mLogListeners.contains(logSink)) {
                mLogListeners.add(logSink);
            }
        }
        AppMethodBeat.o(97404);
    }

    public void notifyError(String str) {
        AppMethodBeat.i(97405);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "514927859")) {
            ipChange$.ipc$dispatch("514927859", new Object[]{this, str});
            AppMethodBeat.o(97405);
            return;
        }
        // Callbacks run while holding the list lock. A callback that adds a listener on this
        // thread would change the list mid-iteration and throw ConcurrentModificationException.
        synchronized (mLogListeners) {
            for (LogSink logSink : mLogListeners) {
                logSink.logError(str);
            }
        }
        AppMethodBeat.o(97405);
    }

    public void notifyLog(String str) {
        AppMethodBeat.i(97406);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1023194727")) {
            ipChange$.ipc$dispatch("1023194727", new Object[]{this, str});
            AppMethodBeat.o(97406);
            return;
        }
        synchronized (mLogListeners) {
            for (LogSink logSink : mLogListeners) {
                logSink.log(str);
            }
        }
        AppMethodBeat.o(97406);
    }

    /**
     * This and the three listener methods below do nothing before the first init, while the file
     * writer is still null.
     */
    public void addRecorder(AmrRecorder amrRecorder) {
        AppMethodBeat.i(97393);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "662331761")) {
            ipChange$.ipc$dispatch("662331761", new Object[]{this, amrRecorder});
            AppMethodBeat.o(97393);
            return;
        }
        if (mAmrFileWriter != null) {
            mAmrFileWriter.addListener(amrRecorder);
        }
        AppMethodBeat.o(97393);
    }

    public void removeListener(long j) {
        AppMethodBeat.i(97394);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-760906719")) {
            ipChange$.ipc$dispatch("-760906719", new Object[]{this, j});
            AppMethodBeat.o(97394);
            return;
        }
        if (mAmrFileWriter != null) {
            mAmrFileWriter.removeListener(j);
        }
        AppMethodBeat.o(97394);
    }

    public void releaseListener(long j) {
        AppMethodBeat.i(97395);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "2046176031")) {
            ipChange$.ipc$dispatch("2046176031", new Object[]{this, j});
            AppMethodBeat.o(97395);
            return;
        }
        if (mAmrFileWriter != null) {
            mAmrFileWriter.releaseListener(j);
        }
        AppMethodBeat.o(97395);
    }

    public void stopListener(long j) {
        AppMethodBeat.i(97397);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-336054889")) {
            ipChange$.ipc$dispatch("-336054889", new Object[]{this, j});
            AppMethodBeat.o(97397);
            return;
        }
        if (mAmrFileWriter != null) {
            mAmrFileWriter.cancelListener(j);
        }
        AppMethodBeat.o(97397);
    }

    /**
     * Ignored while running. i and the callback reach the AudioRecordBuffer only when init runs,
     * that is, on a start that is not already initialized.
     */
    public void startRecording(int i, JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(97385);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1985947832")) {
            ipChange$.ipc$dispatch("1985947832", new Object[]{this, i, jsFunctionCallback});
            AppMethodBeat.o(97385);
            return;
        }
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("action", "AmrAudioRecordManager.start()");
        arrayMap.put("mIsRunning", mIsRunning + "");
        arrayMap.put("mInitialized", mInitialized + "");
        if (mIsRunning) {
            arrayMap.put("msg", "mIsRunning == true，return");
            EventLogger.logMap("native", "audio_record", arrayMap);
            AppMethodBeat.o(97385);
            return;
        }
        EventLogger.logMap("native", "audio_record", arrayMap);
        if (!mInitialized) {
            init(i, jsFunctionCallback);
            mInitialized = true;
        }
        mIsRunning = true;
        notifyError(RecordIdHolder.getInstance().getRecordId());

        mRecorder.start();
        mAmrEncoder.start();
        if (mAmrFileWriter != null) {
            mAmrFileWriter.start();
        }
        AppMethodBeat.o(97385);
    }
}
