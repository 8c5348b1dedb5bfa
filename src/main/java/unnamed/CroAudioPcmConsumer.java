package unnamed;

import com.alibaba.security.wukong.model.AudioSequenceSample;

/**
 * pcm 消费者，把录音数据交给 ccrc 服务检测
 * Registered with AudioErrorHandler both as PCM consumer and as record listener: a recording's
 * start opens a sequence under its id, every PCM buffer of that recording goes to
 * CroManager.detect() as one sample of the sequence, and the stop closes it.
 */
public class CroAudioPcmConsumer extends PublishIdListener implements ShortSampleSink {
    private volatile String mOrderId;
    private volatile boolean mRecording;
    private int mSampleIndex = 0;

    @Override
    public void onRecordStart(String orderId) {
        mOrderId = orderId;
        mSampleIndex = 0;
        mRecording = true;
        // CroWuKongBridge reads the sequence back from CroManager when it uploads a risk result.
        TextRange sequenceInfo = new TextRange();
        sequenceInfo.text = orderId;
        CroManager.getInstance().setListener(sequenceInfo);
    }

    @Override
    public void onRecordStop(String orderId) {
        mRecording = false;
        mOrderId = null;
    }

    @Override
    public void write(short[] real, int count) {
        String orderId = mOrderId;
        // Buffers outside a recording (or empty ones) are not passed on, nor one whose id was read
        // before a new recording started. A recording may have no id (null).
        if (!mRecording || orderId != mOrderId || real == null || count <= 0) {
            return;
        }
        // 16-bit PCM, little endian.
        byte[] pcm = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            pcm[i * 2] = (byte) (real[i] & 0xff);
            pcm[i * 2 + 1] = (byte) ((real[i] >> 8) & 0xff);
        }
        AudioSequenceSample sample = AudioSequenceHelper.createAudioSequence(
                orderId + "_" + (mSampleIndex++), orderId, pcm, null);
        CroManager.getInstance().detect(orderId, sample);
    }
}
