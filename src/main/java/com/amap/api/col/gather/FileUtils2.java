/*
 * Reads a whole file into a String decoded as UTF-8, and returns null instead of throwing when
 * opening or reading fails. The stream is closed afterwards, and errors while closing are ignored.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileUtils2 {
    private static void closeQuietly(Closeable closeable) {
        AppMethodBeat.i(72264);
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
                AppMethodBeat.o(72264);
                return;
            }
        }
        AppMethodBeat.o(72264);
    }

    /**
     * A missing or unreadable file gives null, since FileNotFoundException is an IOException; an
     * empty file gives an empty string.
     */
    public static String readFile(File file) {
        AppMethodBeat.i(72268);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            return readStream(fileInputStream);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(fileInputStream);
            AppMethodBeat.o(72268);
        }
    }

    /**
     * Appends up to 1024 characters per read until read returns -1. The reader is left open
     * because readFile closes the underlying stream.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        AppMethodBeat.i(72269);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        StringBuilder stringBuilder = new StringBuilder();
        char[] buffer = new char[1024];
        while (true) {
            int read = inputStreamReader.read(buffer);
            if (read < 0) {
                break;
            }
            stringBuilder.append(buffer, 0, read);
        }
        String result = stringBuilder.toString();
        AppMethodBeat.o(72269);
        return result;
    }
}
