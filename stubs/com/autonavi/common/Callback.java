// Stand-in for the map app framework's result callback (com.autonavi.common.Callback): the result,
// or the error and whether it came from the callback itself.
package com.autonavi.common;

public interface Callback<T> {
    void callback(T result);

    void error(Throwable cause, boolean callbackError);

    /**
     * Work that can be called off.
     */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }
}
