/*
 * Collects raw audio bytes into a 320-byte buffer, queues each full buffer as a chunk, and has a
 * background thread write the chunks after an AMR header into a file that createOutputFile picks.
 * The producer methods appendToBuffer and enqueueData and the writer run() share pendingChunks and
 * wake each other through lock. The running and recording flags decide when the writer waits or
 * exits. Each chunk counts as 200 ms, and enqueueData ends the recording by itself at the time
 * limit. stop, finishRecording and cancel drain what is left and close the file. start() must come
 * first so queued data has a file and a thread to go to.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class AmrRecorder implements Runnable {
    /**
     * Oldest chunk sits at index 0. The list is wrapped in Collections.synchronizedList because
     * the caller's thread adds chunks while the writer thread removes them.
     */
    public List<byte[]> pendingChunks;

    /**
     * Number of bytes currently filled in buffer; stop writes only this many of them.
     */
    public int bufferPosition;

    /**
     * Monitor the writer thread waits on. enqueueData and createOutputFile notify it, and stop
     * holds it while draining, so the drain never runs in the middle of a write in run.
     */
    public final Object lock;
    public AudioRecordTask listener;
    /**
     * Count of chunks enqueued so far; multiplied by 200 it gives the recorded time in
     * milliseconds.
     */
    public int frameCount = 0;
    public byte[] buffer;
    public Thread recordThread;
    public DataOutputStream outputStream;
    /**
     * Cleared when the time limit is reached; after that appendToBuffer drops input and run exits
     * once the queue is empty.
     */
    public boolean recording = true;
    /**
     * Set by start and cleared by stop, which makes each of them a no-op when repeated.
     */
    public boolean running;
    public String filePath = null;
    private static transient IpChange $ipChange;
    /**
     * The buffer holds 32 * bufferScale bytes, which is 320 with the value 10; appendToBuffer
     * recomputes this size for its space check.
     */
    public static int bufferScale = 10;

    /**
     * Returns listener.getId() rather than a time derived from frameCount, which buildResult
     * computes instead; throws NullPointerException when there is no listener.
     */
    public long getDuration() {
        AppMethodBeat.i(89494);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2124452159")) {
            long duration = (Long) change.ipc$dispatch("2124452159", new Object[]{this});
            AppMethodBeat.o(89494);
            return duration;
        }
        long duration = listener.getId();
        AppMethodBeat.o(89494);
        return duration;
    }

    /**
     * Only allocates the buffer and queue; no file is opened and no thread is started until
     * start().
     */
    public AmrRecorder(AudioRecordTask audioRecordTask) {
        AppMethodBeat.i(89490);
        this.lock = new Object();
        listener = audioRecordTask;
        buffer = new byte[32 * bufferScale];
        pendingChunks = Collections.synchronizedList(new LinkedList<>());
        AppMethodBeat.o(89490);

    }

    /**
     * Duration counts only enqueued chunks, at 200 ms each: 25 chunks give 5000 ms, and bytes
     * still in the partial buffer are not counted.
     */
    public RecordingResult buildResult() {
        AppMethodBeat.i(89511);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "604961028")) {
            RecordingResult result = (RecordingResult) change.ipc$dispatch("604961028", new Object[]{this});
            AppMethodBeat.o(89511);
            return result;
        }
        RecordingResult result = new RecordingResult();
        result.setFilePath(filePath);
        result.setDuration(frameCount * 200);
        AppMethodBeat.o(89511);
        return result;
    }

    /**
     * stop runs first so the stream is closed before the file is deleted. filePath must already be
     * set by createOutputFile, because new File(null) throws NullPointerException.
     */
    public void cancel() {
        AppMethodBeat.i(89498);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "850436970")) {
            change.ipc$dispatch("850436970", new Object[]{this});
            AppMethodBeat.o(89498);
            return;
        }
        stop();
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        if (listener != null) {
            listener.onCancel();
        }
        AppMethodBeat.o(89498);
    }

    /**
     * Synchronized on the instance. It flushes, but does not close, any earlier stream before
     * choosing a new path.
     */
    public final synchronized void createOutputFile() {
        File file;
        BufferedOutputStream bufferedStream;
        AppMethodBeat.i(89507);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2023169725")) {
            change.ipc$dispatch("2023169725", new Object[]{this});
            AppMethodBeat.o(89507);
            return;
        }
        if (outputStream != null) {
            try {
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Path choice: with no listener, a random UUID .amr file under the external files root's
        // record folder; with a listener whose task name is empty, a path from RecordFileUtil for
        // the listener id plus ".amr"; otherwise the task name itself is used as the full path.
        if (listener == null) {
            file = new File(SdCardUtils.getExternalFilesRoot() + "/record/");
            if (!file.exists()) {
                file.mkdirs();
            }
            filePath = file.getAbsolutePath() + "/" + UUID.randomUUID().toString() + ".amr";
        } else if (TextUtils.isEmpty(listener.getTaskName())) {
            filePath = RecordFileUtil.getRecordFilePath(String.valueOf(listener.getId())) + ".amr";
        } else {
            filePath = listener.getTaskName();
        }
        // Any file already at the path is deleted so the recording starts empty; failures to
        // create it are only printed.
        file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        DataOutputStream dataOutputStream = null;
        try {
            bufferedStream = new BufferedOutputStream(new FileOutputStream(file));
            dataOutputStream = new DataOutputStream(bufferedStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The new stream is adopted only if it opened, and outputStream otherwise keeps its old
        // value. The header is written first so every chunk follows it, then notify wakes a writer
        // waiting for a stream.
        if (file.exists() && dataOutputStream != null) {
            this.outputStream = dataOutputStream;
            try {
                dataOutputStream.write(AmrFileConsumer.AMR_HEADER);
            } catch (IOException e) {
                e.printStackTrace();
            }
            synchronized (lock) {
                lock.notify();
            }
        }
        AppMethodBeat.o(89507);
    }

    /**
     * Copies length bytes because the caller's buffer is reused for the next data. The copy is
     * queued and the writer is woken before the time limit is checked.
     */
    public final void enqueueData(byte[] data, int length, boolean isFull) {
        AppMethodBeat.i(89501);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1876256589")) {
            change.ipc$dispatch("-1876256589",
                    new Object[]{this, data, Integer.valueOf(length), Boolean.valueOf(isFull)});
            AppMethodBeat.o(89501);
            return;
        }
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        pendingChunks.add(copy);
        synchronized (lock) {
            lock.notify();
        }
        frameCount++;
        // the recording limit is the listener's timeout, capped at 60000 ms
        long audioTotalSeconds = 60000;
        if (listener != null) {
            audioTotalSeconds = listener.getTimeoutMillis();
            if (audioTotalSeconds > 60000) {
                audioTotalSeconds = 60000;
            }
        }

        // With a listener timeout of 10000 ms the recording ends when frameCount reaches 50 (50 *
        // 200 = 10000); with no listener it ends at 300 chunks. The product is computed as an int
        // before the cast.
        if (((long) (frameCount * 200)) >= audioTotalSeconds) {
            // stop writes out any leftovers and closes the file before the result is built. Reason
            // 1 marks a time-limit stop, as opposed to 0 in finishRecording, and clearing
            // recording makes later appendToBuffer calls return.
            stop();
            RecordingResult result = buildResult();
            result.setStopReason(1);
            if (this.listener != null) {
                AudioErrorHandler.getInstance().removeListener(this.listener.getId());
                listener.onAudioResult(result);
            }
            recording = false;
        }
        AppMethodBeat.o(89501);
    }

    /**
     * Ends the recording on the caller's request: stop flushes and closes the file, then the
     * listener gets a result with stop reason 0.
     */
    public void finishRecording() {
        AppMethodBeat.i(89496);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1650012702")) {
            change.ipc$dispatch("-1650012702", new Object[]{this});
            AppMethodBeat.o(89496);
            return;
        }
        stop();
        if (listener != null) {
            RecordingResult buildResult = buildResult();
            buildResult.setStopReason(0);
            listener.onAudioResult(buildResult);
        }
        AppMethodBeat.o(89496);
    }

    /**
     * Appends when the data fits. Otherwise it queues the whole 320-byte buffer, whatever its fill
     * level, and restarts the buffer with the new data. For example, at position 300 with size 40
     * only 20 bytes are free, so 320 bytes are queued and the position becomes 40. size must not
     * exceed 320, or the arraycopy into the buffer throws.
     */
    public void appendToBuffer(byte[] audioData, int size) {
        AppMethodBeat.i(89500);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1822946336")) {
            change.ipc$dispatch("-1822946336", new Object[]{this, audioData, Integer.valueOf(size)});
            AppMethodBeat.o(89500);
            return;
        }
        if (!recording) {
            AppMethodBeat.o(89500);
            return;
        }
        byte[] bytes = new byte[size];
        System.arraycopy(audioData, 0, bytes, 0, size);
        if ((32 * bufferScale) - bufferPosition >= size) {
            System.arraycopy(bytes, 0, buffer, bufferPosition, size);
            bufferPosition += size;
        } else {
            bufferPosition = 0;
            enqueueData(buffer, buffer.length, false);
            System.arraycopy(bytes, 0, buffer, 0, size);
            bufferPosition = size;
        }
        AppMethodBeat.o(89500);
    }

    /**
     * Opens a file only when no stream exists, so a start after stop, which nulls the stream,
     * writes to a newly chosen path.
     */
    public void start() {
        AppMethodBeat.i(89502);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1933684703")) {
            change.ipc$dispatch("1933684703", new Object[]{this});
            AppMethodBeat.o(89502);
            return;
        }
        if (running) {
            AppMethodBeat.o(89502);
            return;
        }
        running = true;
        if (outputStream == null) {
            createOutputFile();
        }
        if (listener != null) {
            listener.onStart();
        }
        recordThread = new Thread(this);
        recordThread.start();
        AppMethodBeat.o(89502);
    }

    /**
     * The interrupt wakes a writer blocked in lock.wait. Under the lock it then writes the queued
     * chunks in order, writes the partial buffer's bufferPosition bytes, closes the stream and
     * nulls it.
     */
    public void stop() {
        AppMethodBeat.i(89509);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-63373657")) {
            change.ipc$dispatch("-63373657", new Object[]{this});
            AppMethodBeat.o(89509);
            return;
        }
        if (!running) {
            AppMethodBeat.o(89509);
            return;
        }
        running = false;
        recordThread.interrupt();
        recordThread = null;
        synchronized (lock) {
            if (outputStream != null) {
                while (pendingChunks.size() > 0) {
                    byte[] remove = pendingChunks.remove(0);
                    try {
                        outputStream.write(remove, 0, remove.length);
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferPosition > 0) {
                    try {
                        byte[] bytes = new byte[bufferPosition];
                        System.arraycopy(buffer, 0, bytes, 0, bufferPosition);
                        outputStream.write(bytes, 0, bufferPosition);
                        outputStream.flush();
                        bufferPosition = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            outputStream = null;
        }
        AppMethodBeat.o(89509);
    }

    @Override
    public void run() {
        AppMethodBeat.i(89510);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1355624470")) {
            change.ipc$dispatch("1355624470", new Object[]{this});
            AppMethodBeat.o(89510);
            return;
        }
        // Writes one chunk per pass while holding lock. The chunk is read with get(0) and removed
        // only after the write, so a chunk whose write throws stays queued and is tried again.
        while (running) {
            Object obj = lock;
            synchronized (obj) {
                if (pendingChunks.size() != 0 && outputStream != null) {
                    try {
                        byte[] remove = pendingChunks.get(0);
                        if (outputStream != null) {
                            outputStream.write(remove, 0, remove.length);
                            outputStream.flush();
                        }
                        pendingChunks.remove(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!recording) {
                    AppMethodBeat.o(89510);
                    return;
                } else {
                    try {
                        // Releases lock until enqueueData or createOutputFile notifies, or stop
                        // interrupts; the loop then rechecks running and the queue.
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        AppMethodBeat.o(89510);
    }
}
