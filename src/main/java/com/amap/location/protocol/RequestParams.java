/*
 * Holds the inputs for one location request and extends HttpRequest, so the same object also
 * carries HTTP headers. The constructor takes the fingerprint, body bytes, history and config and
 * assigns a fresh request id. Callers adjust the flags through setters before ApsRequest reads
 * them in buildUrl and encodeRequest. Defaults are encryption on, compression off, version "5.5"
 * and maxResults 0.
 */
package com.amap.location.protocol;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.network.HttpRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.UUID;

public class RequestParams extends HttpRequest {

    //强制刷新
    private boolean forceRefresh;
    //需要获取逆地理
    private boolean withReverseGeo;
    //加密
    private boolean needEncrypt = true;
    private boolean needSemantic;
    //压缩
    private boolean compressed = false;
    private boolean lowPower;
    //版本
    private String version = "5.5";
    //网络服务器地址
    private String serverHost;
    /**
     * Passed unchanged to ApsRequestBuilder.populate, as is maxResults.
     */
    private int retryCount;
    private int responseType;
    private int maxResults = 0;
    private AmapFps fps;
    private byte[] bodyBytes;
    private List<HistoryLocation> historyList;
    private RequestConfig config;
    /**
     * Set once in the constructor and never changed afterwards; buildUrl sends it as the csid
     * query parameter.
     */
    private String requestId;

    public RequestParams(AmapFps fps,
                         byte[] bodyBytes,
                         List<HistoryLocation> historyList,
                         RequestConfig config) {
        AppMethodBeat.i(77640);
        this.fps = fps;
        this.bodyBytes = bodyBytes;
        this.historyList = historyList;
        this.config = config;
        //生成交易Id
        this.requestId = newUuid();
        AppMethodBeat.o(77640);
    }

    /**
     * 生成随机Id
     */
    public static String newUuid() {
        AppMethodBeat.i(77664);
        String uuid = "unknow";
        try {
            uuid = java.util.UUID.randomUUID().toString();
        } catch (Throwable t) {

        }
        AppMethodBeat.o(77664);
        return uuid;
    }

    public AmapFps getFps() {
        return fps;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public List<HistoryLocation> getHistoryList() {
        return historyList;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public boolean isForceRefresh() {
        return this.forceRefresh;
    }

    public boolean needReverseGeo() {
        AppMethodBeat.i(77646);
        // The global HeaderConfig flag is ORed in, so setWithReverseGeo(false) cannot turn reverse
        // geocoding off while that flag is set.
        boolean needReverseGeo = this.withReverseGeo || HeaderConfig.isLocationWithReverseGeo();
        AppMethodBeat.o(77646);
        return needReverseGeo;
    }

    public boolean isNeedEncrypt() {
        return this.needEncrypt;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServerHost() {
        return this.serverHost;
    }

    public boolean isNeedSemantic() {
        return this.needSemantic;
    }

    public String getVersion() {
        return this.version;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public boolean isCompressed() {
        return this.compressed;
    }

    public int getResponseType() {
        return responseType;
    }

    public boolean isLowPower() {
        return this.lowPower;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setWithReverseGeo(boolean withReverseGeo) {
        this.withReverseGeo = withReverseGeo;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    public void setNeedSemantic(boolean value) {
        this.needSemantic = value;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public void setServerHost(String serverUrl) {
        this.serverHost = serverUrl;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }
}
