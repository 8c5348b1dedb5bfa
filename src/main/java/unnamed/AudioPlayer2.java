package unnamed;

import android.app.Application;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 语音播报：离线引擎（TtsManager，启动时 initializeTts）已初始化时由它播报，否则用系统 TTS，或交给页面（AJX）播报。导航播报（playNative/playInAjx）前按 ttsRules 替换文字，播报开始/结束通知监听。
 */
public class AudioPlayer2 {

    public interface OnSoundPlayListener {
        void onSpeechStart(String content);

        void onSpeechDone(String content);

        void onPlayEnd();
    }

    private static volatile AudioPlayer2 instance;

    /**
     * 播报文字的替换规则，由页面下发
     */
    public final List<TtsReplaceRule> ttsRules = new CopyOnWriteArrayList<>();
    private final List<OnSoundPlayListener> listeners = new CopyOnWriteArrayList<>();
    private JsFunctionCallback playEventListener;
    private TextToSpeech tts;
    private volatile boolean ttsReady = false;
    private volatile boolean ttsFailed = false;
    private volatile boolean playing = false;
    private String pendingText;

    private AudioPlayer2() {
    }

    public static AudioPlayer2 getInstance() {
        AppMethodBeat.i(60101);
        if (instance == null) {
            synchronized (AudioPlayer2.class) {
                if (instance == null) {
                    instance = new AudioPlayer2();
                }
            }
        }
        AudioPlayer2 player = instance;
        AppMethodBeat.o(60101);
        return player;
    }

    public void addSoundPlayListener(OnSoundPlayListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSoundPlayListener(OnSoundPlayListener listener) {
        listeners.remove(listener);
    }

    /**
     * 页面播报事件的回调，交给页面播报时以 ("play", 文字) 调用
     */
    public void setPlayEventListener(JsFunctionCallback listener) {
        this.playEventListener = listener;
    }

    /**
     * 按规则替换后的播报文字
     */
    public String applyRules(String text) {
        String result = text;
        for (TtsReplaceRule rule : ttsRules) {
            result = rule.apply(result);
        }
        return result;
    }

    public void playTts(String text) {
        speak(text);
    }

    /**
     * 交给页面播报；没有页面回调时用系统 TTS 播报
     */
    public void playInAjx(String text) {
        AppMethodBeat.i(60102);
        String content = applyRules(text);
        JsFunctionCallback callback = playEventListener;
        if (callback != null) {
            callback.callback("play", content);
        } else {
            speak(content);
        }
        AppMethodBeat.o(60102);
    }

    public void playNative(String text) {
        AppMethodBeat.i(60103);
        speak(applyRules(text));
        AppMethodBeat.o(60103);
    }

    /**
     * 试听当前播报设置
     */
    public void playPreview() {
        playNative("语音播报已开启");
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        AppMethodBeat.i(60104);
        pendingText = null;
        if (TtsManager.getInstance().isInitialized()) {
            TtsManager.getInstance().cancel();
        }
        if (tts != null) {
            tts.stop();
        }
        if (playing) {
            playing = false;
            for (OnSoundPlayListener listener : listeners) {
                listener.onPlayEnd();
            }
        }
        AppMethodBeat.o(60104);
    }

    public void stopPlay() {
        stop();
    }

    public void stopPlaying() {
        stop();
    }

    /**
     * 提前建好系统 TTS 引擎，导航中的首句播报不用再等引擎初始化
     */
    public synchronized void prepare() {
        if (tts == null) {
            createEngine();
        }
    }

    private void createEngine() {
        Application app = AMapAppGlobal.getApplication();
        if (app == null) {
            return;
        }
        ttsFailed = false;
        tts = new TextToSpeech(app, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ttsReady = status == TextToSpeech.SUCCESS;
                ttsFailed = !ttsReady;
                if (ttsReady) {
                    tts.setLanguage(Locale.CHINA);
                    String text = pendingText;
                    pendingText = null;
                    if (text != null) {
                        speak(text);
                    }
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                playing = true;
                for (OnSoundPlayListener listener : listeners) {
                    listener.onSpeechStart(utteranceId);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                playing = false;
                for (OnSoundPlayListener listener : listeners) {
                    listener.onSpeechDone(utteranceId);
                    listener.onPlayEnd();
                }
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
    }

    private synchronized void speak(final String content) {
        if (content == null || content.length() == 0) {
            return;
        }
        if (TtsManager.getInstance().isInitialized()) {
            TtsManager.getInstance().speak(content);
            return;
        }
        if (tts != null && ttsFailed) {
            tts.shutdown();
            tts = null;
        }
        if (tts == null) {
            if (AMapAppGlobal.getApplication() == null) {
                return;
            }
            pendingText = content;
            createEngine();
            return;
        }
        if (!ttsReady) {
            pendingText = content;
            return;
        }
        // 以播报文字作为 utteranceId，监听据此认出是哪段文字播完了
        tts.speak(content, TextToSpeech.QUEUE_FLUSH, new Bundle(), content);
    }
}
