package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.autonavi.amap.app.AMapAppGlobal;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 音频焦点与通话状态：录音、播放按标签申请和释放焦点；焦点变化和来电状态通知给监听
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "AudioFocusManager";
    private static volatile AudioFocusManager instance;

    /**
     * 通话状态与焦点变化的监听
     */
    public interface Listener {
        /**
         * @param state TelephonyManager.CALL_STATE_*
         * @param number 来电号码，可能为空
         */
        void onStateChanged(int state, String number);

        /**
         * @param focusChange AudioManager.AUDIOFOCUS_*
         */
        void onCallEvent(int focusChange);
    }

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final HashSet<String> focusTags = new HashSet<>();
    private AudioManager audioManager;
    private int streamType = AudioManager.STREAM_MUSIC;

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            synchronized (AudioFocusManager.class) {
                if (instance == null) {
                    instance = new AudioFocusManager();
                }
            }
        }
        return instance;
    }

    public AudioFocusManager() {
        Context context = AMapAppGlobal.getApplication();
        if (context == null) {
            return;
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String phoneNumber) {
                        for (Listener listener : listeners) {
                            listener.onStateChanged(state, phoneNumber);
                        }
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (RuntimeException e) {
            // 没有读取通话状态的权限时收不到来电通知
            DebugLog.logDebug(TAG, "listen call state fail: " + e.getMessage());
        }
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 第一个标签申请时向系统申请短时焦点；mayDuck 为 true 时允许别的声音压低音量继续播放
     */
    public synchronized void requestFocus(String tag, boolean mayDuck) {
        boolean first = focusTags.isEmpty();
        focusTags.add(tag);
        if (first && audioManager != null) {
            audioManager.requestAudioFocus(this, streamType,
                    mayDuck ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 最后一个标签释放时归还焦点
     */
    public synchronized void releaseFocus(String tag) {
        if (focusTags.remove(tag) && focusTags.isEmpty() && audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        for (Listener listener : listeners) {
            listener.onCallEvent(focusChange);
        }
    }

    public void onAudioModeChanged(int streamType) {
        this.streamType = streamType;
    }

    public int getCurrentVolume() {
        return audioManager == null ? 0 : audioManager.getStreamVolume(streamType);
    }

    public int getMaxVolume() {
        return audioManager == null ? 1 : Math.max(1, audioManager.getStreamMaxVolume(streamType));
    }

    /**
     * 把当前音频流的音量设为最大音量的 scale 倍，例如 0.4 × 15 得 6
     */
    public void setVolumeScale(float scale) {
        if (audioManager != null) {
            audioManager.setStreamVolume(streamType, Math.round(scale * getMaxVolume()), 0);
        }
    }
}
