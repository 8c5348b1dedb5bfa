/*
 * Plays queued audio tasks one at a time on a single shared AudioFilePlayer. Callers add tasks to
 * an insertion-ordered map keyed by id; playNext removes the oldest entry, wraps it in a
 * PlayTaskWrapper that becomes currentTask and the player's listener, and plays either a
 * ProtocolMessage's detail or the items of a TaskQueue2 in turn. The wrapper receives player
 * events, forwards them to the task on AudioExecutor, and when the task ends it restores the
 * volume scale, releases audio focus and, for a completion or an error, calls playNext again, so
 * the queue drains itself. The paused flag keeps playNext from starting anything until resume, and
 * the stop methods end queued tasks with onFinish(0) and the current one through finishCurrent.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.audio.api.AudioError;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音频播放任务管理器
 * 1. 支持 IPlayTask 和 TaskQueue2
 */
public class AudioPlayManager {
    /**
     * Patch hook read at the start of most methods here; when the runtime reports a replacement
     * for a method's key, the call is forwarded through it and its result returned instead of
     * running the body.
     */
    private static transient IpChange $ipChange;

    // 当前有待处理的任务
    public final LinkedHashMap<Long, BaseAudioPlayer> taskQueue;
    // 是否禁止播放
    public AtomicBoolean paused;
    // 当前播放任务
    public PlayTaskWrapper currentTask;
    /**
     * Single player shared by all tasks; its listener is switched to the current wrapper before
     * each play and set to null whenever a task is ended or a play call fails, so later player
     * events do not reach a stale wrapper.
     */
    public AudioFilePlayer player;

    public AudioPlayManager() {
        AppMethodBeat.i(84465);
        paused = new AtomicBoolean(false);
        player = new AudioFilePlayer();
        taskQueue = new LinkedHashMap<>();
        AppMethodBeat.o(84465);
    }

