/*
 * Sends blocking HTTP GET and POST requests with 5-second connect and read timeouts and wraps the
 * outcome in an HttpResult. That result holds the status code, a body string and a failed flag.
 * The asynchronous variants put a RequestTask on a new thread, which calls back into get or post
 * and reports to a ResultCallback. An empty URL falls back to defaultUrl, which the static
 * initializer fills once from FileUtil2.
 */
package com.amap.shiva.net;

import android.text.TextUtils;

import com.amap.shiva.crypto.FileUtil2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class HttpUtil {
	private static final String defaultUrl;

	static {
		AppMethodBeat.i(16249);
		defaultUrl = FileUtil2.decodeString("");
		AppMethodBeat.o(16249);
	}

	private HttpUtil() {
	}
	/**
	 * get请求方式
	 * @param urlString urlString
	 * @param param param
	 * @return HttpResult
	 */
	public static HttpResult get(String urlString,
								 LinkedHashMap<String, String> param) {
		AppMethodBeat.i(16222);
		// A null or empty urlString is replaced by defaultUrl before any query is appended.
		String url = TextUtils.isEmpty(urlString) ? defaultUrl : urlString;
		// Pairs are appended in the map's insertion order, and a pair is skipped when its key or
		// value is null or empty.
		if (param != null && param.size() > 0) {
			url += "?";
			Set<Map.Entry<String, String>> setEntry = param.entrySet();
			Map.Entry<String, String> entry = null;
			for (Iterator<Map.Entry<String, String>> iterator = setEntry.iterator(); iterator
					.hasNext();) {
				entry = iterator.next();
				if (entry == null)
					continue;
				String key = entry.getKey();
				String value = entry.getValue();
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				url += key + "=" + value + "&";
			}
			// Removes the last character, either the trailing '&' or the lone '?' if every pair
			// was skipped. For example, {a=1, b=""} gives "u?a=1&" and then "u?a=1".
			url = url.substring(0, url.length() - 1);
		}
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		HttpResult httpResult = new HttpResult();
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			httpResult.code = connection.getResponseCode();
			// Only a 200 response reads the stream into body. Lines are joined without separators,
			// so newlines in the response are lost.
			if (httpResult.code == 200) {
				reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String line = null;
				StringBuilder lines = new StringBuilder();
				while ((line = reader.readLine()) != null) {
					lines.append(line);
				}
				httpResult.body = lines.toString();
			} else {
				// Any other status leaves failed false and stores only the status message, so
				// callers must check code as well as failed.
				httpResult.body = connection.getResponseMessage();
			}
		} catch (Exception e) {
			// Any exception from URL parsing, connecting or reading marks the result failed and
			// stores the exception message, which may be null.
			httpResult.failed = true;
			httpResult.body = e.getMessage();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				// A failure while closing also marks the result failed and replaces any body read
				// earlier with the close error's message.
				httpResult.failed = true;
				httpResult.body = e.getMessage();
			}
		}
		AppMethodBeat.o(16222);
		return httpResult;
	}

	/**
	 * 异步 get 请求
	 * @param urlString urlString
	 * @param param param
	 * @param callback callback
	 * @return boolean
	 */
	@SuppressWarnings("unused")
	private static boolean getAsync(String urlString,
									LinkedHashMap<String, String> param, ResultCallback callback) {
		AppMethodBeat.i(16226);
		// Mode 1 makes RequestTask.run call get. No callback result comes back here, and the
		// method returns true as soon as the thread starts.
		RequestTask task = new RequestTask(
				callback, 1);
		task.setRequest(urlString, null,param);
		new Thread(task).start();
		AppMethodBeat.o(16226);
		return true;
	}

	/**
	 * post请求
	 * @param urlString urlString
	 * @param requestBody requestBody
	 * @return HttpResult
	 */
	public static HttpResult post(String urlString, String requestBody) {
		AppMethodBeat.i(16245);
		String url = TextUtils.isEmpty(urlString) ? defaultUrl : urlString;
		// Unlike get, an empty body returns null rather than an HttpResult, so direct callers must
		// null-check the result.
		if (TextUtils.isEmpty(requestBody)) {
			AppMethodBeat.o(16245);
			return null;
		}
		HttpURLConnection connection = null;
		DataOutputStream out = null;
		BufferedReader reader = null;
		HttpResult httpResult = new HttpResult();
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-type",
					"text/*;charset=utf-8");
			connection.setRequestMethod("POST");
			out = new DataOutputStream(connection.getOutputStream());
			// The body is encoded with the platform default charset, while the header declares
			// utf-8.
			out.write(requestBody.getBytes());
			out.flush();
			// Closing the stream ends the request body before getResponseCode sends the request
			// and waits for the reply.
			out.close();
			httpResult.code = connection.getResponseCode();
			if (httpResult.code == 200) {
				reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				StringBuilder stringBuilder = new StringBuilder();
				String line = "";
				while ((line = reader.readLine()) != null) {
					stringBuilder.append(line);
				}
				httpResult.body = stringBuilder.toString();
			} else {
				httpResult.body = connection.getResponseMessage();
			}
		} catch (Exception e) {
			httpResult.failed = true;
			httpResult.body = e.getMessage();
		} finally {
			try {
				if (out != null)
					out.close();
				if (reader != null)
					reader.close();
			} catch (Exception e) {
				httpResult.failed = true;
				httpResult.body = e.getMessage();
			}
		}
		AppMethodBeat.o(16245);
		return httpResult;
	}

	/**
	 * 异步 post 请求
	 * @param urlString urlString
	 * @param requestBody requestBody
	 * @param callback callback
	 * @return boolean
	 */
	public static boolean postAsync(String urlString, String requestBody,
									ResultCallback callback) {
		AppMethodBeat.i(16247);
		// An empty body is rejected here, and false is returned without starting a thread.
		if (TextUtils.isEmpty(requestBody)) {
			AppMethodBeat.o(16247);
			return false;
		}
		RequestTask task = null;
		// Mode 2 makes RequestTask.run call post. The outcome reaches the callback on the new
		// thread, not on the caller's thread.
		task = new RequestTask(callback, 2);
		task.setRequest(urlString, requestBody,null);
		new Thread(task).start();
		AppMethodBeat.o(16247);
		return true;
	}

}
