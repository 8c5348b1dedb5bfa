/*
 * Static file and stream helpers for reading, writing, copying, compressing and deleting data. The
 * stream-level methods (readBytes, readStr, writeStr, copy) read to end of stream or flush but
 * leave the caller's streams open, while the file-level methods open and close their own streams.
 * Most file methods print and swallow failures, reporting them only through a boolean, an empty
 * string or not at all; writeStrToFileAndException is the one that lets FileNotFoundException
 * escape. copyFile builds on copy and then checks the result against EncryptUtil.getFileMD5.
 */
package com.autonavi.crash.utils;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.util.zip.GZIPOutputStream;

public class IOUtil {
    /**
     * Replacement handler checked first by every method; when AndroidInstantRuntime.support
     * reports a replacement, the arguments are passed to it and its result is returned instead of
     * running the body.
     */
    private static transient IpChange $ipChange;

    /**
     * Private so the class is used only through its static methods.
     */
    private IOUtil() {
    }

    /**
     * Closes the closeable without raising exceptions.
     *
     * @param closeable the closeable to close
     */
    public static void closeQuietly(final Closeable closeable) {
        // Each AppMethodBeat.i in this class must be paired with AppMethodBeat.o carrying the same
        // id on every exit path, including early returns and throws.
        AppMethodBeat.i(8780);
        if (AndroidInstantRuntime.support($ipChange, "1136712456")) {
            $ipChange.ipc$dispatch("1136712456", new Object[]{closeable});
        } else {
            try {
                if (closeable != null)
                    closeable.close();
            } catch (Throwable t) {
            }
        }
        AppMethodBeat.o(8780);
    }

