package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The crash SDK's tombstone directory: where each crash or ANR file is made, and how many of
 * each kind are kept. Files are named tombstone_TIME_VERSION__PROCESS.TYPE.xcrash, so they sort
 * by time.
 */
public final class NativeConfig {
    public static final String LOG_PREFIX = "tombstone";
    public static final String JAVA_SUFFIX = ".java.xcrash";
    public static final String NATIVE_SUFFIX = ".native.xcrash";
    public static final String ANR_SUFFIX = ".anr.xcrash";

    private static final NativeConfig instance = new NativeConfig();

    private String logDir = null;
    private int javaLogCountMax = 0;
    private int nativeLogCountMax = 0;
    private int anrLogCountMax = 0;
    private int delayMs = 0;
    private final AtomicInteger unique = new AtomicInteger();

    public static NativeConfig getInstance() {
        return instance;
    }

    /**
     * placeholderCountMax and placeholderSizeKb size the spare files that the native side writes
     * into when the disk is full; no such files are made here.
     */
    public void initialize(String logDir, int javaLogCountMax, int nativeLogCountMax, int anrLogCountMax,
                           int placeholderCountMax, int placeholderSizeKb, int delayMs) {
        AppMethodBeat.i(56831);
        this.logDir = logDir;
        this.javaLogCountMax = javaLogCountMax;
        this.nativeLogCountMax = nativeLogCountMax;
        this.anrLogCountMax = anrLogCountMax;
        this.delayMs = delayMs;
        new File(logDir).mkdirs();
        AppMethodBeat.o(56831);
    }

    /**
     * Name of a new tombstone: the time (yyyyMMddHHmmssSSS plus a 3 digit counter), the app
     * version and the process, then the suffix of its kind.
     */
    public String newLogName(Date time, String appVersion, String processName, String suffix) {
        String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(time)
                + String.format(Locale.US, "%03d", unique.incrementAndGet() % 1000);
        return LOG_PREFIX + "_" + stamp + "_" + appVersion + "__" + processName + suffix;
    }

    /**
     * Makes the file under the tombstone directory, or returns null when it cannot be made.
     */
    public File createLogFile(String name) {
        if (logDir == null) {
            return null;
        }
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        try {
            new FileOutputStream(file).close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops the oldest tombstones of each kind beyond its count, after delayMs on a thread of its
     * own so that the start is not held up.
     */
    public void maintain() {
        AppMethodBeat.i(56832);
        if (logDir == null) {
            AppMethodBeat.o(56832);
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (delayMs > 0) {
                    try {
                        Thread.sleep(delayMs);
                    } catch (InterruptedException ignored) {
                    }
                }
                trim(JAVA_SUFFIX, javaLogCountMax);
                trim(NATIVE_SUFFIX, nativeLogCountMax);
                trim(ANR_SUFFIX, anrLogCountMax);
            }
        }, "xcrash_file_mgr");
        thread.start();
        AppMethodBeat.o(56832);
    }

    public File[] listLogs(String suffix) {
        if (logDir == null) {
            return new File[0];
        }
        File[] files = new File(logDir).listFiles((dir, name) -> name.startsWith(LOG_PREFIX + "_") && name.endsWith(suffix));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    void trim(String suffix, int max) {
        File[] files = listLogs(suffix);
        for (int i = 0; i < files.length - max; i++) {
            files[i].delete();
        }
    }
}
