/*
 * Fans each audio callback (start, finish, error) out to every registered listener, and keeps
 * playback status, volume and an interval as plain mutable fields. Subclasses call onStart,
 * onFinish or onError on themselves to notify all listeners at once.
 */
package unnamed;

import com.talvovo.dingTalk.audio.api.AudioError;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * @description 音频基础类，将回调分发给已注册的监听
 */
public abstract class BaseAudioPlayer extends TimestampSequence implements AudioListener {
    public double volume;
    public int status;
    public long interval = 2;
    /**
     * A copy-on-write set lets a listener register while a callback loop is running without a
     * ConcurrentModificationException, since each loop walks a snapshot; the set also ignores
     * duplicates.
     */
    public CopyOnWriteArraySet<AudioListener> listeners = new CopyOnWriteArraySet<AudioListener>();

    @Override
    public void onStart() {
        if(listeners.isEmpty()) return;
        for (AudioListener listener : listeners) {
            listener.onStart();
        }
    }

    @Override
    public void onFinish(int code) {
        if(listeners.isEmpty()) return;
        for (AudioListener listener : listeners) {
            listener.onFinish(code);
        }
    }

    @Override
    public void onError(AudioError error) {
        if(listeners.isEmpty()) return;
        for (AudioListener listener : listeners) {
            listener.onError(error);
        }
    }

    /**
     * Returns false for null or for a listener that is already registered, and true only when it
     * was newly added.
     */
    public boolean addListener(AudioListener listener){
        if(null != listener){
            return listeners.add(listener);
        }
       return false;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * 获取当前播放状态
     * @return 当前播放状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 获取音量
     * @return volume
     */
    public double getVolume() {
        return volume;
    }

    /**
     * 设置当前播放状态
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置音量
     * @param volume 音量
     */
    public void setVolume(double volume) {
        this.volume = volume;
    }
}
