/*
 * Builds a fixed set of endpoint URLs by appending API paths to two hosts, once, when the class is
 * first initialised. The travel host serves the open-screen, update and Alipay-signing paths, and
 * the log host serves the rest. Both hosts are read before any URL is built, because every later
 * field concatenates one of them.
 */
package unnamed;

import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ApiUrls {
    public static final String aosLogHost;
    public static final String ajxLogUrl;
    public static final String ajxUpdateUrl;
    public static final String alc2LogUrl;
    public static final String alcAnalysisLogUrl;
    public static final String alipaySignUrl;
    public static final String appChangeInitUrl;
    public static final String asrModelUrl;
    public static final String asrUploadUrl;
    public static final String baseUrl;
    public static final String dingtalkLoginUrl;
    public static final String eventLogUrl;
    public static final String fileLogUrl;
    public static final String openScreenUrl;
    public static final String sdkLogUploadUrl;

    static {
        AppMethodBeat.i(87938);
        // The hosts are read only during class initialisation, so a host change after that point
        // never reaches these URLs. A host ending in "/" gives a double slash: host "h/" makes
        // eventLogUrl "h//api/v1/common/log/event".
        aosLogHost = serverkey.getHostAosLog();
        baseUrl = SystemUtils2.getHostTravel();
        openScreenUrl = baseUrl + "/api/v1/ops/res/getOpenScreenV2";
        ajxUpdateUrl = baseUrl + "/api/v1/common/ajx/update/web";
        alipaySignUrl = baseUrl + "/api/v1/cruise/alipay/getAlipaySign";
        appChangeInitUrl = aosLogHost + "/api/v1/common/app/change/update/init";
        dingtalkLoginUrl = aosLogHost + "/api/v1/driver/im/login/dingtalk";
        eventLogUrl = aosLogHost + "/api/v1/common/log/event";
        ajxLogUrl = aosLogHost + "/api/v1/common/log/ajx";
        alc2LogUrl = aosLogHost + "/api/v1/common/log/alc2";
        alcAnalysisLogUrl = aosLogHost + "/api/v1/common/log/alcAnalysis";
        fileLogUrl = aosLogHost + "/api/v1/common/log/file";
        String standardInfoUrl = aosLogHost + "/api/v1/manage/standard/info/collect";
        asrModelUrl = aosLogHost + "/api/v1/driver/safety/getAsrModel";
        asrUploadUrl = aosLogHost + "/api/v1/driver/safety/uploadAsrTextAndLabel";
        sdkLogUploadUrl = aosLogHost + "/api/v1/driver/safety/uploadSdkLog";
        AppMethodBeat.o(87938);
    }
}
