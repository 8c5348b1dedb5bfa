/*
 * Sends one AccidentReport to the accident report endpoint as a signed HTTP request and turns the
 * reply into a ResponseResult. The BaseRequest overrides supply what HttpExecutor.send reads:
 * getURL picks the host and path, getParams signs the app key with a fresh stamp, getRequestHead
 * builds the headers, and getEntityBytes turns the report into UTF-8 JSON. execute sets the proxy,
 * sends, and hands the response body to parseResponse. Both context and request are read by these
 * overrides, so they must be set before execute.
 */
package com.amap.collisionDetection.net;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.gather.ApiKeyProvider;
import com.amap.api.col.gather.BaseRequest;
import com.amap.api.col.gather.HttpExecutor;
import com.amap.api.col.gather.HttpResponse2;
import com.amap.api.col.gather.NetworkClient;
import com.amap.api.col.gather.ParamSigner;
import com.amap.api.col.gather.ProxyResolver;
import com.amap.api.col.gather.RequestSigner;
import com.amap.collisionDetection.ConfigurableInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class AccidentReportRequest extends BaseRequest {

	public static String getApiPath() {
		return "v1/meta/accident/report";
	}

	public Context context;
	public AccidentReport request;

	public AccidentReportRequest(Context context, AccidentReport request) {
		this.context = context;
		this.request = request;
	}

	/**
	 * Joins the map into key=value pairs separated by &, each side URL-encoded with the platform
	 * default charset, in the map's iteration order. A null value becomes an empty value and a
	 * null map gives null. Example: {key=a b} yields key=a+b.
	 */
	public static String buildQuery(Map<String, String> params) {
		AppMethodBeat.i(103376);
		String result = null;
		if (params != null) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (value == null) {
					value = "";
				}
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(URLEncoder.encode(key)).append("=")
						.append(URLEncoder.encode(value));
			}
			result = sb.toString();
		}
		AppMethodBeat.o(103376);
		return result;
	}

	/**
	 * Returns null when the body is empty or cannot be decoded or parsed; a null array also ends
	 * in the catch. Otherwise it builds a ResponseResult whose errcode is -1 when that field is
	 * missing.
	 */
	public static ResponseResult parseResponse(byte[] data) {
		AppMethodBeat.i(103371);
		ResponseResult request_response = null;
		try {
			String data_str = new String(data, "utf-8");
			if (!"".equals(data_str)) {
				JSONObject responseJson = new JSONObject(data_str);
				request_response = new ResponseResult();
				int errcode = responseJson.optInt("errcode", -1);
				String errmsg = responseJson.optString("errmsg");
				String errdetail = responseJson.optString("errdetail");

				request_response.setErrMsg(errmsg);
				request_response.setErrDetail(errdetail);
				request_response.setErrCode(errcode);
			}
		} catch (Throwable ex) {
			AppMethodBeat.o(103371);
			return null;
		}
		AppMethodBeat.o(103371);
		return request_response;
	}

	@Override
	public final byte[] getEntityBytes() {
		AppMethodBeat.i(103372);
		try {
			byte[] encodejson = null;
			if (request != null) {
				JSONObject json = new JSONObject();
				json.put("sdkVersion", request.getSdkVersion());
				json.put("", request.getAppKey());
				json.put("orderId", request.getOrderId());
				json.put("timestamp", request.getTimestamp());
				json.put("ratio", request.getRatio());
				json.put("data", request.getData());

				encodejson = json.toString().getBytes("utf-8");
			}
			AppMethodBeat.o(103372);
			return encodejson;
		} catch (Throwable e) {
		}
		AppMethodBeat.o(103372);
		return null;
	}

	@Override
	public final Map<String, String> getParams() {
		AppMethodBeat.i(103374);
		Map<String, String> params = new HashMap<>(8);
		params.put("key", ApiKeyProvider.getKey(context));
		// The signature is computed while the map holds only the key entry, so the stamp and scode
		// added afterwards are not part of the signed string. Each call creates a new stamp and
		// therefore a new scode.
		String paramString = ParamSigner.toParamString(params);
		String stamp = RequestSigner.createStamp();
		String scode = RequestSigner.sign(context, stamp, paramString);
		params.put("", stamp);
		params.put("scode", scode);
		AppMethodBeat.o(103374);
		return params;
	}

	@Override
	public final Map<String, String> getRequestHead() {
		AppMethodBeat.i(103373);
		Map<String, String> header = new HashMap<>(8);
		header.put("Content-Type", "application/octet-stream");
		header.put("Accept-Encoding", "gzip");
		header.put("User-Agent", ConfigurableInfo.HTTP_HEADER_USER_AGENT);
		header.put("X-INFO", RequestSigner.getXInfo(context));
		header.put("platinfo",
				String.format(Locale.US,
						"platform=Android&sdkversion=%s&product=%s",
						ConfigurableInfo.SDK_VERSION,
						ConfigurableInfo.SDK_NAME));
		header.put("logversion", "2.1");
		// This replaces the application/octet-stream value set above, because the map keeps one
		// value per key.
		header.put("Content-Type", "application/json");

		AppMethodBeat.o(103373);
		return header;
	}

	@Override
	public final String getURL() {
		AppMethodBeat.i(103375);
		StringBuilder sb = new StringBuilder();
		// FOR_TEST switches the base to the configured test address. The API path is appended with
		// no separator, so the base has to end with a slash, as the production host does.
		if (!ConfigurableInfo.FOR_TEST) {
			sb.append("https://tsapi.amap.com/");
		} else {
			sb.append(ConfigurableInfo.test_url_tsapi);
		}
		String apiName = getApiPath();
		String params = null;
		if (!TextUtils.isEmpty(apiName)) {
			sb.append(apiName);
		}
		byte[] entity = getEntityBytes();
		Map<String, String> requestParams = getParams();
		if (requestParams != null && requestParams.size() > 0) {
			// Parameters go into the query string only when there is no body, so with a report
			// present the URL is just the host plus the path. getURL calls getParams itself, so
			// each call makes its own stamp and signature.
			if (entity == null || entity.length == 0) {
				sb.append("?");

				sb.append(buildQuery(requestParams));
			}
		}
		params = sb.toString();
		AppMethodBeat.o(103375);
		return params;
	}

	public final ResponseResult execute() throws Exception {
		ResponseResult result = null;
		AppMethodBeat.i(103370);
		long startTime = System.currentTimeMillis();
		JSONObject json = new JSONObject();
		StringBuilder sb = new StringBuilder().append(getApiPath());
		HttpResponse2 response = null;
		try {
			json.put("startTime", startTime);
			NetworkClient.prepare();
			setProxy(ProxyResolver.getProxy(context));
			response = HttpExecutor.send(this, true);
			// A null response or a failed parse leaves result null. Any Exception thrown while
			// sending is caught and also ends in a null return, while an Error is rethrown after
			// the trace bracket is closed.
			if (response != null) {
				result = parseResponse(response.body);
			}
			sb.append("");
		} catch (Exception e) {

		} catch (Throwable t) {
			AppMethodBeat.o(103370);
			throw t;
		} finally {
			try {
				json.put("endTime", System.currentTimeMillis());
				json.put("duration", System.currentTimeMillis() - startTime);
				if (response != null) {
					json.put("gsid", response.gsid);
					json.put("csid", response.csid);
				}
			} catch (Throwable e) {
			}
		}
		AppMethodBeat.o(103370);
		return result;
	}

}