    /**
     * Closes the cursor quietly
     *
     * @param cursor the cursor to close.
     */
    public static void closeQuietly(final Cursor cursor) {
        AppMethodBeat.i(8785);
        if (AndroidInstantRuntime.support($ipChange, "-566831244")) {
            $ipChange.ipc$dispatch("-566831244", new Object[]{cursor});
        } else {
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Throwable t) {
            }
        }
        AppMethodBeat.o(8785);
    }

    /**
     * Reads to end of stream in 1024-byte chunks and returns the bytes; an empty stream gives a
     * zero-length array. Only the internal buffer is closed, so `in` stays the caller's to close,
     * and read errors propagate.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        AppMethodBeat.i(8793);
        if (AndroidInstantRuntime.support($ipChange, "-170833965")) {
            byte[] result = (byte[])$ipChange.ipc$dispatch("-170833965", new Object[]{in});
            AppMethodBeat.o(8793);
            return result;
        } else {
            ByteArrayOutputStream os = null;

            byte[] bytes;
            try {
                os = new ByteArrayOutputStream();

                int len;
                byte[] buffer;
                for(buffer = new byte[1024]; (len = in.read(buffer)) != -1; os.write(buffer, 0, len)) {
                }

                bytes = os.toByteArray();
            } finally {
                closeQuietly(os);
                AppMethodBeat.o(8793);
            }

            return bytes;
        }
    }

    /**
     * Decodes the stream as UTF-8 until read returns -1, so an empty stream gives "". Neither the
     * reader nor `in` is closed here.
     */
    public static String readStr(InputStream in) throws IOException {
        AppMethodBeat.i(8798);
        if (AndroidInstantRuntime.support($ipChange, "741186640")) {
            String result = (String)$ipChange.ipc$dispatch("741186640", new Object[]{in});
            AppMethodBeat.o(8798);
            return result;
        } else {
            Reader reader = new InputStreamReader(in, "utf-8");
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[1024];

            int count;
            while((count = reader.read(buffer)) >= 0) {
                sb.append(buffer, 0, count);
            }

            String result = sb.toString();
            AppMethodBeat.o(8798);
            return result;
        }
    }

    /**
     * The writer is flushed so the encoded text reaches `out`, but it is not closed, which would
     * also close `out`.
     */
    public static void writeStr(OutputStream out, String str) throws IOException {
        AppMethodBeat.i(8809);
        if (AndroidInstantRuntime.support($ipChange, "1020563318")) {
            $ipChange.ipc$dispatch("1020563318", new Object[]{out, str});
        } else {
            Writer writer = new OutputStreamWriter(out, "utf-8");
            writer.write(str);
            writer.flush();
        }
        AppMethodBeat.o(8809);
    }

    /**
     * Opens, reads and always closes the file. Any failure, such as a missing file, prints a stack
     * trace and returns "", so callers cannot tell an empty file from an unreadable one.
     */
    public static String readStr(File file) {
        AppMethodBeat.i(8870);
        if (AndroidInstantRuntime.support($ipChange, "-1881090170")) {
            String result = (String)$ipChange.ipc$dispatch("-1881090170", new Object[]{file});
            AppMethodBeat.o(8870);
            return result;
        } else {
            FileInputStream fis = null;

            String content;
            try {
                fis = new FileInputStream(file);
                content = readStr(fis);
            } catch (Throwable e) {
                e.printStackTrace();
                return "";
            } finally {
                closeQuietly(fis);
                AppMethodBeat.o(8870);
            }

            return content;
        }
    }

    /**
     * Wraps the path in a File and delegates to the File overload, so behavior is the same.
     */
    public static void readFile(String fileName, ReadFileCallback readFileCallback) {
        AppMethodBeat.i(8901);
        if (AndroidInstantRuntime.support($ipChange, "1135711506")) {
            $ipChange.ipc$dispatch("1135711506", new Object[]{fileName, readFileCallback});
        } else {
            readFile(new File(fileName), readFileCallback);
        }
        AppMethodBeat.o(8901);
    }

    /**
     * Feeds the file to the callback one line at a time, in order. Any failure, including one
     * thrown by the callback, is printed and swallowed after the reader is closed.
     */
    public static void readFile(File file, ReadFileCallback callback) {
        AppMethodBeat.i(8917);
        if (AndroidInstantRuntime.support($ipChange, "432295039")) {
            $ipChange.ipc$dispatch("432295039", new Object[]{file, callback});
        } else {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));

                try {
                    // stops at the end of the file or once the callback returns true
                    String line;
                    do {
                        line = reader.readLine();
                    } while (line != null && !callback.onLine(line));
                } catch (Throwable e) {
                    reader.close();
                    throw e;
                }
                reader.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        AppMethodBeat.o(8917);
    }

    /**
     * Buffers each stream only when it is not already buffered, copies until end of input, then
     * flushes so buffered bytes reach `out`. Neither stream is closed; copyFile closes its own
     * pair afterwards.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        AppMethodBeat.i(8825);
        if (AndroidInstantRuntime.support($ipChange, "-198308178")) {
            $ipChange.ipc$dispatch("-198308178", new Object[]{in, out});
        } else {
            InputStream is = in instanceof BufferedInputStream ? in : new BufferedInputStream(in);
            OutputStream os = out instanceof BufferedOutputStream ? out : new BufferedOutputStream(out);

            int len;
            byte[] buf;
            for(buf = new byte[1024]; (len = is.read(buf)) != -1; os.write(buf, 0, len)) {
            }

            os.flush();
        }
        AppMethodBeat.o(8825);
    }

    /**
     * Copies from the first argument, `dest`, into the second, `source`. A directory is copied
     * child by child through recursion, and its target directory is made with mkdir, which needs
     * the target's parent to exist already. The copy stops with false at the first failed child,
     * or when the directory cannot be listed. A single file replaces any existing target and
     * succeeds only if the MD5 check passes.
     */
    public static boolean copyFile(File dest, File source) {
            AppMethodBeat.i(9455);
            if (AndroidInstantRuntime.support($ipChange, "1948466509")) {
                boolean result = (Boolean)$ipChange.ipc$dispatch("1948466509", new Object[]{dest, source});
                AppMethodBeat.o(9455);
                return result;
            } else {
                String[] files;
                if (dest.isDirectory()) {
                    if (!source.exists()) {
                        source.mkdir();
                    }

                    files = dest.list();
                    if (files != null) {
                        String[] children = files;
                        int count = files.length;

                        for(int i = 0; i < count; ++i) {
                            String file = children[i];
                            File file1 = new File(dest, file);
                            File file2 = new File(source, file);
                            if (!copyFile(file1, file2)) {
                                AppMethodBeat.o(9455);
                                return false;
                            }
                        }

                        AppMethodBeat.o(9455);
                        return true;
                    } else {
                        AppMethodBeat.o(9455);
                        return false;
                    }
                } else {
                    if (source.exists()) {
                        source.delete();
                    }

                    InputStream in = null;
                    OutputStream out = null;

                    try {
                        // The target's parent directories are created first, since
                        // FileOutputStream fails on a missing parent.
                        if (!source.getParentFile().exists() || !source.getParentFile().isDirectory()) {
                            source.getParentFile().mkdirs();
                        }

                        in = new FileInputStream(dest);
                        out = new FileOutputStream(source);
                        copy(in, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable t) {
                        AppMethodBeat.o(9455);
                        throw t;
                    } finally {
                        closeQuietly(in);
                        closeQuietly(out);
                    }

                    // the copy only counts when both files have the same non-empty MD5
                    String md5inSrc = EncryptUtil.getFileMD5(dest);
                    String md5inTarget = EncryptUtil.getFileMD5(source);
                    // If either hash is empty the result is false, even when both are empty;
                    // otherwise it is true only when the two hashes match exactly.
                    boolean same = TextUtils.isEmpty(md5inSrc) || TextUtils.isEmpty(md5inTarget) ? false : TextUtils.equals(md5inSrc, md5inTarget);
                    AppMethodBeat.o(9455);
                    return same;
                }
            }
    }

    /**
     * Deletes a file, or a directory after its contents, depth first. A null or non-existent file
     * counts as already deleted and returns true. The first child that fails ends the walk with
     * false, leaving the remaining children and the directory in place.
     */
    public static boolean deleteFileOrDir(File file) {
        AppMethodBeat.i(8833);
        if (AndroidInstantRuntime.support($ipChange, "653425398")) {
            boolean result = (Boolean)$ipChange.ipc$dispatch("653425398", new Object[]{file});
            AppMethodBeat.o(8833);
            return result;
        } else if (file != null && file.exists()) {
            if (file.isFile()) {
                boolean deleted = file.delete();
                AppMethodBeat.o(8833);
                return deleted;
            } else {
                File[] files = file.listFiles();
                if (files != null) {
                    File[] children = files;
                    int count = files.length;

                    for(int i = 0; i < count; ++i) {
                        File f = children[i];
                        if (!deleteFileOrDir(f)) {
                            AppMethodBeat.o(8833);
                            return false;
                        }
                    }
                }

                boolean deleted = file.delete();
                AppMethodBeat.o(8833);
                return deleted;
            }
        } else {
            AppMethodBeat.o(8833);
            return true;
        }
    }

    /**
     * Writes data to the file, appending or truncating according to `append`, after creating
     * missing parent directories. Empty or null data writes nothing and does not create the file.
     * Every failure is printed and swallowed, and the writer is always closed.
     */
    public static void writeStrToFile(@NonNull String data, @NonNull File destFile, boolean append) {
        AppMethodBeat.i(8848);
        if (AndroidInstantRuntime.support($ipChange, "-1079665360")) {
            $ipChange.ipc$dispatch("-1079665360", new Object[]{data, destFile, append});
        } else if (TextUtils.isEmpty(data)) {
            // nothing to write
        } else {

                PrintWriter printWriter = null;

                try {
                    if (!destFile.getParentFile().exists() || !destFile.getParentFile().isDirectory()) {
                        destFile.getParentFile().mkdirs();
                    }

                    printWriter = new PrintWriter(new FileOutputStream(destFile, append));
                    printWriter.print(data);
                    printWriter.flush();
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (printWriter != null) {
                            printWriter.close();
                        }
                    } catch (Throwable t) {
                    }

                }

        }
        AppMethodBeat.o(8848);
    }

    /**
     * Same as writeStrToFile, except a FileNotFoundException from opening the file propagates to
     * the caller. PrintWriter reports write errors through checkError rather than throwing, so
     * opening the file is the failure that reaches the caller.
     */
    public static void writeStrToFileAndException(@NonNull String data, @NonNull File destFile, boolean append) throws FileNotFoundException {
        AppMethodBeat.i(8861);
        if (AndroidInstantRuntime.support($ipChange, "-1579183480")) {
            $ipChange.ipc$dispatch("-1579183480", new Object[]{data, destFile, append});
            AppMethodBeat.o(8861);
        } else if (TextUtils.isEmpty(data)) {
            AppMethodBeat.o(8861);
        } else {
            PrintWriter printWriter = null;

            try {
                if (!destFile.getParentFile().exists() || !destFile.getParentFile().isDirectory()) {
                    destFile.getParentFile().mkdirs();
                }

                printWriter = new PrintWriter(new FileOutputStream(destFile, append));
                printWriter.print(data);
                printWriter.flush();
            } catch (FileNotFoundException e) {
                throw e;
            } finally {
                if (printWriter != null) {
                    printWriter.close();
                }
                AppMethodBeat.o(8861);
            }

        }
    }

    /**
     * Writes and flushes data through the caller's writer without closing it. It returns false for
     * a null writer, empty data or an IOException, and true otherwise.
     */
    public static boolean writeStrToFw(FileWriter fw, String data) {
        AppMethodBeat.i(9459);
        if (AndroidInstantRuntime.support($ipChange, "-519715200")) {
            boolean result = (Boolean)$ipChange.ipc$dispatch("-519715200", new Object[]{fw, data});
            AppMethodBeat.o(9459);
            return result;
        } else if (fw != null && !TextUtils.isEmpty(data)) {
                try {
                    fw.write(data);
                    fw.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppMethodBeat.o(9459);
                    return false;
                }

                AppMethodBeat.o(9459);
                return true;

        } else {
            AppMethodBeat.o(9459);
            return false;
        }
    }

    /**
     * Receives each line without its terminator; returning true stops readFile before the next
     * line is read.
     */
    public interface ReadFileCallback {
        boolean onLine(String line);
    }


    /**
     * Creates an empty file at filepath + separator + filename and leaves an existing file
     * untouched. Parent directories are not created, so a missing directory makes createNewFile
     * fail, which is printed and swallowed.
     */
    public static void createFile(String filepath, String filename) {
        AppMethodBeat.i(8932);
        if (AndroidInstantRuntime.support($ipChange, "-123422968")) {
            $ipChange.ipc$dispatch("-123422968", new Object[]{filepath, filename});
        } else {
            try {
                String e = filepath  + File.separator + filename;
                if (e == null) {
                    AppMethodBeat.o(8932);
                    return;
                }

                File file = new File(e);
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
        AppMethodBeat.o(8932);
    }

    /**
     * Recursive delete that ignores each result and carries on past failures. A null file does
     * nothing.
     */
    public static void deleteFile(File file) {
        AppMethodBeat.i(9434);
        if (AndroidInstantRuntime.support($ipChange, "1778690332")) {
            $ipChange.ipc$dispatch("1778690332", new Object[]{file});
        } else if (file == null) {

        } else {

                File[] subFiles = file.listFiles();
                // listFiles returns null for a plain file, so the recursion is skipped and the
                // file is deleted directly.
                if (file.isDirectory() && subFiles != null) {
                    File[] children = subFiles;
                    int count = subFiles.length;

                    for(int i = 0; i < count; ++i) {
                        File subFile = children[i];
                        deleteFile(subFile);
                    }

                    file.delete();
                } else {
                    file.delete();
                }

        }
        AppMethodBeat.o(9434);
    }

    /**
     * GZIP-compresses the string's bytes and Base64-encodes the result. Null or empty input
     * returns the four-character string "null", not "". getBytes() uses the platform default
     * charset.
     */
    public static String gzipAndBase64(String str) {
        AppMethodBeat.i(8891);
        if (AndroidInstantRuntime.support($ipChange, "-657464284")) {
            String result = (String)$ipChange.ipc$dispatch("-657464284", new Object[]{str});
            AppMethodBeat.o(8891);
            return result;
        } else if (str != null && str.length() != 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = null;

            try {
                gzip = new GZIPOutputStream(out);
                gzip.write(str.getBytes());
            } catch (IOException e) {
                // the stream is still closed below and whatever reached the buffer is encoded
            } catch (Throwable t) {
                AppMethodBeat.o(8891);
                throw t;
            } finally {
                // Closing the gzip stream writes its trailer into `out`, and it must happen before
                // out.toByteArray() or the compressed data is incomplete.
                if (gzip != null) {
                    try {
                        gzip.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // The output contains no line breaks.
            String encoded = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            AppMethodBeat.o(8891);
            return encoded;
        } else {
            AppMethodBeat.o(8891);
            return "null";
        }
    }

    /**
     * Appends all of fileIn to the output channel, which the caller keeps owning and must close.
     * An IOException prints and returns false; the input channel is closed on every path.
     */
    public static boolean join2File(@NonNull final File fileIn, @NonNull final FileChannel fileOutputChannel) {
        AppMethodBeat.i(9445);
        if (AndroidInstantRuntime.support($ipChange, "-555173532")) {
            boolean result = ((Boolean)$ipChange.ipc$dispatch("-555173532", new Object[]{fileIn, fileOutputChannel})).booleanValue();
            AppMethodBeat.o(9445);
            return result;
        } else {
            FileChannel inputChannel = null;

            try {
                // appends the whole input file at the current end of the output channel
                inputChannel = (new FileInputStream(fileIn)).getChannel();
                // Using the channel's current size() as the position makes the transfer an append,
                // e.g. a 100-byte output plus a 40-byte input writes bytes 100 to 139.
                fileOutputChannel.transferFrom(inputChannel, fileOutputChannel.size(), inputChannel.size());
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (inputChannel != null) {
                        inputChannel.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(9445);
            }

            return true;
        }
    }


}
