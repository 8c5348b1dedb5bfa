/*
 * Gathers device, app and location fields and posts log text as a form to
 * ApiUrls.alcAnalysisLogUrl, reporting a numeric result code through a listener. uploadLogFile
 * checks that the file exists, that uploading is allowed for the queue size and network type, and
 * that the quota is not exceeded. It then decodes the file line by line and passes the text to
 * uploadContent. uploadContent merges its own fields with buildCommonParams, which calls
 * buildLocationCode to write position fields into the same map.
 */
package unnamed;

import android.location.Location;
import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.autonavi.ae.route.GeoPoint;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.minimap.util.MD5Util;
import com.autonavi.server.aos.serverkey;
import com.talvovo.alc.HJALCLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LogUploader2 {

  /**
   * 构建上传请求的公共参数
   */
  public final Map<String, String> buildCommonParams() {
    Map<String, String> params = new HashMap<>();
    params.put("sdk", DeviceInfo2.getSdkVersion());
    params.put("diu", DeviceInfo2.getDiu());
    params.put("diu1", DeviceInfo2.getDiu1());
    params.put("adiu", DeviceInfo2.getAdiu());
    params.put("div", DeviceInfo2.getDiv());
    params.put("dibv", DeviceInfo2.getDibv());
    params.put("dsrc", "AppStore");
    params.put("channel", "android");
    // rid is 1 when the remote package config type is 1, and 2 for any other type.
    if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
      params.put("rid", "1");
    } else {
      params.put("rid", "2");
    }
    params.put("stat", "");
    params.put("pf", "2");
    // buildLocationCode gets this same map and adds diffrom, plus illegalPos for a high latitude,
    // next to dif.
    params.put("dif", buildLocationCode(params));
    params.put("appversion", AppEnvUtil.getVersionName());
    params.put("osVersion", android.os.Build.VERSION.RELEASE);
    params.put("terminal", PagePaths.getBizType());
    params.put("platform", "android");
    params.put("cputype", PatchFlags.enabledFlag);
    return params;
  }

  /**
   * Longitude and latitude become ints in millionths of a degree, joined as two 16-digit hex
   * fields. The system location is preferred and the device info values are the fallback; diffrom
   * records which source was used.
   */
  public final String buildLocationCode(Map<String, String> params) {
    GeoPoint geoPoint = null;
    // 1.先尝试系统定位方式
    android.location.Location androidLocation = LocationProxy.getInstance().getLocation(false);
    if (androidLocation != null) {
      geoPoint = new GeoPoint(androidLocation.getLongitude(), androidLocation.getLatitude());
    }
    int lon, lat;
    if (geoPoint != null) {
      BigDecimal bd_longitude = new BigDecimal(geoPoint.getLongitude());
      BigDecimal bd_latitude = new BigDecimal(geoPoint.getLatitude());
      // Mode 4 is ROUND_HALF_UP to six decimals; for example, 120.5 then scales to 120500000, and
      // the int cast truncates any leftover fraction toward zero.
      bd_longitude = bd_longitude.setScale(6, 4);
      bd_latitude = bd_latitude.setScale(6, 4);
      double longitude = bd_longitude.doubleValue();
      double latitude = bd_latitude.doubleValue();
      lon = (int)(longitude * 1000000);
      lat = (int)(latitude * 1000000);
      // When latitude exceeds 53, the raw unrounded latitude and longitude are also sent as
      // illegalPos, latitude first, and the code is still built from them.
      if (geoPoint.getLatitude() > 53.0D) {
        params.put("illegalPos", geoPoint.getLatitude() + "," + geoPoint.getLongitude());
      }
      params.put("diffrom", "locationSDK");
    } else {
      // 2.再使用设备信息中的位置
      DeviceInfo deviceInfo = DeviceInfo.getInstance(AMapAppGlobal.getApplication());
      lon = deviceInfo.getLongitudeE6();
      lat = deviceInfo.getLatitudeE6();
      params.put("diffrom", "deviceInfo");
    }
    // %X prints an int's 32-bit two's-complement pattern, so a negative value gives eight digits
    // beginning with F, padded to sixteen with leading zeros.
    return String.format("%016X",lon)+String.format("%016X",lat);
  }

    /**
     * 读取数据文件，解密后返回内容
     */
    public String readDecodedLog(String filePath) throws IOException {
        StringBuilder result = new StringBuilder();

        try (FileReader reader = new FileReader(filePath);
            BufferedReader br = new BufferedReader(reader)) {
            String line;
            while ((line = br.readLine()) != null) {
                // Each line is decoded on its own with the same fixed key and followed by a
                // newline, so the result ends with one; an empty file gives an empty string.
                result.append(serverkey.amapDecodeV2(line ,"black_hole_alc_log")+ "\n");
            }
        }
        return result.toString();
    }

    /**
     * 读取并解密log文件后上传
     *
     * @param file     要上传的日志文件
     * @param listener 回调接口
     */
    public void uploadLogFile(final File file, final ResultListener2 listener) {
        // Result codes are -98 for a missing file, the check's second value when it refuses, -99
        // when the quota is exceeded, and -96 when reading fails; otherwise uploadContent supplies
        // the code.
        try {
            if (!file.exists()) {
                listener.onResult(-98);
            } else {
                int networkType = NetworkUtils.getConnectionTypeCode(AMapAppGlobal.getApplication());
                android.util.Pair<Boolean, Integer> result =
                        HJALCLogUtil.checkUploadAllowed(LogConfigManager.getConfig().queueSize, networkType);
                if (!result.first) {
                    listener.onResult(result.second);
                } else {
                    final boolean isWifi = NetworkUtils.isWifiType(networkType);
                    if (HJALCLogUtil.isUploadQuotaExceeded(isWifi)) {
                        listener.onResult(-99);
                    } else {
                        String fileContent = readDecodedLog(file.getPath());
                        uploadContent(fileContent, new ResultListener2() {
                            @Override
                            public void onResult(int code) {
                                // Only code 1 records a size, with the isWifi flag. The size is
                                // read from file.length() when the response arrives, not when the
                                // file was read.
                                if (code == 1) {
                                    // 记录上传文件大小
                                    HJALCLogUtil.recordUploadSize(file.length(), isWifi);
                                }
                                listener.onResult(code);
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            listener.onResult(-96);
            e.printStackTrace();
        }
    }

    /**
     * There is no caller listener here; only a result other than 1 is logged.
     */
    public void uploadJsError(String jsonData){
        uploadContent(jsonData, new ResultListener2() {
            @Override
            public void onResult(int code) {
                if (code != 1) {
                    AlcLogger.log("error", "HJAlcLog","reportJSErrorFailed",
                            "upload file failed code is " + code);
                }
            }
        });
    }


    /**
     * @param content 需要上传的Log内容
     */
    public final String uploadContent(final String content, final ResultListener2 listener) {
        // Always returns null; the outcome reaches the caller only through listener.
        String url = ApiUrls.alcAnalysisLogUrl;
        JSONObject paramsJson = new JSONObject();
        // Any exception while filling stops the remaining puts and is ignored, so the request is
        // still sent with the keys set so far.
        try {
            String time = System.currentTimeMillis() + "";
            paramsJson.put("mode", "sharetrip.alpha");
            // The checksum covers the raw content, before the URL encoding applied to the content
            // field.
            paramsJson.put("md5", MD5Util.getStringMD5(content));
            paramsJson.put("content", URLEncoder.encode(content, "UTF-8"));
            paramsJson.put("channel", "android");
            paramsJson.put("env", "3");
            paramsJson.put("tid", DeviceInfo2.getAdiu());
            paramsJson.put("timestamp", time);
            paramsJson.put("uploadTime", time);
            paramsJson.put("uid", UserIdProvider.getUserId());
            paramsJson.put("ajxVersion", DeviceInfo2.getSdkVersion());

            paramsJson.put("appVersion", AppEnvUtil.getVersionName());
            paramsJson.put("osVersion", Build.VERSION.RELEASE);
            paramsJson.put("version", PlatformInit.getVersion());
            paramsJson.put("h5version", AppEnvUtil.getVersionName());
            paramsJson.put("miniProgramVersion", DeviceInfo2.getMiniProgramVersion());
            paramsJson.put("mini_program_version", DeviceInfo2.getMiniProgramVersion());

            paramsJson.put("diu", DeviceInfo2.getDiu());
            paramsJson.put("adiu", DeviceInfo2.getAdiu());

            // Common params are merged last, so they replace same-named keys set above, such as
            // diu, adiu and channel.
            for (Map.Entry<String, String> entry : buildCommonParams().entrySet()) {
                paramsJson.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            // do nothing
        }

        // These key names go to postForm with the params; diu and md5 are among the params, while
        // _yy_eid is not set here.
        ArrayList<String> encodeExceptExtraKeyList = new ArrayList<>();
        encodeExceptExtraKeyList.add("_yy_eid");
        encodeExceptExtraKeyList.add("diu");
        encodeExceptExtraKeyList.add("md5");
        RequestManager requestManager = new RequestManager(AMapAppGlobal.getApplication());
        requestManager.setPriority(0);
        requestManager.postForm(url, paramsJson,
                encodeExceptExtraKeyList, true,
                new RequestManager.ResultCallback() {
                    @Override
                    public void onResult(int status, int reqId, String result, String errorCode) {
                        // Defaults to 1, so a body that parses to null counts as success when
                        // status is 200, and as -1 otherwise. A parse exception gives -1 only when
                        // status is not 200. A body without "code" yields 0.
                        int retCode = 1;
                        try {
                            JSONObject resultObj = JSON.parseObject(result);
                            if (resultObj != null) {
                                retCode = resultObj.getIntValue("code");
                            } else if (status != 200) {
                                retCode = -1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (status != 200) {
                                retCode = -1;
                            }
                        }
                        listener.onResult(retCode);
                    }
                }
        );
        return null;
    }
}
