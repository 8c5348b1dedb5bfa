/*
 * Runs an HTTP GET on a background task and reports an outcome code, the HTTP status and the body
 * text to a callback. getInstance hands out one shared requester. fetchAsync checks the callback's
 * cancel flag once, before sending. It then reads the response stream as a string, closes the
 * stream, and calls onResult once, passing a throwable only when something threw.
 */
package com.amap.location.gnss.feedback;

import com.amap.location.support.AmapContext;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.util.IOUtils;
import com.amap.location.support.util.ThreadUtils;

import java.io.InputStream;

public class FeedbackRequester {

    /**
     * Receives the outcome of fetchAsync on the worker thread that ran it. The volatile flag is
     * read there before the request is sent, so a set flag gives code 3 without any network call.
     */
    public static abstract class ResultCallback {
        private volatile boolean cancelled = false;

        public abstract void onResult(int result, int statusCode, String content, Throwable e);

        private boolean getCancelled() {
            return cancelled;
        }

        public static boolean isCancelled(ResultCallback callback) {
            return callback.getCancelled();
        }
    }

    private static volatile FeedbackRequester instance = null;
    private static Object lock = new Object();
    private Object guard = new Object();
    private FeedbackRequester() {

    }

    /**
     * Double-checked locking. The unlocked null test avoids taking the lock once the instance
     * exists, and the volatile field makes the finished instance visible to other threads.
     */
    public static FeedbackRequester getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FeedbackRequester();
                }
            }
        }
        return instance;
    }

    public void fetchAsync(final HttpRequest request, final ResultCallback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // 结果码：1成功，3已取消，4无响应，5无数据，6 HTTP错误，7异常
                int result;
                int statusCode = 0;
                String content = "";
                InputStream inputStream = null;
                try {
                    if (ResultCallback.isCancelled(callback)) {
                        result = 3;
                    } else {
                        // Asks the network layer for a stream instead of a byte array, because the
                        // branch below reads from response.stream.
                        request.returnBytes = false;
                        HttpResponse response = AmapContext.getNetwork().get(request);
                        if (response == null) {
                            result = 4;
                        } else {
                            // statusCode is kept even if a later step throws, so code 7 can arrive
                            // with a real status such as 200 when reading the body failed.
                            statusCode = response.statusCode;
                            // Any status of 400 or above gives code 6 with empty content, and the
                            // body is never read.
                            if (statusCode >= 400) {
                                result = 6;
                            } else {
                                inputStream = response.stream;
                                if (inputStream == null) {
                                    result = 5;
                                } else {
                                    content = IOUtils.readString(inputStream);
                                    result = 1;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // The stream is closed before the callback runs, on both the failure path and
                    // the normal path.
                    IOUtils.closeQuietly(inputStream);
                    callback.onResult(7, statusCode, "", e);
                    return;
                }
                IOUtils.closeQuietly(inputStream);
                callback.onResult(result, statusCode, content, null);
            }
        });
    }
}
