package unnamed;

/**
 * 单条文字播报任务。播放队列只认文件任务（状态 1）和播放组（状态 2），
 * 这个任务不设状态，交给 AudioPlayManager 后以 -10（不支持的任务类型）结束
 */
public class TextAudioPlayer extends BaseAudioPlayer {

    public TextAudioPlayer() {
        this.id = nextId();
    }
}
