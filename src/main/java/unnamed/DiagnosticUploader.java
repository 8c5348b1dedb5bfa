/*
 * Supplies diagnostic data to a CacheService consumer: the numeric app version, a JSON device
 * description, the URL of the page on screen, and the upload of a zip file. An upload first builds
 * a query URL from the file's MD5 and the device identifiers. It then hands the file and a fixed
 * list of parameter names to RequestManager and turns the HTTP status into the caller's success or
 * failure callback.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.minimap.util.MD5Util;
import com.talvovo.ajx3.Ajx3Page;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosticUploader implements CacheService {

    @Inject
    public DiagnosticUploader() {
    }

    @Override
    public String getAppVersion() {
        return String.valueOf(AppEnvUtil.getVersionCode());
    }

    @Override
    public String getDeviceInfo() {
        // A JSONException is rethrown unchecked, so callers get either the whole object as a
        // string or an exception.
        JSONObject jsonDeviceinfo = new JSONObject();
        try {
            jsonDeviceinfo.put("dic", DeviceInfo2.getDic());
            jsonDeviceinfo.put("tid", DeviceInfo2.getTid());
            jsonDeviceinfo.put("div", DeviceInfo2.getDiv());
            jsonDeviceinfo.put("DeviceName", Build.DEVICE);
            jsonDeviceinfo.put("Android-Version", Build.VERSION.RELEASE);
            jsonDeviceinfo.put("adiu", DeviceInfo2.getAdiu());
            jsonDeviceinfo.put("BuildABI", TextUtils.join(",", Build.SUPPORTED_ABIS));
            jsonDeviceinfo.put("Foreground", ErrorReporter.getInstance().isForeground());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return jsonDeviceinfo.toString();
    }

    @Override
    public void requestCurrentPageUrl(ReportCallback callback) {
        // The page lookup runs on the main thread through a posted Runnable, so the result arrives
        // later. Without a main looper the empty string is delivered at once.
        if (Looper.getMainLooper() != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                	try {
						PageHost baseFragment = ComponentRegistry.getDefaultKey();
						// Only the imported page type yields a URL, and a null URL becomes an
						// empty string. Any other page also reports an empty string. If the lookup
						// throws, the stack trace is printed and the callback is not called.
						if (baseFragment instanceof Ajx3Page) {
							Ajx3Page currentPage = (Ajx3Page) baseFragment;
							String url = currentPage.getUrl();
							callback.onResult(url == null ? "" : url);
						} else {
							callback.onResult("");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
            });
        } else {
            callback.onResult("");
        }
    }

    @Override
    public void uploadFile(File zipFile, final PerformanceUploader.UploadCallback callback) {
        String uploadUrl = buildUploadUrl(zipFile);

        if (TextUtils.isEmpty(uploadUrl)) {
            return;
        }

        // These parameter names go to RequestManager.uploadFile together with the file.
        List<String> keyList = new ArrayList<>();
        keyList.add("_yy_eid");
        keyList.add("_yy_ts");
        keyList.add("product");
        keyList.add("type");
        keyList.add("md5");
        keyList.add("pf");
        keyList.add("div");
        keyList.add("dibv");

        RequestManager requestManager = new RequestManager(AMapAppGlobal.getApplication());
        requestManager.uploadFile(uploadUrl, zipFile, null,
                keyList, new RequestManager.ResultCallback() {
                    @Override
                    public void onResult(int statusCode, int jsonParseErrorCode, String jsonParseErrorMsg, String responseString) {
                        // Only status 200 counts as success. Any other code passes the status, the
                        // response body and the JSON parse error message to onUploadFailed.
                        if (statusCode == 200) {
                            callback.onUploadSuccess();
                        } else {
                            callback.onUploadFailed(statusCode, responseString, jsonParseErrorMsg);
                        }
                    }
                });
    }

    public final String buildUploadUrl(File zipFile) {
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.fileLogUrl);
        // Parameters follow in a fixed order:
        // base?type=1&pf=2&md5=…&div=…&dibv=…&appversion=…&fileType=0&product=N.
        url.append("?").append("type=1").append("&pf=2");

        String zipFileMD5 = MD5Util.getFileMD5(zipFile);
        url.append("&md5=").append(zipFileMD5);

        url.append("&div=");
        url.append(DeviceInfo2.getDiv());

        url.append("&dibv=");
        url.append(DeviceInfo2.getDibv());

        url.append("&appversion=");
        url.append(AppEnvUtil.getVersionName());

        url.append("&fileType=0");

        // product is 1 when the remote package config type is 1, and 2 for every other type.
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
            url.append("&product=1");
        } else {
            url.append("&product=2");
        }
        return url.toString();
    }
}
