/*
 * Collects log records, turns each into a JSON string written to a log file, and later trims,
 * cleans and uploads those files. getInstance() creates the shared writer, whose constructor
 * starts periodic uploading and submits a LogConsumer to the task pool. Producers call enqueue();
 * the consumer takes each record, builds its JSON with buildJson() and passes it to storage.
 * flush() and flushWithCleanup() run file upkeep on the upload pool, while flushFiles() and stop()
 * flush buffered data and rotate the file. The queue, storage and flusher are shared across these
 * threads, and currentJson is replaced on every build.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.alc.HJALCLogUtil;
import com.talvovo.alc.HJALClogTrace;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogWriter {
    private static transient IpChange $ipChange;

    /**
     * An unbounded LinkedBlockingQueue, filled by enqueue() and drained by the LogConsumer this
     * writer submits.
     */
    public final BlockingQueue<ClogRecord> queue;
    /**
     * The consumer checks this only before each take(), so clearing it ends the loop after the
     * next record, if one arrives, has been handled.
     */
    public boolean running = true;

    public AlcLogFile storage;
    /**
     * Holds the object from the most recent buildJson() call; each call replaces it.
     */
    public JSONObject currentJson = null;
    public LogUploader flusher;
    /**
     * Content longer than maxLength bytes is cut to at most truncatedLength bytes, ending on a
     * whole character: 5000 ASCII bytes becomes 4080, while exactly 4096 stays whole. Keep
     * truncatedLength no larger than maxLength, since the cut reads that many bytes.
     */
    public int maxLength = 4096;
    public int truncatedLength = 4080;

    /**
     * Declared volatile, so the double-checked creation in getInstance() never publishes a partly
     * built writer.
     */
    public static volatile LogWriter instance;

    public static LogWriter getInstance() {
        AppMethodBeat.i(3999);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-463707505")) {
            LogWriter logWriter = (LogWriter) ipChange.ipc$dispatch("-463707505", new Object[0]);
            AppMethodBeat.o(3999);
            return logWriter;
        }
        // Checked once without the lock and again inside it, so only one writer is created even
        // when several threads race on the first call.
        if (instance == null) {
            synchronized (LogWriter.class) {
                try {
                    if (instance == null) {
                        instance = new LogWriter();
                    }
                } catch (Throwable t) {
                    AppMethodBeat.o(3999);
                    throw t;
                }
            }
        }
        LogWriter logWriter = instance;
        AppMethodBeat.o(3999);
        return logWriter;
    }

    /**
     * The constructor is public, so a writer can also be built outside getInstance(); each writer
     * starts its own upload schedule and its own consumer.
     */
    public LogWriter() {
        AppMethodBeat.i(4005);
        queue = new LinkedBlockingQueue<>();
        storage = new AlcLogFile();
        flusher = new LogUploader();
        flusher.startPeriodicUpload();
        // The consumer is submitted after storage exists, because it writes to storage as soon as
        // a record arrives.
        ThreadPoolManager2.getInstance().executeTask(new LogConsumer());
        AppMethodBeat.o(4005);
    }

    /**
     * Takes queued records and writes them to the log file while the writer is running.
     */
    public class LogConsumer implements Runnable {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            AppMethodBeat.i(4202);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1967032028")) {
                ipChange.ipc$dispatch("-1967032028", new Object[]{this});
                AppMethodBeat.o(4202);
                return;
            }
            while (running) {
                // uuid is reset on each pass, so a failure before take() returns is never traced
                // under the previous record's id.
                String uuid = "";
                try {
                    // Blocks until a record is queued. A failure anywhere in the pass is traced
                    // and printed, and the loop then goes on to the next record.
                    ClogRecord record = queue.take();
                    uuid = record.uuid;
                    String json = formatEntry(LogWriter.this, record);
                    // The take trace comes after the JSON is built, so a build failure shows up
                    // only as a write error, without this trace.
                    HJALClogTrace.trace(uuid, HJALClogTrace.TraceEnum.QUEUE_TAKE);
                    storage.write(uuid, json);
                } catch (Exception e) {
                    HJALClogTrace.traceError(uuid, HJALClogTrace.TraceEnum.WRITE_EXCEPTION, e.getMessage() + "\n" + Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(4202);
        }
    }

    /**
     * Logs one line of the native side, with the stack of throwable when there is one.
     */
    public void log(String content, Throwable throwable) {
        AlcLogger.log("info", "native", "", throwable == null ? content : content + "\n" + android.util.Log.getStackTraceString(throwable));
    }

    /**
     * synchronized serializes producers. offer() on the unbounded queue normally succeeds, and
     * either outcome is traced under the record's uuid.
     */
    public synchronized void enqueue(ClogRecord clogRecord) {
        AppMethodBeat.i(4013);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "239774357")) {
            ipChange.ipc$dispatch("239774357", new Object[]{this, clogRecord});
            AppMethodBeat.o(4013);
            return;
        }
        try {
            if (queue.offer(clogRecord)) {
                HJALClogTrace.trace(clogRecord.uuid, HJALClogTrace.TraceEnum.QUEUE_OFFER);
            } else {
                HJALClogTrace.trace(clogRecord.uuid, HJALClogTrace.TraceEnum.QUEUE_OFFER_FAIL);
            }
        } catch (Exception e) {
            HJALClogTrace.traceError(clogRecord.uuid, HJALClogTrace.TraceEnum.QUEUE_OFFER_IO_EXCEPTION, e.getMessage());
            e.printStackTrace();
        }
        AppMethodBeat.o(4013);
    }

    public final String buildJson(ClogRecord clogRecord) {
        AppMethodBeat.i(4038);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-552300226")) {
            String str = (String) ipChange.ipc$dispatch("-552300226", new Object[]{this, clogRecord});
            AppMethodBeat.o(4038);
            return str;
        }
        // Null or empty content becomes an empty string, so getBytes() below always has a value to
        // work on.
        String contentValue = "";
        if (!TextUtils.isEmpty(clogRecord.content)) {
            contentValue = clogRecord.content;
        }
        // Oversized content is cut to at most a fixed number of bytes, on a character boundary
        byte[] bytes = contentValue.getBytes();
        if (bytes.length > maxLength) {
            int end = truncatedLength;
            // Steps back while the byte at end is a UTF-8 continuation byte (10xxxxxx). Example: a
            // three-byte character starting at byte 4079 puts continuation bytes at 4080 and 4081,
            // so end drops to 4079 and the cut keeps bytes 0 to 4078.
            while (end > 0 && (bytes[end] & 0xC0) == 0x80) {
                end--;
            }
            contentValue = new String(bytes, 0, end);
        }
        currentJson = new JSONObject();
        // level, tag, subTag, uuid and version are always written; tripleTag, commonParams and
        // bizParams are written only when present.
        currentJson.put("level", clogRecord.level);
        currentJson.put("tag", clogRecord.tag);
        currentJson.put("subTag", clogRecord.subTag);
        if (!TextUtils.isEmpty(clogRecord.tripleTag)) {
            currentJson.put("tripleTag", clogRecord.tripleTag);
        }
        JSONObject commonParams = HJALCLogUtil.getCommonParams();
        if (commonParams != null) {
            currentJson.put("commonParams", commonParams);
        }
        currentJson.put("uuid", clogRecord.uuid);
        currentJson.put("version", AppInfo2.getVersion());
        // Content that parses as a JSON object is nested as an object; otherwise the raw text is
        // stored as a string.
        try {
            // A JSON array or bare value parses but fails the cast, so text such as [1,2] is
            // stored as a string while {"a":1} is nested as an object.
            JSONObject result = (JSONObject) JSON.parse(contentValue);
            currentJson.put("content", result);
        } catch (JSONException | ClassCastException e) {
            currentJson.put("content", contentValue);
        }
        currentJson.put("adcode", AppInfo2.getAdcode());
        currentJson.put("networkType", NetworkUtils.getNetworkDescription(AMapAppGlobal.getApplication()));
        // The time is taken when the consumer formats the record, not when the record was
        // enqueued.
        currentJson.put("time", Long.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(clogRecord.extraInfo)) {
            currentJson.put("bizParams", clogRecord.extraInfo);
        }
        String jsonString = currentJson.toString();
        AppMethodBeat.o(4038);
        return jsonString;
    }

    public final void cleanStaleFiles() {
        AppMethodBeat.i(4058);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2070346106")) {
            ipChange.ipc$dispatch("2070346106", new Object[]{this});
            AppMethodBeat.o(4058);
            return;
        }
        try {
            String filePath = HJALCLogUtil.getLogDirPath();
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                List<String> waitDeleteFilelist = HJALCLogUtil.getWaitDeleteFileList();
                // Delete log files marked for deletion, and empty ones
                for (File toDelete : children) {
                    String name = toDelete.getName();
                    // Only names ending in txt are considered; all other files are left alone.
                    if (name.endsWith("txt")) {
                        if (waitDeleteFilelist.contains(name)) {
                            // A file leaves the wait list only once it has actually been deleted,
                            // so a file that fails to delete stays listed for the next pass.
                            if (!toDelete.delete()) {
                                AlcLogger.log("error", "HJAlcLog", "removeDeleteFailedFileError", " delete file failed ");
                            } else {
                                HJALCLogUtil.removeWaitDeleteFile(name);
                            }
                        } else if (toDelete.length() == 0) {
                            toDelete.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4058);
    }

    public void flushFiles() {
        AppMethodBeat.i(4062);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "747615193")) {
            ipChange.ipc$dispatch("747615193", new Object[]{this});
            AppMethodBeat.o(4062);
            return;
        }
        // Nothing is submitted when storage is null.
        if (storage != null) {
            ThreadPoolManager2.getInstance().executeTask(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(3987);
                    if (!AndroidInstantRuntime.support($ipChange, "-1110761252")) {
                        try {
                            // The buffer is flushed before rotate() runs; an exception in either
                            // step is printed and ends the task.
                            LogWriter.this.storage.flushBuffer();
                            LogWriter.this.storage.rotate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppMethodBeat.o(3987);
                        return;
                    }
                    $ipChange.ipc$dispatch("-1110761252", new Object[]{this});
                    AppMethodBeat.o(3987);
                }
            });
        }
        AppMethodBeat.o(4062);
    }

    /**
     * Clears running, submits the flush-and-rotate task, and then calls shutdown on the same pool
     * manager that task was submitted to.
     */
    public void stop() {
        AppMethodBeat.i(4064);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "529402543")) {
            ipChange.ipc$dispatch("529402543", new Object[]{this});
            AppMethodBeat.o(4064);
            return;
        }
        running = false;
        flushFiles();
        ThreadPoolManager2.getInstance().shutdown();
        AppMethodBeat.o(4064);
    }

    public void flush() {
        AppMethodBeat.i(4042);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1828493596")) {
            ipChange.ipc$dispatch("-1828493596", new Object[]{this});
            AppMethodBeat.o(4042);
            return;
        }
        // Passes false, so the buffer is neither flushed nor rotated before trimming and upload.
        flushWithCleanup(false);
        AppMethodBeat.o(4042);
    }

    public void flushWithCleanup(final boolean flushBuffer) {
        AppMethodBeat.i(4050);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-848680848")) {
            ipChange.ipc$dispatch("-848680848", new Object[]{this, Boolean.valueOf(flushBuffer)});
            AppMethodBeat.o(4050);
            return;
        } else if (HJALCLogUtil.shouldSkipUpload()) {
            AppMethodBeat.o(4050);
            return;
        } else {
            ThreadPoolManager2.getInstance().executeUpload(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(1698);
                    if (!AndroidInstantRuntime.support($ipChange, "696693211")) {
                        try {
                            // The steps run in order on the upload pool: optional flush and
                            // rotate, trim the file count, delete stale files, then upload. An
                            // exception stops the later steps for this run.
                            if (flushBuffer) {
                                LogWriter.this.storage.flushBuffer();
                                LogWriter.this.storage.rotate();
                            }
                            LogWriter.this.storage.trimFileCount();
                            flushNow(LogWriter.this);
                            LogWriter.this.flusher.uploadPendingFiles();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppMethodBeat.o(1698);
                        return;
                    }
                    $ipChange.ipc$dispatch("696693211", new Object[]{this});

                    AppMethodBeat.o(1698);
                }
            });
            AppMethodBeat.o(4050);
        }
    }

    /**
     * Static helpers that only forward to the instance methods; LogConsumer uses formatEntry() and
     * the upload task uses flushNow().
     */
    static void flushNow(LogWriter logWriter) {
        AppMethodBeat.i(4069);
        logWriter.cleanStaleFiles();
        AppMethodBeat.o(4069);
    }

    static String formatEntry(LogWriter logWriter, ClogRecord clogRecord) {
        AppMethodBeat.i(4071);
        String json = logWriter.buildJson(clogRecord);
        AppMethodBeat.o(4071);
        return json;
    }
}
