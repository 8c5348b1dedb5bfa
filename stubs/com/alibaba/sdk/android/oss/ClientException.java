// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss.ClientException): a client-side
// failure (network, local file, credentials).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException() {
    }

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
