/*
 * Locates and maintains the voice-recording folder under external storage. getRecordFilePath
 * resolves a name inside record, which sits inside audio. Each directory getter creates its folder
 * on demand and replaces a plain file that occupies the path. deleteExpiredRecords prunes record
 * entries older than thirty days.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

/**
 * 录音文件工具类
 */
public class RecordFileUtil {
    private static transient IpChange $ipChange;

    /**
     * Creates the folders as a side effect, so "a.amr" resolves to <external
     * dir>/audio/record/a.amr. The name is appended as given, without checks.
     */
    public static String getRecordFilePath(String fileName) {
        AppMethodBeat.i(95150);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1602884662")) {
            String recordFilePath = ((String) change.ipc$dispatch("-1602884662", new Object[]{fileName}));
            AppMethodBeat.o(95150);
            return recordFilePath;
        }
        String path = getRecordDir().getAbsolutePath() + File.separator + fileName;
        AppMethodBeat.o(95150);
        return path;
    }

    // 录音目录
    public static File getAudioDir() {
        AppMethodBeat.i(95145);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1238453144")) {
            File audioDir = ((File) change.ipc$dispatch("-1238453144", new Object[0]));
            AppMethodBeat.o(95145);
            return audioDir;
        }
        // The return values of delete and mkdirs are ignored, so the returned File may not exist
        // as a directory if either call fails.
        File dir = new File(StorageDirs.getExternalDir(), "audio");
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }
        AppMethodBeat.o(95145);
        return dir;
    }

    public static File getRecordDir() {
        AppMethodBeat.i(95147);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1186464233")) {
            File recordDir = ((File) change.ipc$dispatch("-1186464233", new Object[0]));
            AppMethodBeat.o(95147);
            return recordDir;
        }
        // Nested under getAudioDir, so calling it also prepares the audio folder.
        File dir = new File(getAudioDir(), "record");
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }
        AppMethodBeat.o(95147);
        return dir;
    }

    public static void deleteExpiredRecords() {
        AppMethodBeat.i(95154);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1331249885")) {
            change.ipc$dispatch("-1331249885", new Object[0]);
            AppMethodBeat.o(95154);
            return;
        }
        File recordDir = getRecordDir();
        if (recordDir.exists() && !recordDir.isFile()) {
            File[] files = recordDir.listFiles();
            if (files != null && files.length > 0) {
                // 2592000000 ms is 30 × 24 × 3600 × 1000, i.e. thirty days before now.
                long monthAgoTime = System.currentTimeMillis() - 2592000000L;
                for (File file : files) {
                    // Only top-level entries are checked. A subdirectory is deleted only if it is
                    // empty, since File.delete fails on a non-empty directory.
                    if (file.exists() && file.lastModified() < monthAgoTime) {
                        file.delete();
                    }
                }
            }
            AppMethodBeat.o(95154);
            return;
        }
        AppMethodBeat.o(95154);
    }
}
