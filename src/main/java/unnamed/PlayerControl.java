/*
 * Contract for playback control: start, pause, stop, seeking, speed, duration and releasing
 * resources.
 */
package unnamed;

/**
 * 播放器控制协议
 */
public interface PlayerControl {

    public void start();

    public void setDuration(final long duration);

    public void stop();

    public void seekTo(final long time);

    public void pause();

    public void setSpeed(final float speed);

    public void release();
}
