// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.response.ResponseException):
// why a request failed: an error code and the exception behind it.
package com.autonavi.core.network.inter.response;

public class ResponseException extends Exception {
    public int errorCode;
    public Exception exception;

    public ResponseException(int errorCode, Exception exception) {
        super(exception);
        this.errorCode = errorCode;
        this.exception = exception;
    }
}
