/*
 * Buffers log lines in one temporary file and, once that file reaches rotateThreshold, closes it
 * and renames it to a name from HJALCLogUtil.getLogFileName, then starts a fresh temporary file.
 * loadConfig sets the thresholds from LogConfigManager. write either timestamps each line or
 * encodes it, depending on HJALCLogUtil.isPlainTextMode. A line too large for one file skips the
 * temp file and goes through writeOversized. trimFileCount prunes the log directory to
 * maxFileCount files, oldest first. write, rotate and flushBuffer synchronize on the instance, and
 * write calls rotate reentrantly.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.autonavi.server.aos.serverkey;
import com.talvovo.alc.HJALCLogUtil;
import com.talvovo.alc.HJALClogTrace;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlcLogFile {

    /**
     * Name the temp file's contents take on rotate; openWriter derives it again from
     * getLogFileName on every call.
     */
    public File cacheFile;
    /**
     * The single file that all ordinary writes go to; it is created once and reused, and because
     * openWriter truncates it, rotate must rename it before reopening.
     */
    public File tempFile;
    public FileWriter tempWriter;
    public BufferedWriter bufferedWriter;
    /**
     * Bytes written to the temp file since the last openWriter, which resets it to 0.
     */
    public int currentSize = 0;
    public LogConfig2 config;
    public int maxFileSize = 100 * 1024; // 单个日志文件最大100k
    public int cacheSizeLimit = 20 * 1024; // 缓存文件大小 每累计20k写入文件
    public int maxTotalSize = 20 * 1024 * 1024; // 单次日志总大小最大20M
    /**
     * loadConfig replaces these defaults in the constructor, so rotateThreshold ends up as
     * maxTotalSize in plain-text mode and as maxFileSize otherwise.
     */
    public int rotateThreshold = 100 * 1024;
    public int maxFileCount = 40; // 最大保留文件个数
    /**
     * Multiplier for the next flush point: a flush happens once currentSize reaches cacheSizeLimit
     * times this value.
     */
    public int flushCount = 1;

    public AlcLogFile() {
        try {
            // If loadConfig or openWriter throws, the error is only printed; bufferedWriter then
            // stays null and the first write calls openWriter again.
            loadConfig();
            openWriter(); // 初始化写入器
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void loadConfig() throws IOException {
        config = LogConfigManager.getConfig();
        maxFileCount = config.maxRecords;
        // maxEntries is taken as kilobytes, so 100 gives 102400 bytes.
        maxFileSize = config.maxEntries * 1024;

        if (HJALCLogUtil.isPlainTextMode()) {
            rotateThreshold = maxTotalSize;
            cacheSizeLimit = 256 * 1024;
        } else {
            rotateThreshold = maxFileSize;
            cacheSizeLimit =  config.batchSize  * 1024;
        }
    }

    public synchronized void write(String traceId, String content) throws IOException {
        if (bufferedWriter == null) {
            openWriter();
        }
        String needWrite = "";
        if (HJALCLogUtil.isPlainTextMode()) {// 不加密
            needWrite = HJALCLogUtil.formatTimestamp(System.currentTimeMillis()) + content + "\n";
        } else {
            needWrite = serverkey.amapEncodeV2(content, "black_hole_alc_log") + "\n";
        }
        // Size is counted in bytes of the default charset, not in characters, so multi-byte text
        // reaches the thresholds sooner.
        long bytes = needWrite.getBytes().length;
        // An entry that fills a file on its own goes to a separate file and leaves currentSize
        // unchanged.
        if (bytes >= rotateThreshold) {
            writeOversized(traceId, needWrite);
            return;
        }
        // Rotating before the write keeps each file within the threshold: with a threshold of
        // 102400, a currentSize of 100000 and a 3000-byte entry, the old file is closed at 100000
        // and the new one starts at 3000.
        if (currentSize + bytes > rotateThreshold) {
            rotate();
        }
        bufferedWriter.write(needWrite);
        currentSize += bytes;
        HJALClogTrace.traceInfo(traceId, HJALClogTrace.TraceEnum.SAVE_CACHE, cacheFile.getName());
        // The integer quotient is positive only once currentSize reaches
        // cacheSizeLimit*flushCount; with a limit of 20480 this flushes at 20480, then at 40960,
        // and so on.
        if (currentSize / (cacheSizeLimit * flushCount) > 0) {
            bufferedWriter.flush();
            flushCount++;
            HJALClogTrace.trace(traceId, HJALClogTrace.TraceEnum.FLUSH_CACHE);
        }
        // An entry that lands exactly on the threshold rotates at once, so the next write starts
        // in an empty file.
        if (currentSize >= rotateThreshold) {
            rotate();
        }
    }

    /**
     * Uses its own writer on a new file in the log directory, so the temp writer and its counters
     * stay as they are; an IOException is traced and not rethrown.
     */
    public final void writeOversized(String traceId, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String dirPath = HJALCLogUtil.getLogDir();
        String fileName = HJALCLogUtil.getLogFileName();
        // 使用独立的写入器，保持缓存文件的写入器可用
        try (FileWriter oversizedWriter = new FileWriter(dirPath + fileName);
             BufferedWriter oversizedBuffer = new BufferedWriter(oversizedWriter)) {
            oversizedBuffer.write(data);
            oversizedBuffer.flush();
            oversizedBuffer.close();
            HJALClogTrace.traceInfo(traceId, HJALClogTrace.TraceEnum.OVER_SIZE_WRITE_FILE, cacheFile.getName());
        } catch (IOException e) {
            HJALClogTrace.traceError(traceId, HJALClogTrace.TraceEnum.OVER_SIZE_WRITE_FILE_IO_EXCEPTION, e.getMessage() + "\n" + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    public synchronized void rotate() throws IOException {
        // Closing flushes the buffered text into the temp file first, so the renamed file is
        // complete.
        closeWriters();
        if (tempFile != null && cacheFile != null) {
            tempFile.renameTo(cacheFile);
        }
        openWriter();
    }

    public synchronized void flushBuffer() {
        try {
            if (bufferedWriter != null) {
                bufferedWriter.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void openWriter() throws IOException {
        String path = HJALCLogUtil.getLogDir();
        String fileName = HJALCLogUtil.getLogFileName();
        // 初始化缓存文件
        if (tempFile == null) {
            tempFile = new File(path + "log_alc.temp");
            if (!tempFile.exists()) {
                boolean newFile = tempFile.createNewFile();
                if (!newFile) {
                    EventLogger.logEvent("HJALCLog", "createNewFile", " createNewFile failed");
                }
            }
        }
        cacheFile = new File(path + fileName);
        currentSize = 0;
        flushCount = 1;
        // FileWriter without append mode empties the temp file, so any text still there that was
        // not renamed is discarded; this also resets the counters set above.
        tempWriter = new FileWriter(tempFile.getAbsolutePath());
        bufferedWriter = new BufferedWriter(tempWriter);
        bufferedWriter.write("");
        bufferedWriter.flush();
    }

    /**
     * Only regular files are counted, directories are ignored, and any exception is logged without
     * being rethrown.
     */
    public void trimFileCount() {
        try {
            String path = HJALCLogUtil.getLogDir();
            List<File> fileList = new ArrayList<>();
            File[] files = new File(path).listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        fileList.add(file);
                    }
                }
            }
            if (fileList.size() > maxFileCount) {
                int count = maxFileCount;
                sortByModifiedTime(fileList);
                // After the ascending sort the oldest files come first, so 45 files with a limit
                // of 40 delete the first five.
                List<File> deleteList = fileList.subList(0, fileList.size() - count);
                deleteFiles(deleteList);
            }

        } catch (Exception e) {
            EventLogger.logEvent("HJALCLog", "deleteFiles", " handleFileCount delete file failed " + e.getMessage());
        }
    }

    public final void deleteFiles(List<File> deleteList) {
        try {
            for (File file : deleteList) {
                if (!file.delete()) {
                    EventLogger.logEvent("HJALCLog", "deleteFiles", " delete file failed " + file.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sortByModifiedTime(List<File> logFiles) {
        Collections.sort(logFiles, this::compareFiles);
    }

    /**
     * Files that no longer exist sort after existing ones, so they fall at the end of the list
     * rather than into the delete range.
     */
    private int compareFiles(File file1, File file2) {
        // 检查两个文件是否都存在
        if (file1.exists() && file2.exists()) {
            // 比较文件的最后修改时间
            return Long.compare(file1.lastModified(), file2.lastModified());
        } else {
            if (file1.exists() && !file2.exists()) {
                return -1; // file1存在，file2不存在，file1排在file2之前
            } else if (!file1.exists() && file2.exists()) {
                return 1; // file1不存在，file2存在，file2排在file1之前
            } else {
                return 0; // 两个文件都不存在
            }
        }
    }

    /**
     * Closing the BufferedWriter also closes the FileWriter it wraps; the fields are not cleared,
     * so openWriter must run before the next write, as rotate does.
     */
    public void closeWriters() throws IOException {
        if (bufferedWriter != null) {
            bufferedWriter.close();
        }
        if (tempWriter != null) {
            tempWriter.close();
        }
    }
}
