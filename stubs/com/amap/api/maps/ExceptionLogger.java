package com.amap.api.maps;

/** Stand-in for the map SDK's ExceptionLogger (outside code): where the map reports its faults. */
public interface ExceptionLogger {
    void onException(Throwable th);

    void onDownloaderException(int errorCode, int extra);
}
