package com.amap.location.protocol.request;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.amap.location.support.header.HeaderConfig;
import com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Fills a request payload from the fingerprint and the app's identity.
 */
public class ApsRequestBuilder {

    /**
     * The payload of the last response that carried one; it is sent back with the next request.
     */
    public static volatile byte[] payload;

    public static void populate(ApsRequest request, AmapFps fps, byte[] bodyBytes, List<HistoryLocation> history,
                                String serverHost, String appKey, String adiu, boolean forceRefresh,
                                boolean withReverseGeo, boolean needEncrypt, int retryCount, int maxResults) {
        AppMethodBeat.i(77620);
        request.setKey(appKey);
        request.setAdiu(adiu);
        request.setLicense(HeaderConfig.getLicense());
        request.setSource(HeaderConfig.getPackageName());
        request.setAppName(HeaderConfig.getPackageName());
        request.setModel(HeaderConfig.getDeviceMode());
        request.setOs("android" + HeaderConfig.getSystemVersionInt());
        request.setImsi(HeaderConfig.getImsi());
        request.setSdkVersion(HeaderConfig.getProductVersion());
        request.setColVersion(HeaderConfig.getCollVersion());
        if (fps != null) {
            request.setNetworkOperator(fps.networkOperator);
            if (fps.mainCell != null) {
                request.setMcc((short) fps.mainCell.getMccInt());
                request.setMnc((short) fps.mainCell.getMncInt());
            }
        }
        byte[] data = bodyBytes != null ? bodyBytes : payload;
        if (data != null) {
            request.setPayload(data);
        }
        AppMethodBeat.o(77620);
    }
}
