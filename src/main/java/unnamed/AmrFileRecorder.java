/*
 * Records audio frames to a file without blocking the caller. open recreates the file, starts one
 * background handler thread and queues the header; each write queues one frame and counts it;
 * close drains the queue and closes the stream. All file I/O runs in order on that single thread,
 * so bytes reach the file in the order write was called. getService returns a result only after
 * close has run on an opened recorder, giving the path and a duration derived from the frame
 * count.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AmrFileRecorder implements ServiceProvider {
    private static transient IpChange $ipChange;

    /**
     * Writes to a file on a dedicated handler thread.
     */
    public class AsyncFileWriter {
        private static transient IpChange $ipChange;
        /**
         * Opened by start on the caller's thread, but written, flushed and closed only by tasks on
         * the handler thread.
         */
        public FileOutputStream outputStream;
        public HandlerThread thread;
        public Handler handler;
        /**
         * Created by start and counted down by the queued close task; close blocks on it.
         */
        public CountDownLatch closeLatch;

        /**
         * Only names the thread; nothing runs until start. Until then handler is null, so write
         * and close do nothing.
         */
        public AsyncFileWriter(String str) {
            AppMethodBeat.i(50351);
            thread = new HandlerThread(str == null ? "AMRFileOutput" : str);
            AppMethodBeat.o(50351);
        }

        /**
         * Posts the copy to the handler thread and returns at once. The task captures the bArr
         * reference, not its contents, so the caller must not reuse the array until the task has
         * run. I/O errors are only logged.
         */
        public synchronized void write(final byte[] bArr, final int count) {
            AppMethodBeat.i(50365);
            IpChange change = $ipChange;
            // If $ipChange holds a replacement for this method, the call goes to ipc$dispatch and
            // the body below is skipped. Every return path still calls AppMethodBeat.o, so the
            // trace markers stay paired.
            if (AndroidInstantRuntime.support(change, "1853655049")) {
                change.ipc$dispatch("1853655049", new Object[]{this, bArr, count});
                AppMethodBeat.o(50365);
                return;
            }

            if (handler != null) {
                handler.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(79789);
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-2099336236")) {
                            change.ipc$dispatch("-2099336236", new Object[]{this});
                            AppMethodBeat.o(79789);
                            return;
                        }

                        try {
                            outputStream.write(bArr, 0, count);
                        } catch (IOException e) {
                            DebugLog.logDebug("AMRFileOutput", "write file error: " + e.getMessage());
                        }
                        AppMethodBeat.o(79789);
                    }
                });
            }
            AppMethodBeat.o(50365);
        }

        /**
         * The stream is opened first, so a FileNotFoundException leaves no thread running. The
         * thread must be started before getLooper, which blocks until the looper exists.
         */
        public synchronized void start(File file) throws FileNotFoundException {
            AppMethodBeat.i(50361);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "26096453")) {
                change.ipc$dispatch("26096453", new Object[]{this, file});
                AppMethodBeat.o(50361);
                return;
            }

            outputStream = new FileOutputStream(file);
            thread.start();
            handler = new Handler(thread.getLooper());
            closeLatch = new CountDownLatch(1);
            AppMethodBeat.o(50361);
        }

        /**
         * Synchronized with write, so no write can be queued between posting the close task and
         * shutting the thread down. Looper order makes every earlier write finish before the flush
         * and close.
         */
        public synchronized void close() {
            AppMethodBeat.i(50369);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "109876602")) {
                change.ipc$dispatch("109876602", new Object[]{this});
                AppMethodBeat.o(50369);
                return;
            }

            if (handler != null) {
                handler.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(84406);
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "388176597")) {
                            change.ipc$dispatch("388176597", new Object[]{this});
                            AppMethodBeat.o(84406);
                            return;
                        }

                        try {
                            if (outputStream != null) {
                                outputStream.flush();
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            DebugLog.logDebug("AMRFileOutput", "FileOutputStream close error: " + e.getMessage());
                        }
                        // Reached even when flush or close throws, because the catch only logs;
                        // the waiting caller is always released.
                        closeLatch.countDown();
                        AppMethodBeat.o(84406);
                    }
                });

                // wait for the pending writes and the close to finish on the writer thread
                try {
                    // On timeout, await returns false rather than throwing, and the code goes on
                    // to stop the thread anyway.
                    closeLatch.await(15L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    DebugLog.logInfo("AMRFileOutput", "close error: " + e.getMessage());
                }
            }

            if (thread != null) {
                // quitSafely still lets messages that are already due run before the looper stops,
                // so a close task still queued after a timeout can still run.
                thread.quitSafely();
                thread = null;
            }
            // With handler null, any later write or close on this writer does nothing.
            handler = null;
            AppMethodBeat.o(50369);
        }
    }

    /**
     * The six ASCII bytes that begin an AMR file; open queues them before any frame.
     */
    public static final byte[] AMR_HEADER = new byte[]{'#', '!', 'A', 'M', 'R', '\n'};

    public AsyncFileWriter writer;
    public String filePath;
    public boolean closed = false;
    /**
     * Counts calls to write since open, not bytes. The header is not counted, because open resets
     * this to 0 after queuing it.
     */
    public int frameCount;

    public AmrFileRecorder(String str) {
        this.filePath = str;
    }

    @Override
    public void open() throws IOException {
        AppMethodBeat.i(87477);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-434312253")) {
            change.ipc$dispatch("-434312253", new Object[]{this});
            AppMethodBeat.o(87477);
            return;
        }

        // Deleting and recreating the file means each recording starts empty.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        // An earlier writer is closed first, which waits for its queued data, before a new one
        // replaces it.
        if (writer != null) {
            writer.close();
            writer = null;
        }
        // A new writer is needed each time: a HandlerThread can be started only once, and close
        // sets the thread to null.
        this.writer = new AsyncFileWriter("AMRFileOutput");
        this.writer.start(file);
        this.writer.write(AMR_HEADER, AMR_HEADER.length);
        frameCount = 0;
        AppMethodBeat.o(87477);
    }

    @Override
    public void write(byte[] data, int length) {
        AppMethodBeat.i(87478);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1544120062")) {
            change.ipc$dispatch("1544120062", new Object[]{this, data, length});
            AppMethodBeat.o(87478);
            return;
        }

        // After close the writer reference stays set but its handler is null. Frames are then
        // still counted but no longer written.
        if (this.writer != null) {
            this.frameCount++;
            this.writer.write(data, length);
        }
        AppMethodBeat.o(87478);
    }

    @Override
    public void close() {
        AppMethodBeat.i(87479);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1020011173")) {
            change.ipc$dispatch("1020011173", new Object[]{this});
            AppMethodBeat.o(87479);
            return;
        }

        // closed is set only when a writer exists, so closing before open leaves getService
        // returning null.
        if (this.writer != null) {
            this.writer.close();
            this.closed = true;
        }
        AppMethodBeat.o(87479);
    }

    @Override
    public RecordingResult getService() {
        AppMethodBeat.i(87480);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1577325856")) {
            RecordingResult patched = (RecordingResult) change.ipc$dispatch("1577325856", new Object[]{this});
            AppMethodBeat.o(87480);
            return patched;
        }

        // Duration is frameCount times 20 ms. For example, 250 frames give 250 * 20 = 5000 ms; the
        // long literal makes the product 64-bit.
        if (this.closed) {
            RecordingResult callback = new RecordingResult();
            callback.setFilePath(this.filePath);
            // each frame is 20 ms
            callback.setDuration(this.frameCount * 20L);
            AppMethodBeat.o(87480);
            return callback;
        } else {
            AppMethodBeat.o(87480);
            return null;
        }
    }
}
