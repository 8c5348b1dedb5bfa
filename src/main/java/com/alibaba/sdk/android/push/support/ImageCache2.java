/*
 * Loads images from URLs as Bitmaps through a file cache in the app cache directory. loadBitmap
 * derives a file name from the URL and either reuses an existing file or calls downloadToFile.
 * downloadToFile issues an HTTP GET, streams the body to disk with copyStream and removes the file
 * if the copy fails. Download errors reach loadBitmap unchanged through sneakyThrow and become a
 * null result.
 */
package com.alibaba.sdk.android.push.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageCache2 {

    public static Bitmap loadBitmap(Context context, String urlStr) {
        AppMethodBeat.i(22775);
        File dir = new File(context.getCacheDir(), "aliyun_push_images");
        // The cache key is only the last path segment without its query, so two URLs ending in the
        // same file name share one cached file.
        String fileName = fileNameFromUrl(urlStr);
        File file = new File(dir, fileName);
        if (file.exists()) {
            file = new File(dir, fileName);
        } else {
            try {
                downloadToFile(urlStr, dir, fileName);
                file = new File(dir, fileName);
            } catch (Exception e) {
                AppMethodBeat.o(22775);
                return null;
            }
        }
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, so callers must
        // handle null on this path too.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        AppMethodBeat.o(22775);
        return bitmap;
    }

    public static String fileNameFromUrl(String urlStr) {
        AppMethodBeat.i(22769);
        // For a/b/img.png?x=1, lastIndexOf finds the final slash, leaving img.png?x=1, and the
        // query cut leaves img.png; with no slash, -1 + 1 = 0 keeps the whole string.
        String str = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        if (str.contains("?")) {
            str = str.substring(0, str.indexOf("?"));
        }
        AppMethodBeat.o(22769);
        return str;
    }

    public static StringBuilder readAllLines(BufferedReader reader) throws IOException {
        AppMethodBeat.i(22784);
        StringBuilder sb = new StringBuilder();
        while (true) {
            String readLine = reader.readLine();
            if (readLine != null) {
                // Lines are appended without separators, so the original line breaks are lost.
                sb.append(readLine);
            } else {
                AppMethodBeat.o(22784);
                return sb;
            }
        }
    }

    private static void copyStream(InputStream inputStream, File output) throws IOException {
        AppMethodBeat.i(22807);
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] buf = new byte[10240];
            fileOutputStream = new FileOutputStream(output);
            while (true) {
                int read = bufferedInputStream.read(buf);
                if (read != -1) {
                    fileOutputStream.write(buf, 0, read);
                } else {
                    break;
                }
            }
        } finally {
            // Both streams are closed here, including the caller's input stream. Close failures
            // are swallowed so they cannot replace an exception thrown by the copy.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Throwable th) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th) {
                }
            }
            AppMethodBeat.o(22807);
        }
    }

    public static void downloadToFile(String urlStr, File dir, String fileName) {
        AppMethodBeat.i(22780);
        System.currentTimeMillis();
        HttpURLConnection con = null;
        BufferedReader br = null;
        InputStream inputStream = null;
        File file = null;
        boolean downloaded = false;
        try {
            con = (HttpURLConnection) new URL(urlStr).openConnection();
            con.setDoInput(true);
            con.setDoOutput(false);
            con.setRequestMethod("GET");
            con.setRequestProperty("charset", "utf-8");
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, fileName);
                inputStream = con.getInputStream();
                copyStream(inputStream, file);
                downloaded = true;
            } else {
                inputStream = con.getErrorStream();
                br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String readAllLines = readAllLines(br).toString();
                // Status and body are joined with no separator, so a 404 with body Not Found
                // becomes 404Not Found.
                throw new Exception(con.getResponseCode() + readAllLines);
            }
        } catch (Throwable th) {
            // The original throwable is rethrown unchanged, so checked exceptions escape although
            // the method declares none; the throw keyword only satisfies the compiler.
            throw sneakyThrow(th);
        } finally {
            System.currentTimeMillis();
            if (con != null) {
                con.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            // a partially written file is removed when the download fails
            if (!downloaded) {
                // file is set only in the 200 branch, so this can only delete a file that
                // copyStream began writing.
                try {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                } catch (Throwable th) {
                }
            }
            AppMethodBeat.o(22780);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The RuntimeException return
        // type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
