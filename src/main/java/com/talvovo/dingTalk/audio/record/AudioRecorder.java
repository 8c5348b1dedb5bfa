package com.talvovo.dingTalk.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.talvovo.dingTalk.audio.api.AudioError;

import java.io.IOException;

import unnamed.AudioEncoder;
import unnamed.AudioListener2;
import unnamed.DebugLog;
import unnamed.RecordingResult;
import unnamed.ServiceProvider;

/**
 * 录音器：从麦克风读 16 位单声道 PCM，每 20ms 一帧交给编码器，编码结果写到输出；
 * 停止时把输出的结果（文件、时长、停止原因）交给监听。
 * 停止原因：0 正常停止，1 超时，2 取消，3 来电，4 被打断，5 被更高优先级的录音顶替
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";

    private AudioEncoder encoder;
    private ServiceProvider output;
    private AudioListener2 listener;
    private int sampleRate = 8000;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;

    public void setEncoder(AudioEncoder encoder) {
        this.encoder = encoder;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setOutput(ServiceProvider output) {
        this.output = output;
    }

    public void setListener(AudioListener2 listener) {
        this.listener = listener;
    }

    public void prepare() throws AudioError {
        if (encoder == null || output == null) {
            throw new AudioError(-10, "encoder or output not set");
        }
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        int frameBytes = sampleRate / 50 * 2;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, frameBytes * 4));
        } catch (RuntimeException e) {
            throw new AudioError(-9, e);
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new AudioError(-9, "AudioRecord init fail, sampleRate: " + sampleRate);
        }
        encoder.init();
        try {
            output.open();
        } catch (IOException e) {
            throw new AudioError(-9, e);
        }
    }

    public void start() throws AudioError {
        if (audioRecord == null) {
            throw new AudioError(-9, "recorder not prepared");
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            throw new AudioError(-9, e);
        }
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, TAG);
        thread.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    private void readLoop() {
        AudioEncoder.ByteBuffer2 buffer = encoder.getBuffer();
        byte[] encoded = new byte[64];
        int frame = sampleRate / 50;
        while (recording) {
            int read = audioRecord.read(buffer.samples, 0, Math.min(frame, buffer.capacity));
            if (read < 0) {
                DebugLog.logDebug(TAG, "read error: " + read);
                if (listener != null) {
                    listener.onAudioError(new AudioError(-9, "read error: " + read));
                }
                break;
            }
            buffer.size = read;
            int length = encoder.encode(buffer, encoded);
            if (length > 0) {
                output.write(encoded, length);
            }
        }
    }

    public void stop() throws AudioError {
        stopWithReason(0);
    }

    /**
     * 停止读取并关闭输出，把结果交给监听；已停止时什么也不做
     */
    public void stopWithReason(int reason) throws AudioError {
        if (!recording) {
            return;
        }
        recording = false;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        try {
            audioRecord.stop();
        } catch (IllegalStateException e) {
            throw new AudioError(-9, e);
        }
        output.close();
        RecordingResult result = output.getService();
        if (result == null) {
            throw new AudioError(-9, "record output not closed");
        }
        result.setStopReason(reason);
        if (listener != null) {
            listener.onAudioResult(result);
        }
    }

    public void release() {
        recording = false;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (encoder != null) {
            encoder.release();
        }
    }
}