    /**
     * Queues the task under its id and starts it at once when nothing is current; otherwise it
     * waits for the current task to end. A task whose id is already queued replaces the earlier
     * one, which keeps its place in the order but gets no callback. Returns the task's id.
     */
    public long addTask(@NonNull BaseAudioPlayer task) {
        AppMethodBeat.i(84466);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1461258677")) {
            long longValue = ((Long) ipChange.ipc$dispatch("-1461258677", new Object[]{this, task})).longValue();
            AppMethodBeat.o(84466);
            return longValue;
        }
        synchronized (taskQueue) {
            try {
                taskQueue.put(task.getId(), task);
            } catch (Throwable th) {
                AppMethodBeat.o(84466);
                throw th;
            }
        }
        // currentTask is null only when idle, so the first task added to an idle manager starts
        // here; while paused, playNext returns at once and the task stays queued until resume.
        if (currentTask == null) {
            playNext();
        }
        long id = task.getId();
        AppMethodBeat.o(84466);
        return id;
    }

    /**
     * Busy means the player is playing or at least one task is still queued; a current task whose
     * player is not playing, with an empty queue, counts as not busy.
     */
    public boolean isBusy() {
        AppMethodBeat.i(84476);
        boolean z;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "756770552")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("756770552", new Object[]{this})).booleanValue();
            AppMethodBeat.o(84476);
            return booleanValue;
        }
        if (player.isPlaying() || !taskQueue.isEmpty()) {
            z = true;
        } else {
            z = false;
        }
        AppMethodBeat.o(84476);
        return z;
    }

    /**
     * A second pause returns without touching the player. Setting paused first keeps playNext,
     * including the one triggered when the current task ends, from starting another task; the
     * player itself is paused only when isBusy reports work.
     */
    public void pause() {
        AppMethodBeat.i(84482);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1920170638")) {
            ipChange.ipc$dispatch("1920170638", new Object[]{this});
            AppMethodBeat.o(84482);
        } else if (paused.get()) {
            AppMethodBeat.o(84482);
        } else {
            paused.set(true);
            if (isBusy()) {
                player.pause();
            }
            AppMethodBeat.o(84482);
        }
    }

    /**
     * Acts only when paused. A current task interrupted by pause continues on the player; with no
     * current task the queue is restarted through playNext, which picks up tasks added while
     * paused.
     */
    public void resume() {
        AppMethodBeat.i(84486);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "110593425")) {
            ipChange.ipc$dispatch("110593425", new Object[]{this});
            AppMethodBeat.o(84486);
        } else if (!paused.get()) {
            AppMethodBeat.o(84486);
        } else {
            paused.set(false);
            if (currentTask != null) {
                player.resume();
            } else {
                playNext();
            }
            AppMethodBeat.o(84486);
        }
    }

    /**
     * Ends everything: the queue is copied and cleared under the lock, the current task is ended
     * with reason 0, then each formerly queued task gets onFinish(0) outside the lock. No playNext
     * follows, so the manager goes idle with an empty queue.
     */
    public void stopAllPlay() {
        AppMethodBeat.i(84471);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1458580837")) {
            ipChange.ipc$dispatch("1458580837", new Object[]{this});
            AppMethodBeat.o(84471);
            return;
        }
        List<BaseAudioPlayer> taskList = null;
        synchronized (taskQueue) {
            try {
                taskList = new ArrayList<>(taskQueue.values());
                taskQueue.clear();
            } catch (Throwable th) {
                AppMethodBeat.o(84471);
                throw th;
            }
        }
        PlayTaskWrapper cur = currentTask;
        if (cur != null) {
            DebugLog.logError("AudioPlayManager", "task " + cur.getTask().getId() + " interrupted by stopAllPlay.");
            finishCurrent(0);
        }
        if (!taskList.isEmpty()) {
            for (BaseAudioPlayer t : taskList) {
                t.onFinish(0);
                DebugLog.logError("AudioPlayManager", "task " + t.getId() + " interrupted by stopAllPlay.");
            }
        }
        AppMethodBeat.o(84471);
    }

    /**
     * Ends the current task with the caller's reason, then starts the next queued task. playNext
     * runs even when nothing was current, so this also restarts an idle queue unless paused.
     */
    public void stopCurrentPlay(int reason) {
        AppMethodBeat.i(84474);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-742369130")) {
            ipChange.ipc$dispatch("-742369130", new Object[]{this, Integer.valueOf(reason)});
            AppMethodBeat.o(84474);
            return;
        }
        PlayTaskWrapper cur = currentTask;
        if (cur != null) {
            DebugLog.logError("AudioPlayManager", "task " + cur.getTask().getId() + " interrupted by stopCurrentPlay.");
            finishCurrent(reason);
        }
        playNext();
        AppMethodBeat.o(84474);
    }

    /**
     * Ends every queued task and the current task whose owner id matches, each with reason 0;
     * other tasks keep their order. Example: queue [A owner 1, B owner 2, C owner 1] with ownerId
     * 1 leaves [B], and A and C are told onFinish(0).
     */
    public void stopPlayWithOwnerId(final short ownerId) {
        AppMethodBeat.i(84469);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1005199225")) {
            ipChange.ipc$dispatch("-1005199225", new Object[]{this, Short.valueOf(ownerId)});
            AppMethodBeat.o(84469);
            return;
        }
        List<BaseAudioPlayer> taskList = null;
        synchronized (taskQueue) {
            try {
                // Ids are gathered first and removed after the loop, because removing from the map
                // while iterating its entrySet would throw ConcurrentModificationException.
                List<Long> removeTask = new ArrayList<>();
                for (Map.Entry<Long, BaseAudioPlayer> entry : taskQueue.entrySet()) {
                    BaseAudioPlayer task = entry.getValue();
                    if (task != null && task.getOwnerId() == ownerId) {
                        removeTask.add(task.getId());
                    }
                }
                if (!removeTask.isEmpty()) {
                    taskList = new ArrayList<>();
                    for (Long tid : removeTask) {
                        taskList.add(taskQueue.remove(tid));
                    }
                }
            } catch (Throwable th) {
                AppMethodBeat.o(84469);
                throw th;
            }
        }
        // Finish callbacks run after the lock is released; taskList stays null when nothing
        // matched.
        if (taskList != null && !taskList.isEmpty()) {
            for (BaseAudioPlayer t : taskList) {
                t.onFinish(0);
                DebugLog.logError("AudioPlayManager", "task " + t.getId() + " interrupted by stopPlayWithOwnerId: " + ((int) ownerId));
            }
        }
        PlayTaskWrapper existTask = currentTask;
        // playNext is called only when the current task was the one stopped, so a current task
        // from another owner plays on undisturbed.
        if (existTask != null && existTask.getTask().getOwnerId() == ownerId) {
            DebugLog.logError("AudioPlayManager", "task " + existTask.getTask().getId() + " interrupted by stopPlayWithOwnerId: " + ((int) ownerId));
            finishCurrent(0);
            playNext();
        }
        AppMethodBeat.o(84469);
    }

    /**
     * Looks the id up in the queue first; a queued task is removed and told onFinish(0) while the
     * lock is held, and the method returns without touching playback. Only when the id is not
     * queued is it compared with the current task, which is then ended and followed by playNext.
     * An unknown id does nothing.
     */
    public void stopTask(long id) {
        AppMethodBeat.i(84467);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-733429074")) {
            ipChange.ipc$dispatch("-733429074", new Object[]{this, Long.valueOf(id)});
            AppMethodBeat.o(84467);
            return;
        }
        BaseAudioPlayer task;
        synchronized (taskQueue) {
            try {
                task = taskQueue.remove(Long.valueOf(id));
                if (task != null) {
                    task.onFinish(0);
                }
            } catch (Throwable th) {
                AppMethodBeat.o(84467);
                throw th;
            }
        }
        if (task != null) {
            AppMethodBeat.o(84467);
            return;
        }
        PlayTaskWrapper existTask = currentTask;
        if (existTask != null && existTask.getTask().getId() == id) {
            finishCurrent(0);
            playNext();
        }
        AppMethodBeat.o(84467);
    }

    /**
     * Starts the oldest queued task unless paused. The previous wrapper is ended first with reason
     * 0, which stops the player and detaches its listener, so one task is released before the next
     * takes the player. An empty queue leaves the manager idle with currentTask null.
     */
    public final void playNext() {
        AppMethodBeat.i(84493);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1767273039")) {
            ipChange.ipc$dispatch("-1767273039", new Object[]{this});
            AppMethodBeat.o(84493);
        } else if (paused.get()) {
            AppMethodBeat.o(84493);
        } else {
            finishCurrent(0);
            BaseAudioPlayer task = null;
            synchronized (taskQueue) {
                try {
                    // LinkedHashMap iterates in insertion order, so the first entry is the task
                    // added earliest; it is removed here so it cannot be picked twice.
                    Iterator<Map.Entry<Long, BaseAudioPlayer>> it = taskQueue.entrySet().iterator();
                    Map.Entry<Long, BaseAudioPlayer> entry = null;
                    if (it.hasNext()) {
                        entry = it.next();
                    }
                    if (entry != null) {
                        task = entry.getValue();
                        taskQueue.remove(entry.getKey());
                    }
                } catch (Throwable th) {
                    AppMethodBeat.o(84493);
                    throw th;
                }
            }
            if (task == null) {
                AppMethodBeat.o(84493);
            } else {
                // Status selects the kind. Status 1 must be a ProtocolMessage and status 2 a
                // TaskQueue2, since each is cast without a check.
                int i = task.getStatus();
                if (i == 1) {
                    PlayTaskWrapper wrapper = new PlayTaskWrapper(task);
                    currentTask = wrapper;
                    // The listener is set before play so events raised by the play call reach this
                    // wrapper.
                    player.setListener(wrapper);
                    try {
                        // ProtocolMessage tasks play their detail at the task's own volume,
                        // whereas TaskQueue2 items use a fixed 0.9.
                        player.play(((ProtocolMessage) task).getDetail(), task.getVolume());
                    } catch (AudioError e) {
                        // The listener is cleared before reporting, so a late player callback
                        // cannot reach this wrapper. onError then ends the task and moves to the
                        // next one.
                        player.setListener(null);
                        wrapper.onError(e);
                    }
                } else if (i != 2) {
                    // Any status other than 1 or 2 is reported straight to the task as error -10
                    // and skipped; the entry is already removed, so the recursive playNext moves
                    // on and stops at the first supported task or an empty queue.
                    task.onError(new AudioError(-10, "not supported task type:" + task));
                    playNext();
                } else {
                    // For a TaskQueue2 one wrapper spans all its items: startPlayback plays the
                    // first, and the wrapper's onFinish plays each following one.
                    currentTask = new PlayTaskWrapper(task);
                    startPlayback(currentTask);
                }
                AppMethodBeat.o(84493);
            }
        }
    }

    /**
     * Plays the first item of the wrapper's TaskQueue2. An empty queue is reported as a normal
     * completion through onFinish(1), which ends the task and starts the next queued one; a play
     * failure goes to onError, which does the same with the error.
     */
    public final void startPlayback(@NonNull PlayTaskWrapper wrapper) {
        AppMethodBeat.i(84495);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1385615039")) {
            ipChange.ipc$dispatch("1385615039", new Object[]{this, wrapper});
            AppMethodBeat.o(84495);
            return;
        }
        TaskQueue2 task = (TaskQueue2) wrapper.getTask();
        TaskQueue2.Item item = task.next();
        if (item != null) {
            try {
                playOnPlayer(wrapper, item);
            } catch (AudioError error) {
                wrapper.onError(error);
            }
        } else {
            wrapper.onFinish(1);
        }
        AppMethodBeat.o(84495);
    }

    /**
     * Plays one TaskQueue2 item. Only type 1 items are accepted and their text is played at a
     * fixed volume of 0.9; any other type throws error -10 before the player is touched. On a play
     * failure the listener is detached before rethrowing, so later player events do not reach the
     * wrapper.
     */
    public final void playOnPlayer(@NonNull PlayTaskWrapper wrapper, @NonNull TaskQueue2.Item item) throws AudioError {
        AppMethodBeat.i(84496);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1504745102")) {
            ipChange.ipc$dispatch("1504745102", new Object[]{this, wrapper, item});
            AppMethodBeat.o(84496);
            return;
        }
        if (item.getType() != 1) {
            AudioError audioError = new AudioError(-10, "not support type: " + item.getType());
            AppMethodBeat.o(84496);
            throw audioError;
        }
        player.setListener(wrapper);
        try {
            player.play(item.getText(), 0.9f);
        } catch (AudioError e) {
            player.setListener(null);
            AppMethodBeat.o(84496);
            throw e;
        }
        AppMethodBeat.o(84496);
    }

    /**
     * Ends the current wrapper, if any, with the given reason. currentTask and the listener are
     * cleared before stop() so events raised by stopping do not reach the wrapper, and the field
     * is already null when the wrapper's own end handling runs on AudioExecutor. The wrapper calls
     * playNext itself only for reason 1 or an error, so callers passing 0 decide whether playback
     * continues.
     */
    public final void finishCurrent(int reason) {
        AppMethodBeat.i(84501);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "991502560")) {
            ipChange.ipc$dispatch("991502560", new Object[]{this, Integer.valueOf(reason)});
            AppMethodBeat.o(84501);
            return;
        }
        PlayTaskWrapper task = currentTask;
        currentTask = null;
        player.setListener(null);
        if (player.isPlaying()) {
            player.stop();
        }
        if (task != null) {
            task.onFinish(reason);
        }
        AppMethodBeat.o(84501);
    }

    /**
     * Player listener for one task. It forwards events to the task on AudioExecutor and restores
     * volume scale and audio focus when the task ends. Once finished is set, later onFinish and
     * onError events are dropped.
     */
    public class PlayTaskWrapper implements AudioListener {
        private static transient IpChange $ipChange;
        /**
         * Set by the first terminal event handled on AudioExecutor; later onFinish or onError runs
         * return early, so the task receives one end and playNext is triggered once per wrapper.
         */
        public AtomicBoolean finished;
        /**
         * Volume captured at onStart; updateProgress turns it into a volume scale against the
         * maximum volume when the task ends.
         */
        public int progress;
        public BaseAudioPlayer task;

        public PlayTaskWrapper(@NonNull BaseAudioPlayer task2) {
            AppMethodBeat.i(85992);
            this.finished = new AtomicBoolean(false);
            this.task = task2;
            AppMethodBeat.o(85992);
        }

        @NonNull
        public BaseAudioPlayer getTask() {
            AppMethodBeat.i(85993);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "242143052")) {
                BaseAudioPlayer baseAudioPlayer = (BaseAudioPlayer) ipChange.ipc$dispatch("242143052", new Object[]{this});
                AppMethodBeat.o(85993);
                return baseAudioPlayer;
            }
            BaseAudioPlayer baseAudioPlayer2 = this.task;
            AppMethodBeat.o(85993);
            return baseAudioPlayer2;
        }

        /**
         * The volume is read at once on the calling thread, while the focus request and the task's
         * onStart are posted to AudioExecutor so task callbacks run there.
         */
        @Override
        public void onStart() {
            AppMethodBeat.i(85994);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1463054271")) {
                ipChange.ipc$dispatch("1463054271", new Object[]{this});
                AppMethodBeat.o(85994);
                return;
            }
            this.progress = AudioFocusManager.getInstance().getCurrentVolume();
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override // java.lang.Runnable
                public void run() {
                    AppMethodBeat.i(98298);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-310234876")) {
                        ipChange.ipc$dispatch("-310234876", new Object[]{this});
                        AppMethodBeat.o(98298);
                        return;
                    }
                    // getInterval selects the focus request: 2 requests focus with false, 3 with
                    // true, and any other value requests none.
                    long type = PlayTaskWrapper.this.task.getInterval();
                    if (type == 2) {
                        AudioFocusManager.getInstance().requestFocus("tag_play", false);
                    } else if (type == 3) {
                        AudioFocusManager.getInstance().requestFocus("tag_play", true);
                    }
                    if (PlayTaskWrapper.this.task != null) {
                        PlayTaskWrapper.this.task.onStart();
                    }
                    AppMethodBeat.o(98298);
                }
            });
            AppMethodBeat.o(85994);
        }

        /**
         * Restores the volume scale at once, then decides on AudioExecutor. Reason 1 from a
         * TaskQueue2 that has another item plays that item on the same wrapper without ending the
         * task; otherwise the first end is delivered to the task, the wrapper is released, and
         * only for reason 1 does playNext start the next queued task.
         */
        @Override
        public void onFinish(final int reason) {
            AppMethodBeat.i(85995);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "22254125")) {
                ipChange.ipc$dispatch("22254125", new Object[]{this, Integer.valueOf(reason)});
                AppMethodBeat.o(85995);
                return;
            }
            updateProgress();
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override // java.lang.Runnable
                public void run() {
                    AppMethodBeat.i(91094);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2117689339")) {
                        ipChange.ipc$dispatch("-2117689339", new Object[]{this});
                        AppMethodBeat.o(91094);
                        return;
                    }
                    // Example: a TaskQueue2 of three items reports reason 1 after each item; the
                    // first two reports play items two and three, and the third, finding next()
                    // null, falls through and ends the task.
                    if (reason == 1) {
                        BaseAudioPlayer baseAudioPlayer = PlayTaskWrapper.this.task;
                        if (baseAudioPlayer instanceof TaskQueue2) {
                            TaskQueue2 task = (TaskQueue2) baseAudioPlayer;
                            TaskQueue2.Item taskItem = task.next();
                            if (taskItem != null) {
                                try {
                                    // A failure starting the next item becomes this wrapper's
                                    // onError, which ends the task with that error.
                                    AudioPlayManager.startTask(AudioPlayManager.this, PlayTaskWrapper.this, taskItem);
                                } catch (AudioError e) {
                                    PlayTaskWrapper.this.onError(e);
                                }
                                AppMethodBeat.o(91094);
                                return;
                            }
                        }
                    }
                    if (PlayTaskWrapper.this.finished.get()) {
                        AppMethodBeat.o(91094);
                        return;
                    }
                    PlayTaskWrapper.this.finished.set(true);
                    if (PlayTaskWrapper.this.task != null) {
                        PlayTaskWrapper.this.task.onFinish(reason);
                    }
                    PlayTaskWrapper.onTaskEnded(PlayTaskWrapper.this);
                    // Reason 0, as passed by finishCurrent, does not advance the queue here; the
                    // code that stopped the task calls playNext itself where it wants playback to
                    // continue.
                    if (reason == 1) {
                        AudioPlayManager.onPlayEnded(AudioPlayManager.this);
                    }
                    AppMethodBeat.o(91094);
                }
            });
            AppMethodBeat.o(85995);
        }

        /**
         * Like onFinish but always terminal: the error reaches the task once, the wrapper is
         * released, and playNext always runs so a failing task is followed by the next queued one.
         */
        @Override
        public void onError(final AudioError error) {
            AppMethodBeat.i(85997);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1968835357")) {
                ipChange.ipc$dispatch("1968835357", new Object[]{this, error});
                AppMethodBeat.o(85997);
                return;
            }
            updateProgress();
            AudioExecutor.getInstance().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override // java.lang.Runnable
                public void run() {
                    AppMethodBeat.i(98445);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "369823494")) {
                        ipChange.ipc$dispatch("369823494", new Object[]{this});
                        AppMethodBeat.o(98445);
                        return;
                    }
                    if (PlayTaskWrapper.this.finished.get()) {
                        AppMethodBeat.o(98445);
                        return;
                    }
                    PlayTaskWrapper.this.finished.set(true);
                    if (PlayTaskWrapper.this.task != null) {
                        PlayTaskWrapper.this.task.onError(error);
                    }
                    PlayTaskWrapper.onTaskEnded(PlayTaskWrapper.this);
                    AudioPlayManager.onPlayEnded(AudioPlayManager.this);
                    AppMethodBeat.o(98445);
                }
            });
            AppMethodBeat.o(85997);
        }

        /**
         * Sets the volume scale to the captured volume divided by the maximum; for example a
         * captured volume of 6 with a maximum of 15 gives 0.4. If onStart never ran, progress is
         * still 0 and the scale becomes 0.
         */
        public final void updateProgress() {
            AppMethodBeat.i(85999);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1010728031")) {
                ipChange.ipc$dispatch("-1010728031", new Object[]{this});
                AppMethodBeat.o(85999);
                return;
            }
            AudioFocusManager.getInstance().setVolumeScale((((float) this.progress) * 1.0f) / ((float) AudioFocusManager.getInstance().getMaxVolume()));
            AppMethodBeat.o(85999);
        }

        /**
         * Clears currentTask only if it still points at this wrapper, since by the time this runs
         * on AudioExecutor playNext may already have installed the next wrapper; then restores the
         * volume scale and releases the tag_play focus.
         */
        public final void release() {
            AppMethodBeat.i(85998);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1905801126")) {
                ipChange.ipc$dispatch("1905801126", new Object[]{this});
                AppMethodBeat.o(85998);
                return;
            }
            if (AudioPlayManager.getCurrentTask(AudioPlayManager.this) == this) {
                AudioPlayManager.setCurrentTask(AudioPlayManager.this, null);
            }
            updateProgress();
            AudioFocusManager.getInstance().releaseFocus("tag_play");
            AppMethodBeat.o(85998);
        }

        /**
         * Static bridge used by the posted runnables to release a wrapper.
         */
        public static void onTaskEnded(PlayTaskWrapper x0) {
            AppMethodBeat.i(86000);
            x0.release();
            AppMethodBeat.o(86000);
        }
    }

    /**
     * Static bridge letting the wrapper's runnable play the next TaskQueue2 item; errors propagate
     * to the caller.
     */
    public static void startTask(AudioPlayManager x0, PlayTaskWrapper x1, TaskQueue2.Item x2) throws AudioError {
        AppMethodBeat.i(84504);
        x0.playOnPlayer(x1, x2);
        AppMethodBeat.o(84504);
    }

    /**
     * Static bridge letting the wrapper's runnables advance the queue.
     */
    public static void onPlayEnded(AudioPlayManager x0) {
        AppMethodBeat.i(84505);
        x0.playNext();
        AppMethodBeat.o(84505);
    }

    /**
     * Static accessors used by PlayTaskWrapper.release to check and clear the current wrapper.
     */
    public static PlayTaskWrapper setCurrentTask(AudioPlayManager x0, PlayTaskWrapper x1) {
        x0.currentTask = x1;
        return x1;
    }

    public static PlayTaskWrapper getCurrentTask(AudioPlayManager x0) {
        return x0.currentTask;
    }
}
