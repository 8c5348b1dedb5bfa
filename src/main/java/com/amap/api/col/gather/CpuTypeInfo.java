/*
 * Downloads a URL to a local file on a background thread and reports one integer status to a
 * Listener when it ends. One shared instance from getInstance holds a downloading flag under
 * flagLock, so only one transfer runs at a time. A second call made while one runs gets status 8
 * at once. Away from WiFi, a HEAD probe can reject the transfer before the body is fetched. The
 * worker writes the body under downloadLock, checks the listener's cancel flag between chunks, and
 * clears the flag only after telling the listener the result.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.util.IOUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CpuTypeInfo {
    private static volatile CpuTypeInfo instance;
    /**
     * Serializes deleting the target file, writing to it and closing its stream.
     */
    private Object downloadLock;
    /**
     * Guards the downloading flag; every read and write of that flag happens under this lock.
     */
    private Object flagLock;
    private boolean downloading;
    private INetwork network;

    private CpuTypeInfo() {
        AppMethodBeat.i(72253);
        downloadLock = new Object();
        flagLock = new Object();
        downloading = false;
        network = AmapContext.getNetwork();
        AppMethodBeat.o(72253);
    }

    /**
     * Clears the flag of the given instance; the worker calls it while holding flagLock. The
     * returned value is always false and the worker ignores it.
     */
    public static boolean resetDownloading(CpuTypeInfo cpuTypeInfo) {
        cpuTypeInfo.downloading = false;
        return false;
    }

    /**
     * Returns at once; the result arrives later through listener.onStatus on the worker thread.
     * Without a network the method returns and never calls the listener.
     */
    public final void download(final HttpRequest httpRequest, final String str, final Listener listener) {
        AppMethodBeat.i(72255);
        if (this.network == null) {
            AppMethodBeat.o(72255);
            return;
        }
        // Test-and-set under the lock, so two concurrent callers cannot both start a worker.
        synchronized (this.flagLock) {
            if (!this.downloading) {
                this.downloading = true;
            } else {
                // another download is already running
                listener.onStatus(8);
                AppMethodBeat.o(72255);
                return;
            }
        }
        new Thread("dwfjf") {
            @Override
            public final void run() {
                AppMethodBeat.i(72245);
                InputStream inputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                // status reported to the listener; every exit path sets it
                int status = 0;
                // Each early return still runs the finally block below, so the listener hears the
                // status set just before the return.
                try {
                    if (Listener.isCancelled(listener)) {
                        status = 3;
                        return;
                    }
                    if (!CpuTypeInfo.isWifiConnected()) {
                        // without WiFi, probe the resource with a HEAD request first
                        HttpURLConnection openConnection = null;
                        try {
                            openConnection = (HttpURLConnection) new URL(httpRequest.url).openConnection();
                            openConnection.setRequestMethod("HEAD");
                            openConnection.setUseCaches(false);
                            openConnection.connect();
                            // Codes above 400 stop here with status 6; a code of exactly 400
                            // passes to the GET, which then rejects it.
                            if (openConnection.getResponseCode() > 400) {
                                status = 6;
                                return;
                            }
                            // Off WiFi, bodies of 5,242,880 bytes (5 MiB) or more are refused with
                            // status 9. An unknown length reported as -1 passes.
                            if (((long) openConnection.getContentLength()) >= 5242880) {
                                status = 9;
                                return;
                            }
                        } catch (Throwable th) {
                            ALLog.d("IceElevatedCollectionManager", "HEAD请求异常：" + th.getMessage());
                        } finally {
                            if (openConnection != null) {
                                openConnection.disconnect();
                            }
                        }
                    }
                    // Asks the network layer for a stream instead of a byte array, so the body can
                    // be copied in chunks.
                    httpRequest.returnBytes = false;
                    HttpResponse httpResponse = CpuTypeInfo.this.network.get(httpRequest);
                    if (httpResponse == null) {
                        status = 4;
                        return;
                    }
                    if (httpResponse.statusCode >= 400) {
                        status = 6;
                        return;
                    }
                    inputStream = httpResponse.stream;
                    if (inputStream == null) {
                        status = 5;
                        return;
                    }
                    synchronized (CpuTypeInfo.this.downloadLock) {
                        File file = new File(str);
                        // Deleting any old file first means the append-mode stream below starts
                        // from an empty file. If the delete fails, the status is 2.
                        if (file.exists() && !file.delete()) {
                            status = 2;
                            return;
                        }
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, true));
                        byte[] buffer = new byte[4096];
                        // Copies 4096-byte chunks until end of stream, then flushes and reports 1.
                        // A cancel seen between chunks ends the copy with status 3.
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                bufferedOutputStream.flush();
                                status = 1;
                                break;
                            } else if (Listener.isCancelled(listener)) {
                                status = 3;
                                return;
                            } else {
                                bufferedOutputStream.write(buffer, 0, read);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any exception or error during the request or the copy becomes status 7.
                    status = 7;
                } finally {
                    synchronized (CpuTypeInfo.this.downloadLock) {
                        IOUtils.closeQuietly(bufferedOutputStream);
                    }
                    IOUtils.closeQuietly(inputStream);
                    // The listener runs before the flag is cleared, so a download started from
                    // inside onStatus is still refused with status 8.
                    listener.onStatus(status);
                    synchronized (CpuTypeInfo.this.flagLock) {
                        CpuTypeInfo.resetDownloading(CpuTypeInfo.this);
                    }
                    AppMethodBeat.o(72245);
                }
            }
        }.start();
        AppMethodBeat.o(72255);
    }

    /**
     * Counts WiFi as connected when connection info exists and its mac field is positive. Any
     * exception from the signal manager gives false.
     */
    private static boolean checkWifiConnected() {
        AppMethodBeat.i(72257);
        try {
            AmapWifi connectionInfo = AmapContext.getSignalManager().getWifi().getConnectionInfo();
            if (connectionInfo != null && connectionInfo.mac > 0) {
                AppMethodBeat.o(72257);
                return true;
            }
        } catch (Exception e) {
            ALLog.d(e);
            AppMethodBeat.o(72257);
            return false;
        }
        AppMethodBeat.o(72257);
        return false;
    }

    /**
     * Double-checked locking; the volatile field makes the new instance visible to threads that
     * skip the lock.
     */
    public static CpuTypeInfo getInstance() {
        AppMethodBeat.i(72252);
        if (instance == null) {
            synchronized (CpuTypeInfo.class) {
                try {
                    if (instance == null) {
                        instance = new CpuTypeInfo();
                    }
                } catch (Throwable th) {
                    AppMethodBeat.o(72252);
                    throw th;
                }
            }
        }
        CpuTypeInfo cpuTypeInfo = instance;
        AppMethodBeat.o(72252);
        return cpuTypeInfo;
    }

    public static boolean isWifiConnected() {
        AppMethodBeat.i(72258);
        boolean checkWifiConnected = checkWifiConnected();
        AppMethodBeat.o(72258);
        return checkWifiConnected;
    }

    public static abstract class Listener {
        /**
         * Volatile because the worker thread polls it while other threads may set it.
         */
        private volatile boolean cancelled = false;

        public static boolean isCancelled(Listener listener) {
            return listener.isCancelled();
        }

        private boolean isCancelled() {
            return this.cancelled;
        }

        public abstract void onStatus(int i);
    }
}
