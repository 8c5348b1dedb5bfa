/*
 * Queues order and vehicle trace records and sends them in the background as signed JSON posts.
 * addOrder and addVehicle append to shared lists under lock and, when no upload is running, submit
 * an UploadTask to a one-thread executor. The task drains both lists and uploads orders first,
 * then vehicles. A batch that could not be delivered goes back to the front of its list, and every
 * outcome is reported to the UploadListener. The API key and the first-upload flag are static, so
 * all instances share them.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.gather.qz;
import com.amap.api.col.gather.re;
import com.amap.api.col.gather.rf;
import com.amap.api.col.gather.ri;
import com.amap.api.col.gather.rs;
import com.amap.api.col.gather.tt;
import com.amap.api.col.gather.ub;
import com.amap.api.location.AMapLocation;
import com.amap.api.trace.TraceConfig;
import com.amap.api.trace.UploadListener;
import com.amap.api.trace.model.OrderInfo;
import com.amap.api.trace.model.UploadErrorInfo;
import com.amap.api.trace.model.VehicleInfo;
import com.amap.sctx.utils.f;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TraceUploader {

    /**
     * With these values the pool has at most one worker, kept alive 20 s when idle, and room for
     * five waiting tasks. DiscardPolicy in initExecutor drops any further submission without an
     * error.
     */
    private static int poolCoreSize = 1;
    private static int poolMaxSize = 1;
    private static long keepAliveTime = 20 * 1000;
    private static TimeUnit keepAliveUnit = TimeUnit.MILLISECONDS;
    private static int queueCapacity = 5;
    private ThreadPoolExecutor executor;
    /**
     * Guards vehicleRecords and orderRecords of this object during adds, draining and requeueing.
     */
    private Object lock = new Object();
    /**
     * Written by UploadTask.run outside the lock and read by the add methods to decide whether to
     * submit a task; volatile makes the write visible across threads.
     */
    private volatile boolean uploading = false;
    private Context context = null;

    /**
     * Static and filled from rf.f on the first add or upload that finds it empty.
     */
    private static String key = "";
    // Set after the first successful upload; until then requests carry the X-INFO header.
    private static boolean firstUploadDone;


    private ThreadFactory threadFactory = new ThreadFactory() {
        public final Thread newThread(Runnable paramAnonymousRunnable) {
            AppMethodBeat.i(101524);
            Thread localThread = new Thread(paramAnonymousRunnable);
            localThread.setName("SyncDataThread");
            AppMethodBeat.o(101524);
            return localThread;
        }
    };

    private UploadListener listener = null;
    /**
     * Pending records guarded by lock; an UploadTask moves them into its own lists before sending.
     */
    public List<qz> vehicleRecords;
    public List<qz> orderRecords;

    /**
     * An exception in initExecutor is swallowed, leaving executor null; addOrder and addVehicle
     * call initExecutor again before submitting.
     */
    public TraceUploader(Context paramContext) {
        AppMethodBeat.i(101520);
        vehicleRecords = new ArrayList();
        orderRecords = new ArrayList();
        try {
            this.context = paramContext;
            initExecutor();
            AppMethodBeat.o(101520);
            return;
        } catch (Throwable localThrowable) {
            AppMethodBeat.o(101520);
        }
    }

    public final void setListener(UploadListener paramUploadListener) {
        this.listener = paramUploadListener;
    }

    /**
     * Creates the executor once; later calls find it non-null and do nothing, so the add methods
     * can call this every time.
     */
    private void initExecutor() {
        AppMethodBeat.i(101519);
        if (this.executor == null) {
            ArrayBlockingQueue localArrayBlockingQueue = new ArrayBlockingQueue(queueCapacity);
            this.executor = new ThreadPoolExecutor(poolCoreSize, poolMaxSize, keepAliveTime, keepAliveUnit, localArrayBlockingQueue, this.threadFactory, new ThreadPoolExecutor.DiscardPolicy());
        }
        AppMethodBeat.o(101519);
    }

    /**
     * Always returns true. The flag is only ever set to true in this class, so once set it stays
     * set for the life of the class.
     */
    public static boolean markFirstUploadDone() {
        firstUploadDone = true;
        return true;
    }

    public static String getKey() {
        return key;
    }

    /**
     * Returns its argument, so the call can be used as an expression.
     */
    public static String setKey(String paramString) {
        TraceUploader.key = paramString;
        return paramString;
    }

    public final void addOrder(qz paramTraceRecord) {
        AppMethodBeat.i(101522);

        // The key lookup runs on the caller's thread, before the lock is taken.
        if (TextUtils.isEmpty(this.key)) {
            this.key = rf.f(this.context);
        }
        initExecutor();
        synchronized (this.lock) {
            if (this.orderRecords == null) {
                this.orderRecords = new ArrayList();
            }
            // The oldest record is dropped only above 100 entries. At 101 the head is removed and
            // the new record appended, so additions alone keep the list at no more than 101.
            if (this.orderRecords.size() > 100) {
                this.orderRecords.remove(0);
            }
            this.orderRecords.add(paramTraceRecord);

            // While a task is running no new task is submitted; records added meanwhile wait in
            // the list until a later add schedules one.
            if (!uploading) {
                this.executor.execute(new UploadTask());
            }
        }
        AppMethodBeat.o(101522);
    }

    public static boolean isFirstUploadDone() {
        return firstUploadDone;
    }

    /**
     * Same steps as addOrder, applied to vehicleRecords, which upload sends to the vehicle
     * endpoint.
     */
    public final void addVehicle(qz paramTraceRecord) {
        AppMethodBeat.i(101521);
        if (TextUtils.isEmpty(key)) {
            this.key = rf.f(this.context);
        }
        initExecutor();
        synchronized (this.lock) {
            if (this.vehicleRecords == null) {
                this.vehicleRecords = new ArrayList();
            }
            if (this.vehicleRecords.size() > 100) {
                this.vehicleRecords.remove(0);
            }
            this.vehicleRecords.add(paramTraceRecord);

            if (!uploading) {
                this.executor.execute(new UploadTask());
            }
        }
        AppMethodBeat.o(101521);
    }


    /**
     * Sends one snapshot of the pending records; its own lists hold the batch so the lock is not
     * held during network calls.
     */
    public final class UploadTask implements Runnable {
        public List<qz> vehicleRecords;
        public List<qz> orderRecords;

        public UploadTask() {
            AppMethodBeat.i(101544);
            this.vehicleRecords = new ArrayList();
            this.orderRecords = new ArrayList();
            AppMethodBeat.o(101544);
        }

        public void run() {
            AppMethodBeat.i(101545);
            // Set before the lock is taken, so adds from this point on skip submitting another
            // task.
            uploading = true;
            try {
                // Copying and clearing under the lock lets new records arrive during the slow
                // uploads without touching the batch being sent.
                synchronized (TraceUploader.this.lock) {

                    if (TraceUploader.this.orderRecords != null && TraceUploader.this.orderRecords.size() > 0) {
                        this.orderRecords.addAll(TraceUploader.this.orderRecords);
                        TraceUploader.this.orderRecords.clear();
                    }
                    if (TraceUploader.this.vehicleRecords != null && TraceUploader.this.vehicleRecords.size() > 0) {
                        this.vehicleRecords.addAll(TraceUploader.this.vehicleRecords);
                        TraceUploader.this.vehicleRecords.clear();
                    }
                }

                // Records of a failed upload go back to the head of the shared lists.
                if (this.orderRecords.size() > 0) {
                    // Orders go first; a failed order batch does not stop the vehicle batch from
                    // being tried.
                    if (!upload(2, this.orderRecords)) {
                        synchronized (TraceUploader.this.lock) {
                            // Index 0 keeps the older batch ahead of records appended while the
                            // upload was in progress.
                            TraceUploader.this.orderRecords.addAll(0, this.orderRecords);
                        }
                    }
                    // Cleared after either outcome, because the records are now either delivered
                    // or back in the shared list.
                    this.orderRecords.clear();
                }
                if (this.vehicleRecords.size() > 0) {
                    if (!upload(1, this.vehicleRecords)) {
                        synchronized (TraceUploader.this.lock) {
                            TraceUploader.this.vehicleRecords.addAll(0, this.vehicleRecords);
                        }
                    }
                    this.vehicleRecords.clear();
                }
                uploading = false;
            } catch (Throwable localThrowable) {
                uploading = false;
            }
            // uploading is reset on every path, including after a Throwable, so later adds can
            // schedule a task again.
            uploading = false;
            AppMethodBeat.o(101545);
        }

        // Returns false when no response was received, so the records are queued again.
        private boolean upload(int paramInt, List<qz> paramList) {
            // bool becomes the return value and turns true only once a response object arrives. i
            // is the status given to the listener: 0 accepted, 1 not delivered, 2 delivered but
            // refused by the server's code.
            boolean bool = false;
            int i;
            AppMethodBeat.i(101549);
            UploadErrorInfo localUploadErrorInfo = new UploadErrorInfo();
            String str = "";
            try {
                TraceHttpRequest localTraceHttpRequest = new TraceHttpRequest(TraceUploader.this.context);
                // Same lazy key lookup as the add methods, done again here in case key is still
                // empty.
                if (TextUtils.isEmpty(TraceUploader.getKey())) {
                    TraceUploader.setKey(rf.f(TraceUploader.this.context));
                }
                // Type 2 selects the order endpoint; every other value, including 1, goes to the
                // vehicle endpoint.
                if (2 == paramInt) {
                    localTraceHttpRequest.setUrl("https://tsapi.amap.com/v1/data/order");
                } else {
                    localTraceHttpRequest.setUrl("https://tsapi.amap.com/v1/data/vehicle");
                }
                HashMap localHashMap = new HashMap();
                localHashMap.put("key", TraceUploader.getKey());
                String str1 = ri.a();
                // rs.b serialises the map while it holds only key, and ts and scode are added
                // afterwards, so they do not enter the value passed to ri.a.
                String str2 = ri.a(TraceUploader.this.context, str1, rs.b(localHashMap));
                localHashMap.put("ts", str1);
                localHashMap.put("scode", str2);
                localTraceHttpRequest.setParams(localHashMap);
                // Both timeouts are 10000 ms, ten seconds each.
                localTraceHttpRequest.setConnectionTimeout(10000);
                localTraceHttpRequest.setSoTimeout(10000);
                localTraceHttpRequest.setSignatureEnabled(!TraceUploader.isFirstUploadDone());
                // A null payload leaves the body unset, and getEntityBytes then returns null.
                JSONObject localJSONObject = buildPayload(paramInt, paramList);
                if (localJSONObject != null) {
                    str = localJSONObject.toString();
                    localTraceHttpRequest.setBody(str);
                }
                // When f.b(context) is false nothing is sent. The listener gets status 1 here, the
                // method returns false so run requeues the batch, and the shared reporting below
                // is skipped.
                if (!f.b(TraceUploader.this.context)) {
                    localUploadErrorInfo.setErrorCode(-1);
                    localUploadErrorInfo.setErrorMsg("网络不可用");
                    localUploadErrorInfo.setErrorDetail("网络不可用");
                    if (TraceConfig.DEBUG) {
                        StringBuffer localStringBuffer = new StringBuffer();
                        if (paramInt == 1) {
                            localStringBuffer.append("上传车辆信息，");
                        } else {
                            localStringBuffer.append("上传订单信息，");
                        }
                        localStringBuffer.append("失败！！！").append("data:").append(str).append("error:").append(localUploadErrorInfo.toJson().toString());
                        TraceUtil.logWithLevel(1, localStringBuffer.toString());
                    }
                    if (TraceUploader.this.listener != null) {
                        TraceUploader.this.listener.onUploadFinished(1, paramInt, str, localUploadErrorInfo);
                    }
                    AppMethodBeat.o(101549);
                    return false;
                }

                tt.a();
                ub localResponse = tt.a(localTraceHttpRequest, false);
                // A null response counts as not delivered: status 1 and false, so run puts the
                // batch back.
                if (localResponse == null) {
                    localUploadErrorInfo.setErrorCode(-1);
                    localUploadErrorInfo.setErrorMsg("InnerError");
                    localUploadErrorInfo.setErrorDetail("Response Body is empty!!");
                    TraceUtil.log("upTrace", "uploadError, entity is null!");
                    bool = false;
                    i = 1;
                } else {
                    // Any response counts as delivered, even one whose code is not 10000, so a
                    // refused batch is dropped rather than retried.
                    bool = true;
                    localUploadErrorInfo = parseResponse(localResponse.a);
                    if (localUploadErrorInfo.getErrorCode() != 10000) {
                        i = 2;
                    } else {
                        // Only a code of 10000 sets the static flag, which removes the X-INFO
                        // header from later requests.
                        if (!TraceUploader.isFirstUploadDone()) {
                            TraceUploader.markFirstUploadDone();
                        }
                        i = 0;
                    }
                }
            } catch (Throwable localThrowable) {
                // re supplies the code from f() and the message from a(); every other Throwable
                // becomes -1 with "NetException". Both report status 1. bool is only set after a
                // response arrives, so an exception while building or sending leaves it false and
                // the batch is requeued.
                if ((localThrowable instanceof re)) {
                    re localHttpException = (re) localThrowable;
                    localUploadErrorInfo.setErrorCode(localHttpException.f());
                    localUploadErrorInfo.setErrorMsg(localHttpException.a());
                    localUploadErrorInfo.setErrorDetail(localHttpException.a());
                    TraceUtil.log("upTrace", "uploadError, responseCode: " + localHttpException.f());
                } else {
                    localUploadErrorInfo.setErrorCode(-1);
                    localUploadErrorInfo.setErrorMsg("NetException");
                    localUploadErrorInfo.setErrorDetail(localThrowable.getMessage());
                    TraceUtil.log("upTrace", "uploadError, error: " + localThrowable.getMessage());
                }
                i = 1;
            }

            // Failures, status 1 or 2, are logged at level 1 and success at level 0.
            if (TraceConfig.DEBUG) {
                StringBuffer localStringBuffer = new StringBuffer();
                if (paramInt == 1) {
                    localStringBuffer.append("上传车辆信息，");
                } else {
                    localStringBuffer.append("上传订单信息，");
                }
                if (i != 0) {
                    localStringBuffer.append("失败！！！");
                    localStringBuffer.append("data:");
                    localStringBuffer.append(str);
                    localStringBuffer.append("error:");
                    localStringBuffer.append(localUploadErrorInfo.toJson().toString());
                    TraceUtil.logWithLevel(1, localStringBuffer.toString());
                } else {
                    localStringBuffer.append("成功！！！");
                    localStringBuffer.append("data:");
                    localStringBuffer.append(str);
                    TraceUtil.logWithLevel(0, localStringBuffer.toString());
                }
                localStringBuffer.delete(0, localStringBuffer.length());
            }
            // Reached once per upload after a response or an exception; the no-network branch has
            // already called the listener and returned.
            if (TraceUploader.this.listener != null) {
                TraceUploader.this.listener.onUploadFinished(i, paramInt, str, localUploadErrorInfo);
            }
            AppMethodBeat.o(101549);
            return bool;
        }

        /**
         * Wraps the records as msgid, type, key, time and data, with data holding one array under
         * the type name. Type 1 uses "vehicles", type 2 "orders", and any other type sends an
         * empty "vehicles" array. Records whose builder returns null are skipped, so a batch can
         * produce an empty array.
         */
        private JSONObject buildPayload(int paramInt, List<qz> paramList) {
            AppMethodBeat.i(101546);
            JSONObject localJSONObject;
            String str1 = "";
            try {
                JSONArray localJSONArray = new JSONArray();
                String str2 = "vehicles";
                if (paramInt == 1) {
                    if ((paramList != null) && (paramList.size() > 0)) {
                        Iterator localIterator2 = paramList.iterator();
                        while (localIterator2.hasNext()) {
                            JSONObject localJSONObject3 = buildVehicleJson((qz) localIterator2.next());
                            if (localJSONObject3 != null) {
                                localJSONArray.put(localJSONObject3);
                            }
                        }
                    }
                } else if (paramInt == 2) {
                    str2 = "orders";
                    if ((paramList != null) && (paramList.size() > 0)) {
                        Iterator localIterator1 = paramList.iterator();
                        while (localIterator1.hasNext()) {
                            JSONObject localJSONObject2 = buildOrderJson((qz) localIterator1.next());
                            if (localJSONObject2 != null) {
                                localJSONArray.put(localJSONObject2);
                            }
                        }
                    }
                }
                JSONObject localJSONObject1 = new JSONObject();
                localJSONObject1.put(str2, localJSONArray);

                localJSONObject = new JSONObject();
                try {
                    UUID localUUID = UUID.randomUUID();
                    if (localUUID != null) {
                        // Dropping the four hyphens turns the 36-character UUID text into 32
                        // lowercase hex characters.
                        str1 = localUUID.toString().replace("-", "").toLowerCase();
                    }
                } catch (Throwable localThrowable) {
                    // msgid stays empty
                }
                localJSONObject.put("msgid", str1);
                localJSONObject.put("type", str2);
                localJSONObject.put("key", TraceUploader.getKey());
                // The send time in milliseconds, written as a string.
                localJSONObject.put("time", String.valueOf(System.currentTimeMillis()));
                localJSONObject.put("data", localJSONObject1);
            } catch (Throwable localThrowable) {
                AppMethodBeat.o(101546);
                return null;
            }
            AppMethodBeat.o(101546);
            return localJSONObject;
        }

        /**
         * Maps a response body to UploadErrorInfo. A null or empty body gives -1, text that is not
         * valid JSON gives -2, and otherwise errcode, errmsg and errdetail are copied.
         */
        private UploadErrorInfo parseResponse(byte[] paramArrayOfByte) {
            AppMethodBeat.i(101550);
            UploadErrorInfo localUploadErrorInfo = new UploadErrorInfo();
            try {
                if (paramArrayOfByte == null) {
                    localUploadErrorInfo.setErrorCode(-1);
                    localUploadErrorInfo.setErrorMsg("NetworkError");
                    localUploadErrorInfo.setErrorDetail("Response Body is null!!");
                    AppMethodBeat.o(101550);
                    return localUploadErrorInfo;
                }
                String str = new String(paramArrayOfByte, "UTF-8");
                if (TextUtils.isEmpty(str)) {
                    localUploadErrorInfo.setErrorCode(-1);
                    localUploadErrorInfo.setErrorMsg("NetworkError");
                    localUploadErrorInfo.setErrorDetail("Response Body is null!!");
                    AppMethodBeat.o(101550);
                    return localUploadErrorInfo;
                }
                JSONObject localJSONObject = new JSONObject(str);
                // A missing errcode reads as 0. Since 0 is not 10000 it is stored, and upload
                // treats the reply as refused with status 2.
                int i = localJSONObject.optInt("errcode", 0);
                String str1 = localJSONObject.optString("errmsg");
                String str2 = localJSONObject.optString("errdetail");
                // Code 10000 is never written, so the result keeps the code a new UploadErrorInfo
                // starts with.
                if (i != 10000) {
                    localUploadErrorInfo.setErrorCode(i);
                }
                // An empty errmsg or errdetail leaves the existing value in place.
                if (!TextUtils.isEmpty(str1)) {
                    localUploadErrorInfo.setErrorMsg(str1);
                }
                if (!TextUtils.isEmpty(str2)) {
                    localUploadErrorInfo.setErrorDetail(str2);
                }
            } catch (Throwable localThrowable) {
                localUploadErrorInfo.setErrorCode(-2);
                localUploadErrorInfo.setErrorMsg("NetworkError");
                localUploadErrorInfo.setErrorDetail("Response Body is null!!");
                TraceUtil.log("upTrace", "uploadError, error:" + localThrowable.getMessage());
            }
            AppMethodBeat.o(101550);
            return localUploadErrorInfo;
        }

        /**
         * Returns null, and the record is skipped, when the record, its order or its location is
         * missing; a vehicle is optional.
         */
        private JSONObject buildOrderJson(qz paramTraceRecord) {
            AppMethodBeat.i(101548);
            if (paramTraceRecord == null) {
                AppMethodBeat.o(101548);
                return null;
            }
            try {
                OrderInfo localOrderInfo = paramTraceRecord.a();
                VehicleInfo localVehicleInfo = paramTraceRecord.b();
                AMapLocation localAMapLocation = paramTraceRecord.c();
                if ((localOrderInfo == null) || (localAMapLocation == null)) {
                    AppMethodBeat.o(101548);
                    return null;
                }
                // Starts from the order's own JSON; each put below replaces any key of the same
                // name already there.
                JSONObject localJSONObject = localOrderInfo.toJson();
                // Placeholders are written first and then overwritten below. Without a vehicle,
                // vehicleType ends as the number 0 rather than the empty string.
                localJSONObject.put("amapOID", "");
                localJSONObject.put("vehicleID", "");
                localJSONObject.put("vehicleType", "");
                localJSONObject.put("type", 1);
                localJSONObject.put("statusTime", paramTraceRecord.d());
                if (localVehicleInfo != null) {
                    localJSONObject.put("vehicleID", localVehicleInfo.getVehicleID());
                    localJSONObject.put("vehicleType", localVehicleInfo.getVehicleType());
                } else {
                    localJSONObject.put("vehicleID", "");
                    localJSONObject.put("vehicleType", 0);
                }
                // Written longitude first as "lng,lat", each part formatted by f.b.
                localJSONObject.put("vehicleLocation", f.b(localAMapLocation.getLongitude()) + "," + f.b(localAMapLocation.getLatitude()));
                // The service and charge points are always sent as "0.0,0.0".
                localJSONObject.put("serviceStart", "0.0,0.0");
                localJSONObject.put("chargeStart", "0.0,0.0");
                localJSONObject.put("chargeEnd", "0.0,0.0");
                AppMethodBeat.o(101548);
                return localJSONObject;
            } catch (Throwable localThrowable) {
            }
            AppMethodBeat.o(101548);
            return null;
        }


        /**
         * Needs both a vehicle and a location; the order is optional and only adds orderID.
         */
        private JSONObject buildVehicleJson(qz paramTraceRecord) {
            AppMethodBeat.i(101547);
            if (paramTraceRecord == null) {
                AppMethodBeat.o(101547);
                return null;
            }
            try {
                VehicleInfo localVehicleInfo = paramTraceRecord.b();
                OrderInfo localOrderInfo = paramTraceRecord.a();
                AMapLocation localAMapLocation = paramTraceRecord.c();
                if ((localVehicleInfo == null) || (localAMapLocation == null)) {
                    AppMethodBeat.o(101547);
                    return null;
                }
                JSONObject localJSONObject = localVehicleInfo.toJson();
                localJSONObject.put("location", f.b(localAMapLocation.getLongitude()) + "," + f.b(localAMapLocation.getLatitude()));
                // Accuracy, bearing and altitude are truncated to three decimals, and speed is
                // converted with speedToKmh.
                localJSONObject.put("accuracy", TraceUtil.truncateToThreeDecimals(localAMapLocation.getAccuracy()));
                localJSONObject.put("direction", TraceUtil.truncateToThreeDecimals(localAMapLocation.getBearing()));
                localJSONObject.put("speed", TraceUtil.speedToKmh(localAMapLocation.getSpeed()));
                localJSONObject.put("height", TraceUtil.truncateToThreeDecimals(localAMapLocation.getAltitude()));
                // A location type of 1 stays 1, 6 becomes 3, 5 becomes 2, and every other value
                // becomes 0.
                int i = localAMapLocation.getLocationType();
                if (i == 1) {
                    i = 1;
                } else if (i == 6) {
                    i = 3;
                } else if (i == 5) {
                    i = 2;
                } else {
                    i = 0;
                }
                localJSONObject.put("locationtype", i);
                // deviceTime is when this JSON is built, while timestamp is the fix time reported
                // by the location.
                localJSONObject.put("deviceTime", System.currentTimeMillis());
                localJSONObject.put("timestamp", localAMapLocation.getTime());
                if (localOrderInfo != null) {
                    localJSONObject.put("orderID", localOrderInfo.getOrderId());
                }
                AppMethodBeat.o(101547);
                return localJSONObject;
            } catch (Throwable localThrowable) {
            }
            AppMethodBeat.o(101547);
            return null;
        }
    }
}
