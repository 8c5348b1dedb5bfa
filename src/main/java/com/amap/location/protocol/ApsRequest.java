/*
 * Builds the URL and the encoded binary body for one location request, reading every per-request
 * input from a RequestParams and process-wide settings from ServerUrls and HeaderConfig. buildUrl
 * picks a domestic or overseas endpoint from the main cell's country code, then appends the
 * protocol version and query parameters. encodeRequest fills a protocol-library request object,
 * lets ApsRequestBuilder populate its payload from the fingerprint and history, and returns the
 * bytes the protocol client encodes.
 */
package com.amap.location.protocol;

import com.amap.location.protocol.config.ServerUrls;
import com.amap.location.protocol.request.ApsProtocolClientUtil;
import com.amap.location.protocol.request.ApsRequestBuilder;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.network.HttpRequestHelper;
import com.amap.location.support.util.GeoUtils;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage.Header;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage.Params;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.FieldFormat;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ApsRequest extends ProtocolRequestBase {
    public ApsRequest() {
    }

    @Override
    public String buildUrl(RequestParams requestParams, boolean useHttps, boolean useTLS) {
        // AppMethodBeat.i and AppMethodBeat.o bracket the method for Matrix tracing, so each
        // return path must pass through a matching o call.
        AppMethodBeat.i(77595);
        AmapCell mainCell = requestParams.getFps().mainCell;
        boolean isOverseas = false;
        // With no main cell the request is treated as domestic.
        if (mainCell != null) {
            isOverseas = GeoUtils.mccOutOfCN(mainCell.getMccInt());
        }
        StringBuilder url = new StringBuilder();
        // The overseas endpoint is used only when the MCC is outside China and the product id is
        // not 6; for example, an overseas MCC with product id 6 still takes the domestic branch.
        if (!isOverseas || HeaderConfig.getProductId() == 6) {
            // useHttps takes priority over useTLS; with both false the plain http host is used.
            if (useHttps) {
                url.append(ServerUrls.httpsUrl + requestParams.getVersion());

            } else if (useTLS) {
                url.append("https://" + ServerUrls.host + requestParams.getVersion());

            } else {
                url.append("http://" + ServerUrls.host + requestParams.getVersion());

            }

        } else {
            // The overseas URL ignores both useHttps and useTLS.
            url.append(ServerUrls.overseasUrl + requestParams.getVersion());
        }
        url.append("&rt=pb");
        url.append(HttpRequestHelper.getCommonParams());
        //添加请求Id
        url.append("&csid=");
        url.append(requestParams.getRequestId());
        // This is true when either the request flag or the global HeaderConfig flag asks for
        // reverse geocoding.
        if (requestParams.needReverseGeo()) {
            url.append("&language=");
            url.append(HeaderConfig.getLanguage());
        }
        String result = url.toString();
        AppMethodBeat.o(77595);
        return result;
    }

    @Override
    public byte[] encodeRequest(RequestParams requestParams) throws Exception {
        AppMethodBeat.i(77596);
        // The header is added to the HTTP request itself, not to the encoded protocol header built
        // below.
        requestParams.addHeader("et", "111");
        boolean isForceRefresh = requestParams.isForceRefresh();
        boolean withRGC = requestParams.needReverseGeo();
        boolean needEncrypt = requestParams.isNeedEncrypt();
        com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest request = new com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest();
        // The same version string that buildUrl appends to the URL selects the protocol version,
        // so the two always agree for one RequestParams.
        ProtocolVersion version = ProtocolVersion.fromVersion(requestParams.getVersion());
        request.setRequestType(version);
        Header header = new Header();
        // Gzip is applied to the request body only, and XXTEA is switched off both ways here;
        // encryption is passed separately to populate through needEncrypt.
        header.disableResponseGzip();
        header.enableRequestGzip();
        header.disableRequestXxtea();
        header.disableResponseXxtea();
        request.setRequestHeader(header);
        Params params = new Params();
        params.setVersion(version);
        params.setResponseType(FieldFormat.PB);
        request.setRequestInfo(params);
        ApsRequestBuilder.populate(request, requestParams.getFps(), requestParams.getBodyBytes(), requestParams.getHistoryList(), requestParams.getServerHost(), ServerUrls.appKey, HeaderConfig.getAdiu(), isForceRefresh, withRGC, needEncrypt, requestParams.getRetryCount(), requestParams.getMaxResults());
        byte[] bytes = ApsProtocolClientUtil.getInstance().encodeApsRequestProtocol(request).getData();
        AppMethodBeat.o(77596);
        return bytes;
    }
}
