/*
 * Turns 160-sample PCM frames into AMR data on a worker thread. A producer passes frames to
 * write(), which copies each one into an unbounded queue. start() sets up the encoder and starts a
 * thread whose run() loop calls encodePending() to take one frame, encode it in mode MR122 and
 * pass the bytes to up to two listeners. stop() ends that loop, encodes any frames still queued on
 * the calling thread, and then closes the encoder. mIsRecording is the shared flag: start() sets
 * it, stop() clears it and run() polls it.
 */
package unnamed;

import android.util.ArrayMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.kvh.media.amr.AmrEncoder;

import java.util.concurrent.LinkedBlockingQueue;

public class AmrPcmEncoder implements Runnable, ShortSampleSink {
    private static transient IpChange $ipChange;

    /**
     * Unbounded, so put() in write() never waits for space, and frames pile up if the worker falls
     * behind or is not running.
     */
    public LinkedBlockingQueue<short[]> pcmQueue;
    public Thread recordThread;
    /**
     * Set by start() and cleared by stop(); run() polls it between frames, and stop() does nothing
     * unless it is true.
     */
    public boolean mIsRecording;

    /**
     * Either listener may be null; when both are set, they receive the same byte array and length
     * for each encoded frame.
     */
    public DataChunkListener listener;
    public ByteSink secondaryListener;

    public AmrPcmEncoder() {
        AppMethodBeat.i(91700);
        pcmQueue = new LinkedBlockingQueue<>();
        AppMethodBeat.o(91700);
    }

    @Override
    public void write(short[] content, int size) {
        AppMethodBeat.i(91701);
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this key, the whole call goes to ipChange and the
        // body below is skipped; every method except the constructor opens with the same check.
        if (AndroidInstantRuntime.support(ipChange, "1302714891")) {
            ipChange.ipc$dispatch("1302714891", new Object[]{this, content, size});
            AppMethodBeat.o(91701);
            return;
        }
        // Only complete frames of 160 samples are queued for encoding
        if (size != 160) {
            AppMethodBeat.o(91701);
            return;
        }
        // The frame is copied, so the caller may reuse content after this call without changing
        // what is queued. write() does not check mIsRecording, so frames queued while stopped wait
        // for the next start().
        short[] pcmBuffer = new short[size];
        System.arraycopy(content, 0, pcmBuffer, 0, pcmBuffer.length);
        // If the thread is interrupted while putting, this frame is dropped and the method returns
        // normally.
        try {
            pcmQueue.put(pcmBuffer);
        } catch (InterruptedException ie) {
        }
        AppMethodBeat.o(91701);
    }

    public void setListener(DataChunkListener listener) {
        AppMethodBeat.i(91704);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1654998024")) {
            ipChange.ipc$dispatch("1654998024", new Object[]{this, listener});
            AppMethodBeat.o(91704);
            return;
        }
        this.listener = listener;
        AppMethodBeat.o(91704);
    }

    public void setSecondaryListener(ByteSink sink) {
        AppMethodBeat.i(91703);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "870212200")) {
            ipChange.ipc$dispatch("870212200", new Object[]{this, sink});
            AppMethodBeat.o(91703);
            return;
        }
        this.secondaryListener = sink;
        AppMethodBeat.o(91703);
    }

    public void start() {
        AppMethodBeat.i(91707);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5798679")) {
            ipChange.ipc$dispatch("5798679", new Object[]{this});
            AppMethodBeat.o(91707);
            return;
        }
        // The log entry records the state from before the call; a second start() while running is
        // logged with a message and otherwise ignored.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("action", "AmrPcmEncoder.start()");
        map.put("mIsRunning", "" + mIsRecording);
        if (mIsRecording) {
            map.put("msg", "mIsRunning == true，return");
            EventLogger.logMap("native", "audio_record", map);
            AppMethodBeat.o(91707);
            return;
        } else {
            EventLogger.logMap("native", "audio_record", map);
        }

        mIsRecording = true;
        // The encoder is initialized before the worker exists, because the worker encodes at once;
        // stop() closes it.
        AmrEncoder.init(0);

        // The thread runs this object's run() until stop() clears the flag and interrupts it.
        recordThread = new Thread(this);
        recordThread.start();
        AppMethodBeat.o(91707);
    }

    public void stop() {
        AppMethodBeat.i(91708);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-402658193")) {
            ipChange.ipc$dispatch("-402658193", new Object[]{this});
            AppMethodBeat.o(91708);
            return;
        }
        if (!mIsRecording) {
            AppMethodBeat.o(91708);
            return;
        }
        // Order matters. The flag is cleared, the worker is interrupted (which wakes it from
        // take()) and awaited, and only then is the queue drained on this thread, so no frame it
        // saw queued can be taken by the worker first; the encoder is closed last, so it is still
        // open while draining.
        mIsRecording = false;

        if (recordThread != null) {
            recordThread.interrupt();
            try {
                recordThread.join();
            } catch (InterruptedException ie) {
            }
            recordThread = null;
        }

        // Encode whatever is still queued after the worker has stopped
        while (pcmQueue.size() > 0) {
            // Only this thread takes from the queue now, so take() finds the frame that size()
            // just counted; if this thread is itself interrupted, take() throws and the remaining
            // frames are dropped.
            try {
                encodePending();
            } catch (InterruptedException ie) {
                break;
            }
        }
        AmrEncoder.exit();
        AppMethodBeat.o(91708);
    }

    @Override
    public void run() {
        AppMethodBeat.i(91711);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-317888178")) {
            ipChange.ipc$dispatch("-317888178", new Object[]{this});
            AppMethodBeat.o(91711);
            return;
        }
        // Each pass blocks in take() until a frame arrives; the interrupt from stop() makes take()
        // throw, which ends the loop even though the flag is only checked between frames.
        while (mIsRecording) {

            try {
                encodePending();
            } catch (InterruptedException ie) {
                break;
            }
        }
        AppMethodBeat.o(91711);
    }

    public final void encodePending() throws InterruptedException {
        AppMethodBeat.i(91712);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1800380418")) {
            ipChange.ipc$dispatch("-1800380418", new Object[]{this});
            AppMethodBeat.o(91712);
            return;
        }
        short[] pendingData = pcmQueue.take();
        // A new output array is made for each frame, so a listener may keep the one it receives;
        // its size equals the sample count, which is 160 bytes for a frame from write().
        byte[] encoderOut = new byte[pendingData.length];
        if (pendingData.length > 0) {
            // The returned count is passed on as the number of valid bytes in encoderOut; a count
            // of zero or less is logged instead of delivered.
            int encodedLength = AmrEncoder.encode(
                    AmrEncoder.Mode.MR122.ordinal(), pendingData, encoderOut);
            if (encodedLength > 0) {
                if (listener != null) {
                    listener.onChunk(encoderOut, encodedLength);
                }
                if (secondaryListener != null) {
                    secondaryListener.onChunk(encoderOut, encodedLength);
                }
            } else {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("action", "AmrPcmRecorder encode");
                map.put("msg", "encodedLength:" + encodedLength);
                EventLogger.logMap("native", "audio_record", map);
            }
        }
        AppMethodBeat.o(91712);
    }
}
