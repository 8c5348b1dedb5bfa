// Stand-in for the map app network library's stream helper
// (com.autonavi.core.network.impl.util.IOUtils): closes a stream and ignores the error.
package com.autonavi.core.network.impl.util;

import java.io.Closeable;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
