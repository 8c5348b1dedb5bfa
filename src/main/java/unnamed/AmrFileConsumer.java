/*
 * Buffers incoming audio chunks into 8000-byte blocks and writes them on a background thread to a
 * new "handle-<id>.amr" file in the "temp" folder under SdCardUtils.getExternalFilesRoot().
 * onChunk copies each chunk, passes it to every registered AmrRecorder and packs it into the
 * shared buffer; when the buffer cannot hold the next chunk, a copy of its filled part goes onto
 * frameQueue. run, started by start, takes blocks off the queue and writes them to outputStream.
 * start must come before any data, since onChunk drops everything while running is false; stop
 * queues the partial buffer, joins the writer, drains the queue and closes the file.
 */
package unnamed;

import android.util.ArrayMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class AmrFileConsumer implements Runnable, ByteSink {
    public static final byte[] AMR_HEADER = {35, 33, 65, 77, 82, 10};
    private static transient IpChange $ipChange;
    /**
     * Fixed 8000-byte accumulation buffer; only the first bufferOffset bytes hold data, and it is
     * reused after each flush, so only copies of it are queued.
     */
    public byte[] buffer;
    /**
     * Count of filled bytes in buffer, from 0 to 8000; set to the incoming chunk length when a
     * block is flushed and to 0 by stop.
     */
    public int bufferOffset;
    /**
     * Unbounded hand-off between the producer side (onChunk, stop) and the writer thread; each
     * element is one complete block, written as it is.
     */
    public final LinkedBlockingQueue<byte[]> frameQueue;
    /**
     * Copy-on-write list, so the loops in onChunk and the remove methods walk a snapshot and
     * removing inside them does not throw.
     */
    public List<AmrRecorder> listeners;
    /**
     * Null until start opens a file through onComplete, and null again after stop closes it;
     * writeFrame discards blocks while it is null.
     */
    public DataOutputStream outputStream;
    public Thread thread;
    /**
     * Volatile because the writer thread reads it in run while start and stop change it from the
     * calling thread.
     */
    public volatile boolean running;

    public AmrFileConsumer() {
        AppMethodBeat.i(87749);
        this.frameQueue = new LinkedBlockingQueue<>();
        this.listeners = new CopyOnWriteArrayList<>();
        this.buffer = new byte[8000];
        AppMethodBeat.o(87749);
    }

    public final void flushBuffer(byte[] data) {
        AppMethodBeat.i(87753);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-872086141")) {
            ipChange.ipc$dispatch("-872086141", new Object[]{this, data});
            AppMethodBeat.o(87753);
            return;
        }
        EventLogger.getInstance().logRaw("startRecord-AmrFileConsumer.notifyFile", null);
        try {
            this.frameQueue.put(data);
        } catch (InterruptedException ignored) {
        }
        AppMethodBeat.o(87753);
    }

    /**
     * take blocks until a block is available, so the writer thread sleeps while no audio arrives;
     * on an IOException the trace is printed and that block is not retried.
     */
    public final void writeFrame() throws InterruptedException {
        AppMethodBeat.i(87758);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1673201859")) {
            ipChange.ipc$dispatch("1673201859", new Object[]{this});
            AppMethodBeat.o(87758);
            return;
        }
        byte[] frame = this.frameQueue.take();
        DataOutputStream dataOutputStream = this.outputStream;
        if (dataOutputStream != null) {
            try {
                dataOutputStream.write(frame, 0, frame.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(87758);
    }

    /**
     * Null is ignored; a recorder is started as soon as it is registered, so it only sees chunks
     * that arrive after this call.
     */
    public void addListener(AmrRecorder amrRecorder) {
        AppMethodBeat.i(87759);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1510827343")) {
            ipChange.ipc$dispatch("-1510827343", new Object[]{this, amrRecorder});
            AppMethodBeat.o(87759);
            return;
        }
        if (amrRecorder != null) {
            this.listeners.add(amrRecorder);
            amrRecorder.start();
        }
        AppMethodBeat.o(87759);
    }

    @Override
    public synchronized void onComplete() {
        AppMethodBeat.i(87767);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1684658166")) {
            ipChange.ipc$dispatch("-1684658166", new Object[]{this});
            AppMethodBeat.o(87767);
            return;
        }
        DataOutputStream dataOutputStream = this.outputStream;
        if (dataOutputStream != null) {
            try {
                dataOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File tempDir = new File(SdCardUtils.getExternalFilesRoot() + "/temp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // Pick a file name that is not taken yet
        File audioFile;
        // Draws ids until "handle-<id>.amr" does not yet exist; e.g. if handle-7.amr exists and
        // the next id is 8, handle-8.amr is used.
        do {
            int nextShortId = ByteCache.getInstance().nextShortId();
            audioFile = new File(tempDir.getAbsolutePath(), "handle-" + nextShortId + ".amr");
        } while (audioFile.exists());
        try {
            audioFile.createNewFile();
            Map<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("action", "AmrFileConsumer.onCreateFile()");
            arrayMap.put("file", audioFile.getAbsolutePath());
            EventLogger.logMap("native", "audio_record", arrayMap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        DataOutputStream newStream = null;
        try {
            newStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(audioFile)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // outputStream is replaced only when the file exists and the stream opened; otherwise the
        // previous stream, possibly null, stays in place.
        if (audioFile.exists() && newStream != null) {
            this.outputStream = newStream;
        }
        AppMethodBeat.o(87767);
    }

    @Override
    public void onChunk(final byte[] data, final int length) {
        AppMethodBeat.i(87751);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1996781880")) {
            ipChange.ipc$dispatch("1996781880", new Object[]{this, data, Integer.valueOf(length)});
            AppMethodBeat.o(87751);
            return;
        }
        if (!this.running) {
            AppMethodBeat.o(87751);
            return;
        }
        byte[] chunk = new byte[length];
        System.arraycopy(data, 0, chunk, 0, length);
        // Listeners receive the caller's original array and length, not the copy in chunk.
        for (final AmrRecorder amrRecorder : this.listeners) {
            amrRecorder.appendToBuffer(data, length);
        }
        int offset = this.bufferOffset;
        // Example: offset 7000 and length 1500 leave only 1000 free, so the 7000 filled bytes are
        // queued and buffer restarts holding 1500; offset 6500 and length 1500 fit exactly,
        // leaving bufferOffset at 8000, so the next chunk of any size forces a flush.
        if (8000 - offset >= length) {
            System.arraycopy(chunk, 0, this.buffer, offset, length);
            this.bufferOffset += length;
        } else {
            // Queue a copy so the writer thread never sees the buffer being reused
            flushBuffer(Arrays.copyOf(this.buffer, offset));
            System.arraycopy(chunk, 0, this.buffer, 0, length);
            this.bufferOffset = length;
        }
        AppMethodBeat.o(87751);
    }

    /**
     * Matches recorders whose getDuration equals j, cancels each match and removes it; every match
     * is handled, not just the first.
     */
    public void cancelListener(long j) {
        AppMethodBeat.i(87764);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-538489597")) {
            ipChange.ipc$dispatch("-538489597", new Object[]{this, j});
            AppMethodBeat.o(87764);
            return;
        }
        for (AmrRecorder amrRecorder : this.listeners) {
            if (amrRecorder.getDuration() == j) {
                amrRecorder.cancel();
                this.listeners.remove(amrRecorder);
            }
        }
        AppMethodBeat.o(87764);
    }

    /**
     * Same matching as cancelListener, but each match is ended with finishRecording instead of
     * being cancelled.
     */
    public void releaseListener(long j) {
        AppMethodBeat.i(87763);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "928135749")) {
            ipChange.ipc$dispatch("928135749", new Object[]{this, j});
            AppMethodBeat.o(87763);
            return;
        }
        for (AmrRecorder amrRecorder : this.listeners) {
            if (amrRecorder.getDuration() == j) {
                amrRecorder.finishRecording();
                this.listeners.remove(amrRecorder);
            }
        }
        AppMethodBeat.o(87763);
    }

    /**
     * Drops matching recorders without calling anything on them, so they stop receiving chunks but
     * are neither finished nor cancelled.
     */
    public void removeListener(long j) {
        AppMethodBeat.i(87761);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1384553597")) {
            ipChange.ipc$dispatch("-1384553597", new Object[]{this, j});
            AppMethodBeat.o(87761);
            return;
        }
        for (AmrRecorder amrRecorder : this.listeners) {
            if (amrRecorder.getDuration() == j) {
                this.listeners.remove(amrRecorder);
            }
        }
        AppMethodBeat.o(87761);
    }

    @Override
    public void run() {
        AppMethodBeat.i(87757);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "786948030")) {
            ipChange.ipc$dispatch("786948030", new Object[]{this});
            AppMethodBeat.o(87757);
            return;
        }
        while (this.running) {
            try {
                writeFrame();
            } catch (InterruptedException e) {
                break;
            }
        }
        AppMethodBeat.o(87757);
    }

    public void start() {
        AppMethodBeat.i(87754);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "896472455")) {
            ipChange.ipc$dispatch("896472455", new Object[]{this});
            AppMethodBeat.o(87754);
            return;
        }
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("action", "AmrFileConsumer.start()");
        arrayMap.put("mIsRunning", "" + this.running);
        if (this.running) {
            arrayMap.put("msg", "mIsRunning == true，return");
            EventLogger.logMap("native", "audio_record", arrayMap);
            AppMethodBeat.o(87754);
            return;
        }
        EventLogger.logMap("native", "audio_record", arrayMap);
        // running is set before the writer thread is created so its loop does not exit on the
        // first check; from here on onChunk also accepts data.
        this.running = true;
        // A stream left open by an earlier session is reused; only a missing one leads to a new
        // file.
        if (this.outputStream == null) {
            onComplete();
        }
        Thread thread = new Thread(this);
        this.thread = thread;
        thread.start();
        AppMethodBeat.o(87754);
    }

    public void stop() {
        AppMethodBeat.i(87756);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-512474113")) {
            ipChange.ipc$dispatch("-512474113", new Object[]{this});
            AppMethodBeat.o(87756);
            return;
        }
        if (!this.running) {
            AppMethodBeat.o(87756);
            return;
        }
        this.running = false;
        // The partial block is queued before the writer stops so the last bytes reach the file;
        // e.g. with bufferOffset 3200 a 3200-byte copy is queued.
        if (this.bufferOffset > 0) {
            flushBuffer(Arrays.copyOf(this.buffer, this.bufferOffset));
            this.bufferOffset = 0;
        }
        Thread thread = this.thread;
        if (thread != null) {
            // The interrupt wakes the writer from take, and join waits for it to exit so the drain
            // below is the only writer; if this thread is interrupted while waiting, its interrupt
            // flag is set again.
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            this.thread = null;
        }
        // Drain the frames still waiting in the queue
        while (this.frameQueue.size() > 0) {
            String sizeMessage = "mAmrFrames size:" + this.frameQueue.size();
            try {
                writeFrame();
                DataOutputStream dataOutputStream = this.outputStream;
                if (dataOutputStream != null) {
                    dataOutputStream.flush();
                }
            } catch (InterruptedException | IOException e) {
                break;
            }
        }
        // Closing also flushes the buffered stream; outputStream is then cleared so the next start
        // opens a new file.
        DataOutputStream stream = this.outputStream;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.outputStream = null;
        AppMethodBeat.o(87756);
    }
}
