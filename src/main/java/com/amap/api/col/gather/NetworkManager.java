/*
 * Turns a generic HttpRequest into a NetworkRequest, runs it, and wraps the outcome in an
 * HttpResponse, using one shared instance built from the application context. execute and
 * executeSecure differ only in the call that runs the request, and both choose between three
 * builders. When j.a accepts the URL, it is rewritten twice (variant 0 as the main URL, variant 1
 * as the IPv6 URL) and signed, and URLs containing "/APS/r" get the extra APS headers; otherwise
 * the URL is used as is for both. setOption changes the timeout, protocol and mode for all later
 * builds. buildResponse runs checkResponse, which passes failure codes to eb.a(appContext).a, and
 * may replace the body before returning it.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.gather.eb;
import com.amap.api.col.gather.re;
import com.amap.api.col.gather.rf;
import com.amap.api.col.gather.ri;
import com.amap.api.col.gather.rl;
import com.amap.api.col.gather.rq;
import com.amap.api.col.gather.rs;
import com.amap.api.col.gather.tt;
import com.amap.api.col.gather.tz;
import com.amap.api.col.gather.ua;
import com.amap.api.col.gather.ub;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.autonavi.aps.amapapi.utils.b;
import com.autonavi.aps.amapapi.utils.h;
import com.autonavi.aps.amapapi.utils.j;
import com.autonavi.aps.amapapi.utils.k;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 网络管理类
 */
public final class NetworkManager {
    // 单例实例
    private static NetworkManager instance = null;

    // 网络通信客户端
    public tz config = null;
    // 应用Context
    private Context appContext = null;

    // 连接超时时间
    private int timeout = b.i;
    // 是否使用HTTPS
    private boolean useHttps = false;
    private int mode = 0;

    // 错误日志StringBuilder
    private StringBuilder errorLog = new StringBuilder();

    /**
     * Stores the application context, which lives as long as the process, so the shared instance
     * does not hold on to the shorter-lived context passed in.
     */
    private NetworkManager(Context context) {
        // 获取应用Context
        appContext = context.getApplicationContext();
        try {
            // A failure here is swallowed and does not stop construction.
            rl.a().a(appContext);
        } catch (Throwable ignored) {
        }
        this.config = tz.b(); // 获取网络通信客户端
    }

