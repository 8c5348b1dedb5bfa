// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss.ClientConfiguration): client settings.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    private int maxConcurrentRequest = 5;
    private int socketTimeout = 60000;
    private int connectionTimeout = 60000;
    private long maxLogSize = 5 * 1024 * 1024;
    private int maxErrorRetry = 2;
    private boolean httpDnsEnable = true;
    private boolean checkCRC64 = false;

    public void setMaxConcurrentRequest(int value) {
        maxConcurrentRequest = value;
    }

    public void setSocketTimeout(int value) {
        socketTimeout = value;
    }

    public void setConnectionTimeout(int value) {
        connectionTimeout = value;
    }

    public void setMaxLogSize(long value) {
        maxLogSize = value;
    }

    public void setMaxErrorRetry(int value) {
        maxErrorRetry = value;
    }

    public void setHttpDnsEnable(boolean value) {
        httpDnsEnable = value;
    }

    public void setCheckCRC64(boolean value) {
        checkCRC64 = value;
    }

    public int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
