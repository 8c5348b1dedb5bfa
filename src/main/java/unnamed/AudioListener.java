/*
 * Callbacks reporting when audio starts, finishes with an int, or fails.
 */
package unnamed;

import com.talvovo.dingTalk.audio.api.AudioError;

public interface AudioListener {
    void onError(AudioError audioError);

    void onFinish(int i);

    void onStart();
}