    /**
     * 获取单例实例
     */
    public static NetworkManager getInstance(Context context) {
        // Only the first caller's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    /**
     * 构造普通网络请求
     */
    private NetworkRequest buildPlainRequest(Context context, String url,
                                             String ipv6Url, Map<String, String> header, byte[] postData) {
        // Stays null only if the constructor throws; a later setter failure still returns the
        // partly filled request.
        NetworkRequest request = null;
        try {
            request = new NetworkRequest();
            request.setRequestHead(header);
            request.setURL(url); // 设置请求URL
            request.setIPV6URL(ipv6Url); // 设置IPv6地址
            request.setEntityBytes(postData); // 设置POST数据
            request.setProxy(rq.a(context)); // 设置代理
            // The same timeout value, in whatever unit setOption received, is used both for
            // connecting and for reading.
            request.setConnectionTimeout(timeout); // 设置连接超时
            request.setSoTimeout(timeout); // 设置Socket超时
        } catch (Throwable ignored) {
        }
        return request;
    }

    /**
     * 设置网络通信选项
     *
     * @param timeout 超时时间
     * @param https   是否使用HTTPS
     * @param cache   模式值
     */
    public final void setOption(long timeout, boolean https, int cache) {
        // The intValue cast below keeps only the low 32 bits, so 3000L stays 3000, but a value
        // above Integer.MAX_VALUE wraps instead of being clamped.
        try {
            this.useHttps = https;

            // 配置超时时间
            this.timeout = Long.valueOf(timeout).intValue();
            this.mode = cache;
        } catch (Throwable e) {
            // Errors are logged and swallowed; fields set before the failure keep their new
            // values.
            b.a(e, "NetworkManager", "setOption");
        }
    }

    /**
     * 构造APS类型的网络请求（需要签名）
     *
     * @param context  应用Context
     * @param url      请求URL
     * @param ipv6Url  IPv6地址
     * @param header   请求头
     * @param postData POST数据
     * @return NetworkRequest对象，构造失败返回null
     */
    private NetworkRequest buildApsRequest(Context context, String url, String ipv6Url, Map<String, String> header, byte[] postData) {
        NetworkRequest request = null;
        try {
            request = new NetworkRequest();

            // 添加User-Agent请求头
            String userAgent = "AMAP_Location_SDK_Android 10.0.2";
            // These puts write into the caller's header map itself, so httpRequest.headers gains
            // the same entries.
            header.put("User-Agent", userAgent);

            // 获取API Key并添加到请求头
            String apiKey = rf.f(context);
            header.put("KEY", apiKey);

            // 生成时间戳和签名
            String ts = ri.a(); // 生成时间戳
            // ri.a is given ts and "key=" plus the same key value sent under KEY; ts is also sent
            // as a header, so the two values must stay paired.
            String scode = ri.a(context, ts, "key=" + rf.f(context)); // 生成签名

            // 添加时间戳和签名到请求头
            header.put("ts", ts);
            header.put("scode", scode);

            // b.a_5 is parsed as a number, so "5.3" or "6.0" adds aps_s_src and "5.2" does not; a
            // value that fails to parse throws into the catch below, and the remaining setters are
            // skipped.
            if (Double.valueOf(b.a_5) >= 5.3) {
                header.put("aps_s_src", "openapi");
            }

            // 添加加密标识
            header.put("encr", "1");

            // 设置请求对象
            request.setRequestHead(header);
            // The head set above carries encr=1, which later makes buildResponse replace the body
            // with the result of com.autonavi.aps.amapapi.security.a.a.
            request.setURL(url);
            request.setIPV6URL(ipv6Url);
            request.setEntityBytes(postData);
            request.setProxy(rq.a(context));
            request.setConnectionTimeout(timeout);
            request.setSoTimeout(timeout);

            // 设置协议
            if (useHttps) {
                // Chosen at each build from useHttps, which is false until setOption changes it.
                request.setHttpProtocol(ua.c.HTTPS);
            } else {
                request.setHttpProtocol(ua.c.HTTP);
            }
        } catch (Throwable e) {
        }
        return request;
    }

    /**
     * 构造带签名的网络请求
     *
     * @param context  应用Context
     * @param url      请求URL
     * @param ipv6Url  IPv6地址
     * @param header   请求头
     * @param postData POST数据
     * @return NetworkRequest对象，构造失败返回null
     */
    private NetworkRequest buildSignedRequest(Context context, String url, String ipv6Url, Map<String, String> header, byte[] postData) {
        NetworkRequest request = null;
        try {
            request = new NetworkRequest();

            // 添加User-Agent请求头
            String userAgent = "AMAP_Location_SDK_Android 10.0.2";
            header.put("User-Agent", userAgent);

            // 获取API Key并添加到请求头
            String apiKey = rf.f(context);
            header.put("KEY", apiKey);

            // 生成时间戳和签名
            String ts = ri.a(); // 生成时间戳

            // Empty by default, so a URL with no usable query falls back to the key-based signing
            // input below.
            String paramStr = "";

            // 如果URL不为空，提取参数字符串
            if (!TextUtils.isEmpty(url)) {
                String query = new URL(URLDecoder.decode(url, "UTF-8")).getQuery();
                paramStr = rs.d(query);
            }

            // When the query yields nothing, the signing input is the same "key=" form that
            // buildApsRequest uses; otherwise the query-derived string is signed.
            String scode;
            // 根据参数字符串是否为空，生成不同格式的签名
            if (TextUtils.isEmpty(paramStr)) {
                scode = ri.a(context, ts, "key=" + rf.f(context));
            } else {
                scode = ri.a(context, ts, paramStr);
            }

            // 添加时间戳和签名到请求头
            header.put("ts", ts);
            header.put("scode", scode);

            // 设置请求对象
            request.setRequestHead(header);
            // Unlike buildApsRequest, no encr header is added here, so buildResponse leaves these
            // bodies unchanged unless the caller's own headers carry encr=1.
            request.setURL(url);
            request.setIPV6URL(ipv6Url);
            request.setEntityBytes(postData);
            request.setProxy(rq.a(context));
            request.setConnectionTimeout(timeout);
            request.setSoTimeout(timeout);

            // 设置协议
            if (useHttps) {
                request.setHttpProtocol(ua.c.HTTPS);
            } else {
                request.setHttpProtocol(ua.c.HTTP);
            }
        } catch (Throwable e) {
        }
        return request;
    }

    /**
     * 执行请求（同步）
     *
     * @param httpRequest HTTP请求对象
     * @return HttpResponse响应对象
     */
    public final HttpResponse executeSecure(HttpRequest httpRequest) {
        // A null request gives null rather than an HttpResponse, so callers must check for it.
        if (httpRequest == null) {
            return null;
        }
        Exception exception = null;
        NetworkRequest networkRequest = null;

        // 判断URL类型并构造请求
        if (j.a(httpRequest.url)) {
            // Both variants come from the same original URL: index 0 becomes the main URL and
            // index 1 the IPv6 URL.
            String url = j.a(appContext, 0, httpRequest.url);
            String url2 = j.a(appContext, 1, httpRequest.url);
            // This is a substring match, so any URL containing "/APS/r" anywhere takes the APS
            // builder.
            if (httpRequest.url.contains("/APS/r")) {
                // 构造APS请求
                networkRequest = buildApsRequest(appContext, url, url2,
                        httpRequest.headers, httpRequest.body);
            } else {
                // 构造带签名的请求
                networkRequest = buildSignedRequest(appContext, url, url2,
                        httpRequest.headers, httpRequest.body);
            }
        } else {
            // 构造普通请求
            networkRequest = buildPlainRequest(appContext, httpRequest.url, httpRequest.url,
                    httpRequest.headers, httpRequest.body);
        }

        // 执行请求
        ub response = null;
        // These defaults report success; only a caught re replaces them with its own status and
        // error codes, and response then stays null.
        int statusCode = 200;
        int errorCode = 0;
        try {
            // Only re is caught here; any other exception propagates to the caller.
            response = tz.e(networkRequest);
        } catch (re e) {
            String statusMessage = "StatusMessage: " + e.k();
            String errorMessage = "ErrorMessage: " + e.a();
            statusCode = e.f();
            errorCode = e.g();
            exception = e;
        }

        // 构建并返回HttpResponse
        return buildResponse(httpRequest, networkRequest, response, statusCode, errorCode, exception);
    }

    /**
     * 执行请求（同步）
     *
     * @param httpRequest HTTP请求对象
     * @return HttpResponse响应对象
     */
    public final HttpResponse execute(HttpRequest httpRequest) {
        // Same flow as executeSecure; the only difference is the call that runs the request, tt.a
        // here instead of tz.e.
        if (httpRequest == null) {
            return null;
        }
        Exception exception = null;
        NetworkRequest networkRequest = null;

        // 判断URL类型并构造请求
        if (j.a(httpRequest.url)) {
            String url = j.a(appContext, 0, httpRequest.url);
            String url2 = j.a(appContext, 1, httpRequest.url);
            if (httpRequest.url.contains("/APS/r")) {
                // 构造APS请求
                networkRequest = buildApsRequest(appContext, url, url2,
                        httpRequest.headers, httpRequest.body);
            } else {
                // 构造带签名的请求
                networkRequest = buildSignedRequest(appContext, url, url2,
                        httpRequest.headers, httpRequest.body);
            }
        } else {
            // 构造普通请求
            networkRequest = buildPlainRequest(appContext, httpRequest.url, httpRequest.url,
                    httpRequest.headers, httpRequest.body);
        }

        // 执行请求
        ub response = null;
        int statusCode = 200;
        int errorCode = 0;
        try {
            response = tt.a(networkRequest);
        } catch (re e) {
            String statusMessage = "StatusMessage: " + e.k();
            String errorMessage = "ErrorMessage: " + e.a();
            statusCode = e.f();
            errorCode = e.g();
            exception = e;
        }

        // 构建并返回HttpResponse
        return buildResponse(httpRequest, networkRequest, response, statusCode, errorCode, exception);
    }

    /**
     * 构建响应对象
     */
    private HttpResponse buildResponse(HttpRequest httpRequest, NetworkRequest networkRequest,
                                       ub response, int statusCode, int errorCode,
                                       Exception exception) {

        // 检查响应
        checkResponse(networkRequest, response);

        // 处理加密响应
        Map<String, String> requestHead = networkRequest.getRequestHead();
        // checkResponse has already read response.a before this point, so it inspects the body as
        // received. The body is replaced only when the head holds encr exactly "1", which
        // buildApsRequest always sets; other requests qualify only if the caller supplied that
        // header.
        if (response != null && !requestHead.isEmpty() && "1".equals(requestHead.get("encr"))) {
            response.a = com.autonavi.aps.amapapi.security.a.a(response.a);
        }

        HttpResponse httpResponse = new HttpResponse();
        // Body, stream and headers stay unset when there is no response or body; statusCode,
        // errorCode and the exception are still filled in, so a caller reads a failure from those
        // fields.
        if (response != null && response.a != null && httpRequest != null) {
            // returnBytes picks the form: the raw array in body, or a stream over that same array.
            if (httpRequest.returnBytes) {
                httpResponse.body = response.a;
            } else {
                httpResponse.stream = new ByteArrayInputStream(response.a);
            }
            httpResponse.headers = response.b;
        }
        httpResponse.statusCode = statusCode;
        httpResponse.errorCode = errorCode;
        httpResponse.errorException = exception;
        return httpResponse;
    }

    /**
     * 检查响应结果
     *
     * @param request  网络请求对象
     * @param response 响应结果对象
     */
    private synchronized void checkResponse(NetworkRequest request, ub response) {
        // One fixed AmapLocation is built per call and passed with whichever code is reported
        // below.
        AmapLocation amapLoc = new AmapLocation("NULL", -1, -999);
        try {
            // 判断响应结果是否为空
            if (response != null && response.a != null && response.a.length != 0) {
                String dataStr;
                // 判断是否需要Gzip解压
                String gzipped = "";
                // Only a head whose gzipped value is exactly "1" takes the k.a path; a null
                // request, a null head or a missing key decodes the bytes directly.
                if (request != null) {
                    Map<String, String> headers = request.requestHead;
                    if (headers != null) {
                        gzipped = headers.get("gzipped");
                    }
                }

                // 如果需要Gzip解压
                if (TextUtils.equals(gzipped, "1")) {
                    byte[] bytes = k.a(response.a);
                    // If k.a returns null, the raw bytes are decoded instead, so the status checks
                    // below still run.
                    if (bytes == null) {
                        bytes = response.a;
                    }
                    dataStr = new String(bytes, "UTF-8"); // Gzip解压后转换为字符串
                } else {
                    dataStr = new String(response.a, "UTF-8"); // 直接转换为字符串
                }

                // 判断响应结果中是否包含认证失败标识
                if (dataStr.contains("\"status\":\"0\"")) {
                    StringBuffer error = new StringBuffer();
                    try {
                        // 构造认证失败日志
                        error.append("#SHA1AndPackage#").append(
                                rf.e(appContext));

                        // A missing gsid header makes get return null and the next line throw; the
                        // catch keeps whatever was already appended, so the SHA1AndPackage part is
                        // still logged.
                        List<String> list = response.b.get("gsid");
                        String gsid = list.get(0);
                        if (!TextUtils.isEmpty(gsid)) {
                            error.append("#gsid#").append(gsid);
                        }

                        String csid = response.c;
                        if (!TextUtils.isEmpty(csid)) {
                            error.append("#csid#").append(csid);
                        }
                    } catch (Throwable excep) {
                    }

                    try {
                        // 解析认证失败响应
                        JSONObject obj = new JSONObject(dataStr);
                        // When status or info is absent, #0702 is logged and the following
                        // getString then throws. The catch adds #0703, so both tags end up in the
                        // report. A missing infocode is read as an empty string.
                        if (!obj.has("status") || !obj.has("info")) {
                            errorLog.append("json is error:").append(dataStr).append(error)
                                    .append("#0702");
                        }
                        String status = obj.getString("status");
                        String info = obj.getString("info");
                        String infocode = obj.optString("infocode");
                        // Only a status of exactly "0" appends #0701 and calls h.a with
                        // response.d, infocode and info.
                        if ("0".equals(status)) {
                            errorLog.append("auth fail:").append(info).append(error)
                                    .append("#0701");
                            h.a(response.d, infocode, info);
                        }
                    } catch (Throwable excep) {
                        // JSON解析异常
                        errorLog.append("json exception error:")
                                .append(excep.getMessage()).append(error).append("#0703");
                        b.a(excep, "parser", "paseAuthFailurJson");
                    }

                    // 根据认证失败信息记录错误原因
                    if (dataStr.contains("\"info\":\"INVALID_USER_KEY\"")) {
                        // 认证Key无效
                        eb
                                .a(appContext)
                                .a(amapLoc, 7L,
                                        "open_error_cause",
                                        errorLog.toString());
                    } else if (dataStr.contains("\"info\":\"UNKNOWN_ERROR\"")) {
                        // 未知错误
                        eb
                                .a(appContext)
                                .a(amapLoc, 8L,
                                        "open_error_cause",
                                        errorLog.toString());
                    } else {
                        // 未知错误
                        eb
                                .a(appContext)
                                .a(amapLoc, 8L,
                                        "open_error_cause",
                                        errorLog.toString());
                    }
                    // 清空日志
                    if (errorLog.length() > 0) {
                        // errorLog lives across calls and is emptied only here, after a report;
                        // checkResponse is synchronized, so two responses cannot mix their entries
                        // in it.
                        errorLog.delete(0, errorLog.length());
                    }
                } else if (dataStr.contains("</body></html>")) {
                    // 请求被劫持
                    eb
                            .a(appContext)
                            .a(amapLoc, 5L, "open_error_cause",
                                    "请求可能被劫持了#0502");
                }
            } else {
                // 网络异常,请求异常
                eb
                        .a(appContext)
                        .a(amapLoc, 4L, "open_error_cause",
                                "网络异常,请求异常#0403");
            }
        } catch (Throwable e) {
            // A throw from decoding or reporting lands here and is reported as code 4 with its
            // message, the same code used for an empty response.
            eb
                    .a(appContext)
                    .a(amapLoc, 4L, "open_error_cause",
                            "check response exception ex is" + e.getMessage()
                                    + "#0403");
        }
    }
}
