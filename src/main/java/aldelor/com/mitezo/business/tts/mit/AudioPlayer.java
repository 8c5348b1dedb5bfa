package aldelor.com.mitezo.business.tts.mit;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;

import unnamed.PlayerCallback;

/**
 * 播放 TTS 合成出的 16 位单声道 PCM：write 把数据排队，play 后由播放线程依次写给 AudioTrack
 */
public class AudioPlayer {
    private final PlayerCallback callback;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private int sampleRate = 16000;
    private AudioTrack track;
    private Thread thread;
    private volatile boolean playing;

    public AudioPlayer(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * 采样率变了就重建 AudioTrack
     */
    public synchronized void setSampleRate(int sampleRate) {
        if (this.sampleRate != sampleRate) {
            this.sampleRate = sampleRate;
            releaseTrack();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void write(byte[] data) {
        if (data != null && data.length > 0) {
            queue.offer(data.clone());
        }
    }

    public synchronized void play() {
        if (playing) {
            return;
        }
        if (track == null) {
            int minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, sampleRate / 5), AudioTrack.MODE_STREAM);
        }
        track.play();
        playing = true;
        final AudioTrack current = track;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (playing) {
                    byte[] data;
                    try {
                        data = queue.take();
                    } catch (InterruptedException e) {
                        return;
                    }
                    current.write(data, 0, data.length);
                }
            }
        }, "MitTtsPlayer");
        thread.start();
        if (callback != null) {
            callback.onResumePlay();
        }
    }

    public synchronized void pause() {
        if (!playing) {
            return;
        }
        stopThread();
        if (track != null) {
            track.pause();
        }
        if (callback != null) {
            callback.onPausePlay();
        }
    }

    /**
     * 停止播放并丢弃还没播的数据
     */
    public synchronized void stop() {
        stopThread();
        queue.clear();
        if (track != null) {
            track.stop();
            track.flush();
        }
    }

    private void stopThread() {
        playing = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    private void releaseTrack() {
        stopThread();
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
