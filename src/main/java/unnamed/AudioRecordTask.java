/*
 * Represents one audio recording request that fans each AudioListener2 callback it receives out to
 * a set of registered listeners, while also holding its settings: task name, error code, timeout,
 * frame size and source type. The constructor fills in defaults, takes an id from the inherited
 * nextId() and the short argument as type, then registers an optional first listener; more can
 * join later through addListener. Every method apart from the constructors first offers the call
 * to the IpChange hook and runs its own body only when the hook does not claim it. Listeners live
 * in a copy-on-write set, so each dispatch loop walks a snapshot.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.audio.api.AudioError;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * @description:音频录制任务
 */
    public class AudioRecordTask extends TimestampSequence implements AudioListener2 {
        /**
         * Hook checked at the top of each method: when AndroidInstantRuntime.support accepts the
         * method's key, ipc$dispatch runs instead of the body, and for getters its boxed result is
         * unboxed and returned.
         */
        private static transient IpChange $ipChange;
        public String taskName;
        public int errorCode;
        public long timeoutMillis;
        public int frameSize;
        public int sourceType;
        /**
         * Set of listeners notified by each callback; CopyOnWriteArraySet ignores duplicate adds,
         * keeps insertion order, and lets dispatch iterate a snapshot, so a listener added or
         * removed during a callback causes no ConcurrentModificationException and is not seen by
         * the loop already running.
         */
        public CopyOnWriteArraySet<AudioListener2> $listeners;

        /**
         * Delegates with a null listener, which addListener refuses, so a task built this way
         * starts with an empty listener set.
         */
        public AudioRecordTask(short s) {
            this(s, (AudioListener2) null);
        }

        @Override
        public void onAudioError(AudioError audioError) {
            // AppMethodBeat.i and AppMethodBeat.o bracket the method for Matrix tracing; every
            // return path calls o with the same id passed to i.
            AppMethodBeat.i(92406);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1588061490")) {
                ipChange.ipc$dispatch("1588061490", new Object[]{this, audioError});
                AppMethodBeat.o(92406);
            } else if (this.$listeners.isEmpty()) {
                AppMethodBeat.o(92406);
            } else {
                Iterator<AudioListener2> it = this.$listeners.iterator();
                while (it.hasNext()) {
                    it.next().onAudioError(audioError);
                }
                // Logging happens only after every listener has been handed the error.
                Logger3.logInfo("AudioRecordTask onError", audioError.toString());
                AppMethodBeat.o(92406);
            }
        }

        @Override
        public void onAudioResult(PlayableItem playableItem) {
            AppMethodBeat.i(92404);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "106565018")) {
                ipChange.ipc$dispatch("106565018", new Object[]{this, playableItem});
                AppMethodBeat.o(92404);
            } else if (this.$listeners.isEmpty()) {
                AppMethodBeat.o(92404);
            } else {
                Iterator<AudioListener2> it = this.$listeners.iterator();
                while (it.hasNext()) {
                    it.next().onAudioResult(playableItem);
                }
                AppMethodBeat.o(92404);
            }
        }

        /**
         * Returns true only when the listener is non-null and not already in the set; null is
         * refused without touching the set, so the one-argument constructor's call returns false.
         */
        public boolean addListener(AudioListener2 audioListener2) {
            AppMethodBeat.i(92400);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1505861887")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1505861887", new Object[]{this, audioListener2})).booleanValue();
                AppMethodBeat.o(92400);
                return booleanValue;
            } else if (audioListener2 != null) {
                boolean add = this.$listeners.add(audioListener2);
                AppMethodBeat.o(92400);
                return add;
            } else {
                AppMethodBeat.o(92400);
                return false;
            }
        }

        public int getSourceType() {
            AppMethodBeat.i(92392);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-85553670")) {
                int intValue = ((Integer) ipChange.ipc$dispatch("-85553670", new Object[]{this})).intValue();
                AppMethodBeat.o(92392);
                return intValue;
            }
            int i = this.sourceType;
            AppMethodBeat.o(92392);
            return i;
        }

        /**
         * Returns the last value set, or 60000 from the constructor; no range is enforced anywhere
         * in this class, so zero or negative values pass through.
         */
        public long getTimeoutMillis() {
            AppMethodBeat.i(92397);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-429931889")) {
                long longValue = ((Long) ipChange.ipc$dispatch("-429931889", new Object[]{this})).longValue();
                AppMethodBeat.o(92397);
                return longValue;
            }
            long j = this.timeoutMillis;
            AppMethodBeat.o(92397);
            return j;
        }

        public int getFrameSize() {
            AppMethodBeat.i(92394);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-315721070")) {
                int intValue = ((Integer) ipChange.ipc$dispatch("-315721070", new Object[]{this})).intValue();
                AppMethodBeat.o(92394);
                return intValue;
            }
            int i = this.frameSize;
            AppMethodBeat.o(92394);
            return i;
        }

        public String getTaskName() {
            AppMethodBeat.i(92389);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1692987185")) {
                String str = (String) ipChange.ipc$dispatch("-1692987185", new Object[]{this});
                AppMethodBeat.o(92389);
                return str;
            }
            String name = this.taskName;
            AppMethodBeat.o(92389);
            return name;
        }

        public int getErrorCode() {
            AppMethodBeat.i(92398);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "608564934")) {
                int intValue = ((Integer) ipChange.ipc$dispatch("608564934", new Object[]{this})).intValue();
                AppMethodBeat.o(92398);
                return intValue;
            }
            int i = this.errorCode;
            AppMethodBeat.o(92398);
            return i;
        }

        public void setSourceType(int sourceType) {
            AppMethodBeat.i(92393);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "702680552")) {
                ipChange.ipc$dispatch("702680552", new Object[]{this, Integer.valueOf(sourceType)});
                AppMethodBeat.o(92393);
                return;
            }
            this.sourceType = sourceType;
            AppMethodBeat.o(92393);
        }

        /**
         * Stores the value without validation; callers reading getTimeoutMillis see it as is.
         */
        public void setTimeoutMillis(long timeoutMillis) {
            AppMethodBeat.i(92396);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "477077757")) {
                ipChange.ipc$dispatch("477077757", new Object[]{this, Long.valueOf(timeoutMillis)});
                AppMethodBeat.o(92396);
                return;
            }
            this.timeoutMillis = timeoutMillis;
            AppMethodBeat.o(92396);
        }

        public void setFrameSize(int frameSize) {
            AppMethodBeat.i(92395);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1553850704")) {
                ipChange.ipc$dispatch("1553850704", new Object[]{this, Integer.valueOf(frameSize)});
                AppMethodBeat.o(92395);
                return;
            }
            this.frameSize = frameSize;
            AppMethodBeat.o(92395);
        }

        public void setTaskName(String taskName) {
            AppMethodBeat.i(92391);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1242088687")) {
                ipChange.ipc$dispatch("1242088687", new Object[]{this, taskName});
                AppMethodBeat.o(92391);
                return;
            }
            this.taskName = taskName;
            AppMethodBeat.o(92391);
        }

        @Override
        public void onCancel() {
            AppMethodBeat.i(92405);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-933217820")) {
                ipChange.ipc$dispatch("-933217820", new Object[]{this});
                AppMethodBeat.o(92405);
            } else if (this.$listeners.isEmpty()) {
                AppMethodBeat.o(92405);
            } else {
                Iterator<AudioListener2> it = this.$listeners.iterator();
                while (it.hasNext()) {
                    it.next().onCancel();
                }
                AppMethodBeat.o(92405);
            }
        }

        @Override
        public void onStart() {
            AppMethodBeat.i(92403);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1361132662")) {
                ipChange.ipc$dispatch("-1361132662", new Object[]{this});
                AppMethodBeat.o(92403);
            } else if (this.$listeners.isEmpty()) {
                AppMethodBeat.o(92403);
            } else {
                Iterator<AudioListener2> it = this.$listeners.iterator();
                while (it.hasNext()) {
                    it.next().onStart();
                }
                AppMethodBeat.o(92403);
            }
        }

        /**
         * Sets defaults first: timeout 60000 (one minute when read as milliseconds), frame size 1
         * and source type 1. The flags value becomes the inherited type field.
         */
        public AudioRecordTask(short flags, AudioListener2 audioListener2) {
            AppMethodBeat.i(92383);
            this.timeoutMillis = 60000;
            this.frameSize = 1;
            this.sourceType = 1;
            // Must be created before addListener below, which writes into this set; reversing the
            // order would dereference a null field.
            this.$listeners = new CopyOnWriteArraySet<>();
            this.id = nextId();
            this.type = flags;
            addListener(audioListener2);
            AppMethodBeat.o(92383);
        }
    }
