// Stand-in for the map app framework's stream helpers (com.autonavi.utils.io.IOUtil).
package com.autonavi.utils.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    /**
     * Copies everything from in to out, then closes both.
     *
     * @return the number of bytes copied
     */
    public static long copyLarge(InputStream in, OutputStream out) throws IOException {
        long count = 0;
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return count;
    }
}
