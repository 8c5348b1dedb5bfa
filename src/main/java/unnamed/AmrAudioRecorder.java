/*
 * Captures 8 kHz mono 16-bit microphone audio with AudioRecord and hands each block to registered
 * sinks. start() builds and starts the recorder, then launches a reading thread (run) that reads
 * up to 160 samples per call, counts error reads and short reads, and rebuilds the recorder
 * through resetAudioRecord() when either count reaches its limit. When the cloud switch is on and
 * the device runs Android Q or later, every block is also copied into pcmQueue. A second thread
 * drains that queue into a ring buffer and, each time the buffer fills, logs and may reset on a
 * zero level. stop() clears the recording flag that both loops poll, then releases the recorder
 * and interrupts both threads.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.util.ArrayMap;

import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.common.CloudConfig;
import com.talvovo.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 音频采集并输出PCM数据
 */
public class AmrAudioRecorder implements Runnable {
    /**
     * Guarded by its own monitor: addPcmConsumer and the dispatch in run() both lock it, so a sink
     * added mid-session waits until the current block has been delivered.
     */
    public final List<ShortSampleSink> pcmConsumers = new ArrayList<>();

    public AmrAudioRecorder() {
    }

    // 读取长度异常次数
    public int shortReadCount = 0;

    //异常后尝试reset AudioRecord次数
    public int reinitTryCount = 0;

    //上次发送错误打点的时间
    public long lastErrorLogTime = 0;

    //上次发送读取异常打点的时间
    public long lastReadLogTime = 0;

