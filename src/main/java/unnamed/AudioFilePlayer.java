/*
 * Plays a local audio file through one reused MediaPlayer and reports start, finish and error to
 * an optional AudioListener. play resets the player, fires onStart, prepares synchronously,
 * adjusts the volume through AudioFocusManager and then starts playback. The prepared flag is
 * shared by play, resume and stop, so resume only restarts a player that was prepared after the
 * last reset or stop. The object registers itself as the completion and error listener on each
 * play, and notifyFinish and notifyError unregister the matching callback once it has fired.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.talvovo.dingTalk.audio.api.AudioError;

import java.io.File;
import java.io.IOException;

public class AudioFilePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public MediaPlayer player;

    public AudioListener listener;

    private boolean prepared;

    public AudioFilePlayer() {
        player = new MediaPlayer();
    }

    public void setListener(AudioListener listener) {
        this.listener = listener;
    }

    /**
     * 播放
     *
     * @param videoPath 本地文件路径
     */
    public void play(@NonNull String videoPath, double volume) throws AudioError {
        DebugLog.logError("AudioFilePlayer", "play: " + videoPath);
        // A missing file throws AudioError -6 before reset, so any current playback continues and
        // the listener gets no onStart.
        if (!new File(videoPath).exists()) {
            throw new AudioError(-6, "AudioFilePlayer file not found: " + videoPath);
        }
        // reset puts the player back to idle so setDataSource is allowed again after earlier
        // playback.
        player.reset();
        prepared = false;
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // onStart fires before the source is loaded, so a listener can see onStart followed by a
        // thrown AudioError -9 with no onError callback.
        notifyStart();
        try {
            player.setDataSource(videoPath);
            player.prepare();
            prepared = true;

            // Only volumes strictly between 0 and 1 are kept: 0.5 stays 0.5, while 0, -1 or 1.0
            // become 0.8.
            if (volume <= 0 || volume >= 1.0) {
                volume = 0.8;
            }
            float temp = (float) volume;
            AudioFocusManager.getInstance().onAudioModeChanged(AudioManager.STREAM_MUSIC);
            AudioFocusManager.getInstance().setVolumeScale(temp);
            player.setVolume(temp, temp);
            player.start();
        } catch (IOException e) {
            // An IOException from setDataSource or prepare leaves prepared false, so a later
            // resume does nothing.
            throw new AudioError(-9, e);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * 停止
     */
    public boolean stop() {
        DebugLog.logError("AudioFilePlayer", "stop.");
        MediaPlayer kPlayer = player;
        if (kPlayer.isPlaying()) {
            kPlayer.stop();
            // Clearing prepared stops resume from calling start on a stopped player, which would
            // need prepare first. A paused player is not stopped and returns false.
            prepared = false;
            return true;
        }
        return false;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * 播放结束
     */
    public final void notifyFinish() {
        player.setOnCompletionListener(null);
        if (listener != null) {
            listener.onFinish(1);
        }
    }

    /**
     * 播放失败
     */
    public final void notifyError(AudioError audioError) {
        player.setOnErrorListener(null);
        if (listener != null) {
            listener.onError(audioError);
        }
    }

    /**
     * 开始播放
     */
    public final void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyFinish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        notifyError(new AudioError(-1, "play error: " + what + "/" + extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion after it.
        return true;
    }
}
