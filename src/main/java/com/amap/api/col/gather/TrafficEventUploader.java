/*
 * Reports traffic abnormality events in the background, optionally with a picture.
 * reportTrafficEvent queues a task on a single worker thread. The task uploads the picture through
 * OssUploader when the file is small enough, using credentials cached in token and fetched again
 * through TokenRequest near expiry. It then sends an EventUploadRequest that carries the picture
 * URL, or none when the upload yields null. A thrown error ends the task after printing its trace.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.feedback.model.TrafficAbnormalInfo;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class TrafficEventUploader {

    /**
     * Cached upload credentials; only tasks on the executor's single thread read or write them.
     */
    private UploadToken token;
    private Context context;
    private ThreadPoolExecutor executor;

    private ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            AppMethodBeat.i(101003);
            Thread thread = new Thread(runnable);
            thread.setName("AMFeedbackThread");
            AppMethodBeat.o(101003);
            return thread;
        }
    };

    public TrafficEventUploader(Context context) {
        AppMethodBeat.i(100989);
        this.context = context;
        AppMethodBeat.o(100989);
    }

    public final void reportTrafficEvent(final TrafficAbnormalInfo info) {
        AppMethodBeat.i(100990);
        getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(100988);
                try {
                    NetworkClient.init();
                    String picUrl = null;
                    String path = info.getPicPath();
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // Only existing regular files of at most 200 * 1024 = 204800 bytes are
                        // uploaded; for any other path the event is sent without a picture.
                        if (file.exists() && file.isFile() && file.length() <= 200 * 1024) {
                            UploadToken uploadToken;
                            // reuse the cached token unless it expires within the next 5 seconds
                            if ((token != null) && (Long.valueOf(token.getExpiration()) > (System.currentTimeMillis() + 5000) / 1000)) {
                                uploadToken = token;
                            } else {
                                HttpResponse2 resp = NetworkClient.send(new TokenRequest(context));
                                uploadToken = parseTokenResponse(resp.data);
                                // A failed parse caches null, so the next event fetches
                                // credentials again.
                                token = uploadToken;
                            }
                            if ((uploadToken != null) && (!TextUtils.isEmpty(info.getPicPath()))) {
                                picUrl = OssUploader.uploadFile(info.getPicPath(), uploadToken.getBucket()
                                        , uploadToken.getEndPoint(), uploadToken.getAk(), uploadToken.getSk(), uploadToken.getToken());
                            }
                        }
                    }
                    EventUploadRequest request = new EventUploadRequest(context);
                    request.setEventInfo(info, picUrl);
                    byte[] res = HttpExecutor.execute(request).data;
                    isResponseOk(res);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                AppMethodBeat.o(100988);
            }
        });
        AppMethodBeat.o(100990);
    }

    private static UploadToken parseToken(byte[] data) {
        AppMethodBeat.i(100991);
        UploadToken token = null;
        try {
            String ret = new String(data, "utf-8");
            JSONObject obj = new JSONObject(ret);
            // Only an errcode of 10000 counts as success; a missing errcode reads as 0 and fails.
            if (obj.optInt("errcode", 0) == 10000) {
                String dataStr = obj.optString("data");
                // The data field goes through GeoUtils2 decode and unpack before it is parsed as a
                // second JSON object holding the credential fields.
                dataStr = new String(GeoUtils2.unpack(GeoUtils2.decode(dataStr)), "utf-8");
                obj = new JSONObject(dataStr);
                token = new UploadToken();
                token.setAk(obj.optString("ak"));
                token.setSk(obj.optString("sk"));
                token.setToken(obj.optString("token"));
                token.setExpiration(obj.optString("expiration"));
                token.setBucket(obj.optString("bucket"));
                token.setEndPoint(obj.optString("endPoint"));
            }
        } catch (Throwable th) {
            // ignore
        }
        AppMethodBeat.o(100991);
        // Stays null when the errcode differs or any step above throws.
        return token;
    }

    private static boolean isSuccess(byte[] data) {
        AppMethodBeat.i(100992);
        try {
            String ret = new String(data, "utf-8");
            JSONObject obj = new JSONObject(ret);
            // Uses the same errcode 10000 test as parseToken; bad JSON or null data returns false.
            if (obj.optInt("errcode", 0) == 10000) {
                AppMethodBeat.o(100992);
                return true;
            }
        } catch (Throwable th) {
            //ignore
        }
        AppMethodBeat.o(100992);
        return false;
    }

    public static UploadToken parseTokenResponse(byte[] body) {
        AppMethodBeat.i(100994);
        UploadToken token = parseToken(body);
        AppMethodBeat.o(100994);
        return token;
    }

    public static boolean isResponseOk(byte[] body) {
        AppMethodBeat.i(100995);
        boolean success = isSuccess(body);
        AppMethodBeat.o(100995);
        return success;
    }

    /**
     * Created on first use. One core thread, one maximum thread and an unbounded queue mean events
     * run one at a time in submission order.
     */
    private ThreadPoolExecutor getExecutor() {
        AppMethodBeat.i(100993);
        if (executor == null) {
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            executor = new ThreadPoolExecutor(1, 1, 20000L, ExecutorConstants.unit, queue, threadFactory);
        }
        ThreadPoolExecutor executor = this.executor;
        AppMethodBeat.o(100993);
        return executor;
    }

}