    /*对Android Q版本及以上设备增加原生 AudioRecordingCallback 查问题*/
    public AudioManager.AudioRecordingCallback callback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new AudioManager.AudioRecordingCallback() {
        // Each configuration overwrites clientSilenced and audioSource, and deviceType when a
        // device is reported, so after the loop they hold the last entry's values, which
        // handleSilence logs later; exceptions are swallowed so a failure stays inside the
        // callback.
        @Override
        public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
            try {
                StringBuilder sb = new StringBuilder();
                for (AudioRecordingConfiguration config : configs) {
                    //ClientSilenced=true麦克风静音
                    clientSilenced = config.isClientSilenced();
                    audioSource = config.getAudioSource();
                    sb.append("ClientSilent：" + clientSilenced)
                            .append(",ClientAudioSource:" + config.getClientAudioSource())
                            .append(",AudioSource:" + audioSource)
                            .append(",ClientAudioSessionId:" + config.getClientAudioSessionId());

                    AudioDeviceInfo audioDeviceInfo = config.getAudioDevice();
                    if (audioDeviceInfo != null) {
                        deviceType = audioDeviceInfo.getType();
                        sb.append(",AudioDeviceInfo:" + audioDeviceInfo.getProductName());
                        sb.append(",AudioDeviceInfo Type:" + audioDeviceInfo.getType());
                    }
                }

                // audioRecord is null between a release and the next successful init, hence the
                // check.
                if (audioRecord != null) {
                    sb.append(",AudioSessionId:" + audioRecord.getAudioSessionId());
                }
                if (audioManager != null) {
                    sb.append(",Mode:" + audioManager.getMode());
                }

                Map<String, String> map = new ArrayMap<>();
                map.put("action", "AmrRecorder onRecordingConfigChange");
                map.put("msg", sb.toString());
                EventLogger.logMap("native", "audio_silence", map);
            } catch (Exception ignored) {
            }
        }
    } : null;

    public boolean clientSilenced;
    public int audioSource;
    /**
     * Sized in initAudioRecord to half the minimum byte size, one short per two bytes; run()
     * reuses this one array for every read.
     */
    public short[] buffer;//读取缓存

    public Thread recordThread;
    public AudioRecord audioRecord;

    private static final int SAMPLE_RATE = 8000;

    /**
     * Counts consecutive negative read results; any non-negative read clears it.
     */
    public int readErrorCount;
    public int deviceType = 15;

    /**
     * Carries cloned blocks from the reading thread to the ring-buffer thread; it has no capacity
     * bound, so put() does not wait for space.
     */
    public final LinkedBlockingQueue<short[]> pcmQueue = new LinkedBlockingQueue<>();
    public boolean silenceCheckEnabled;

    /**
     * 8000 * 2 * 60 = 960000 samples, the same figure the writer loop compares against.
     */
    private static final int ringBufferSize_Len = SAMPLE_RATE * 2 * 60;
    public final short[] ringBuffer = new short[ringBufferSize_Len];
    public Thread silenceThread;

    /**
     * Next free index in ringBuffer, changed only by the ring-buffer thread.
     */
    public int bufferWritePos = 0;

    /**
     * Volatile because start() and stop() change it on the caller's thread while both worker loops
     * poll it.
     */
    public volatile boolean recording = false;
    /**
     * Set only after a successful registration and cleared on unregister, so each call acts at
     * most once per registration.
     */
    public volatile boolean callbackRegistered = false;

    public final AudioManager audioManager = (AudioManager) AMapAppGlobal.getApplication().getSystemService(Context.AUDIO_SERVICE);

    /**
     * Null sinks and sinks already present (by equals) are ignored.
     */
    public void addPcmConsumer(ShortSampleSink sink) {
        if (sink == null) {
            return;
        }
        synchronized (pcmConsumers) {
            if (!pcmConsumers.contains(sink)) {
                pcmConsumers.add(sink);
            }
        }
    }

    @Override
    public void run() {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AmrRecorder Thread run()");
        map.put("pcmConsumerSize", pcmConsumers.size() + "");
        EventLogger.logMap("native", "audio_record", map);

        int r;
        while (recording) {
            // Copied to a local so a reset nulling the field after the null check cannot break the
            // read() call; when it is null the loop skips reading and checks the flag again.
            AudioRecord record = audioRecord;
            if (record != null) {
                // Android audio reader
                r = record.read(buffer, 0, 160);
                // 读取异常监控
                if (r < 0) {
                    // A negative return is an error code. After 1200 consecutive errors the
                    // recorder is rebuilt, the log being sent at most once per 15 s; continue
                    // keeps error results away from the sinks.
                    readErrorCount++;
                    if (readErrorCount >= 1200) {
                        if (System.currentTimeMillis() - lastErrorLogTime > 15 * 1000) {
                            lastErrorLogTime = System.currentTimeMillis();
                            logReinit(r, "error code");
                        }
                        resetAudioRecord();
                        readErrorCount = 0;
                    }
                    continue;
                } else {
                    readErrorCount = 0;
                }

                // 读取pcm数据字节发送给回调
                if (r != 160) {

                    // Short non-negative reads still reach the sinks with their real length r.
                    // After 5000 consecutive short reads the recorder is rebuilt and
                    // reinitTryCount grows; only start() clears it, so the 20th rebuild logs "try
                    // 20", and the 40th logs again and marks audio unusable, 40 being a multiple
                    // of both.
                    shortReadCount++;
                    if (shortReadCount >= 5000) {
                        if (System.currentTimeMillis() - lastReadLogTime > 15 * 1000) {
                            lastReadLogTime = System.currentTimeMillis();
                            logReinit(r, "read != 160");
                        }

                        reinitTryCount++;
                        if (reinitTryCount % 20 == 0) {
                            logReinit(r, "try 20, stop + start");
                        }
                        if (reinitTryCount % 40 == 0) {
                            //判定为录音异常
                            AudioErrorHandler.getInstance().setAudioUsable(false);
                        }
                        resetAudioRecord();
                        shortReadCount = 0;
                    }
                } else {
                    shortReadCount = 0;
                }
                // Each sink gets the same shared array that the next read overwrites.
                synchronized (pcmConsumers) {
                    for (ShortSampleSink sink : pcmConsumers) {
                        sink.write(buffer, r);
                    }
                }

                if (silenceCheckEnabled) {
                    try {
                        // clone copies the whole buffer, not only the r samples just read, so
                        // every queued block has the buffer's full length.
                        pcmQueue.put(buffer.clone());
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    //检测录音是否异常，并完成埋点和重试恢复
    public final void handleSilence(short[] buffer) {
        // Only an exact 0.0 counts as silence; any pair that measures nonzero gives a positive
        // level and returns here.
        final double audioLeve = measureLevel(buffer);
        if (audioLeve != 0.0)
            return;
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AmrRecorder SilentTime");
        map.put("ClientSilent", "" + clientSilenced);
        map.put("AudioDeviceInfoType", "" + deviceType);
        map.put("AppEnterBackground", "" + AjxInit.enabled);
        map.put("AudioSource", "" + audioSource);
        // Mode stays MODE_NORMAL when the manager is missing or a query throws, which lets the
        // reset below go ahead.
        int mode = AudioManager.MODE_NORMAL;
        if (audioManager != null) {
            try {
                mode = audioManager.getMode();
                map.put("MicrophoneMute", "" + audioManager.isMicrophoneMute());
                map.put("Mode", "" + mode);
                map.put("BluetoothScoOn", "" + audioManager.isBluetoothScoOn());
            } catch (Exception ignored) {
            }
        }
        EventLogger.logMap("native", "audio_silence", map);
        // The rebuild is skipped while AjxInit.enabled is set (logged as AppEnterBackground) and
        // in call or communication mode.
        if (!AjxInit.enabled && mode != AudioManager.MODE_IN_CALL && mode != AudioManager.MODE_IN_COMMUNICATION) {
            resetAudioRecord();// 重置录音
        }
    }

    /**
     * Takes the low 8 bits of two neighbouring samples, joins them as an unsigned 16-bit value
     * (first low, second high), folds values from 32768 up to 65535 minus the value, sums, divides
     * by twice the length and returns 10*log10(1 + mean). Example: low bytes 0x10 and 0x01 give 16
     * + 256 = 272. The result is 0.0 only if every pair gives 0 or 65535, as with all-zero samples
     * or all -1 samples (255, 255 gives 65535, folded to 0). Index i + 1 requires an even length;
     * 960000 is.
     */
    public final double measureLevel(short[] pcmData) {
        double accumulator = 0;
        for (int i = 0; i < pcmData.length; i = i + 2) {
            int value_0 = pcmData[i] & 0xFF;
            int value_1 = pcmData[i + 1] & 0xFF;
            int value = value_0 + (value_1 << 8);
            if (value >= 32768) {
                value = 65535 - value;
            }
            accumulator += Math.abs(value);
        }
        double value = accumulator / (double) pcmData.length / 2;
        return 10 * Math.log10(1 + value);
    }

    /*初始化采集者*/
    public final void initAudioRecord() {
        // getMinBufferSize returns a byte count or a negative error code; on a non-positive result
        // the method returns without creating a recorder.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (size <= 0) {
            return;
        }
        buffer = new short[size / 2];//读取缓存
        try {
            // An existing recorder is reused, so a call while audioRecord is set only registers
            // the callback if needed and starts it again.
            if (audioRecord == null) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            }

            registerRecordingCallback();
            audioRecord.startRecording();

            // A recorder that did not start is torn down in the same order as in resetAudioRecord
            // and start() is called; start() returns at once when recording is already true, as it
            // is during a reset from run().
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                logInitError("RecordingState AudioRecord.RECORDSTATE_STOPPED");
                unregisterRecordingCallback();
                audioRecord.release();
                audioRecord = null;
                start();
            }
        } catch (IllegalArgumentException | IllegalStateException ex) {
            // Clears the same usability flag that run() clears after every 40th rebuild.
            logInitError(ex.getMessage() != null ? ex.getMessage() : "null");
            AudioErrorHandler.getInstance().setAudioUsable(false);
        }
    }

    public final void logInitError(String detailMessage) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AudioRecord.Init");
        map.put("msg", "初始化异常导致停止录音");
        map.put("detailMessage", detailMessage);

        // Adds whether RECORD_AUDIO is granted next to the failure message.
        map.put("hasPermission", "" + PermissionUtil.hasAllPermissions(AMapAppGlobal.getApplication(), new String[]{Manifest.permission.RECORD_AUDIO}));

        EventLogger.logMap("native", "audio_record", map);
    }

    /*采集者错误后reset*/
    public final void resetAudioRecord() {
        // Unregistering must precede release because unregisterRecordingCallback dereferences
        // audioRecord. The outer catch also absorbs the NullPointerException when audioRecord is
        // already null, and initAudioRecord runs either way.
        try {
            unregisterRecordingCallback();
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        } catch (Exception ignored) {
        }
        initAudioRecord();
    }

    public final void registerRecordingCallback() {
        // A failed registration is swallowed with the flag left false, so the next init tries
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !callbackRegistered) {
            try {
                audioRecord.registerAudioRecordingCallback(AsyncTask.THREAD_POOL_EXECUTOR, callback);
                callbackRegistered = true; //记录已经注册
            } catch (Exception ignored) {
            }
        }
    }

    public final void logReinit(int r, String msg) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AudioRecord.reInit");
        map.put("msg", msg);
        map.put("tryCount", reinitTryCount + "");
        map.put("read", r + "");
        EventLogger.logMap("native", "audio_record", map);
    }

    public void start() {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AmrRecorder.start()");
        map.put("mIsRecording", recording + "");
        if (recording) {
            map.put("msg", "mIsRecording == true，return");
            EventLogger.logMap("native", "audio_record", map);
            return;
        }

        EventLogger.logMap("native", "audio_record", map);

        shortReadCount = 0;
        readErrorCount = 0;
        reinitTryCount = 0;

        initAudioRecord();
        // Only a recorder in RECORDSTATE_RECORDING sets the flag and spawns threads; otherwise
        // recording stays false so a later start() can retry.
        if (null != audioRecord && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            recording = true;
            recordThread = new Thread(this);
            recordThread.start();

            // Decided anew on every start. Both threads begin after recording is true, so their
            // loops do not exit at once.
            silenceCheckEnabled = CloudConfig.getSilentCheckCloud() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            if (silenceCheckEnabled) {
                silenceThread = new Thread(ringBufferWriter);
                silenceThread.start();
            }
        }
    }

    public final Runnable ringBufferWriter = new Runnable() {
        @Override
        public void run() {
            while (recording) {
                try {
                    short[] data = pcmQueue.take();
                    // A block that fits is appended; otherwise the whole buffer is checked and
                    // writing restarts at 0, leaving older samples past the new position in place.
                    // With 320-sample blocks, 3000 fill it exactly and the 3001st triggers the
                    // check.
                    if (960000 - bufferWritePos >= data.length) {
                        System.arraycopy(data, 0, ringBuffer, bufferWritePos, data.length);
                        bufferWritePos += data.length;
                    } else {
                        handleSilence(ringBuffer);
                        System.arraycopy(data, 0, ringBuffer, 0, data.length);
                        bufferWritePos = data.length;
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
    };

    /*停止音频采集*/
    public void stop() {
        // Repeated calls do nothing until start() sets the flag again.
        if (!recording) {
            return;
        }

        shortReadCount = 0;
        // Cleared first so both worker loops exit at their next check.
        recording = false;
        unregisterRecordingCallback();
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }

        if (recordThread != null) {
            // The interrupt wakes the silence thread if it is blocked in take(); the catch there
            // lets its loop see the cleared flag.
            recordThread.interrupt();
            recordThread = null;
        }
        if (silenceThread != null) {
            silenceThread.interrupt();
            silenceThread = null;
        }
    }

    /*用标记防止重复注销*/
    public final void unregisterRecordingCallback() {
        // audioRecord must still be set while the flag is true, which is why every caller
        // unregisters before releasing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && callbackRegistered) {
            audioRecord.unregisterAudioRecordingCallback(callback);
            callbackRegistered = false;
        }
    }
}
