/*
 * Assembles encrypted report payloads. Each one combines a signature over fixed ids and the
 * message with device properties from Build and DeviceInfo and the given coordinates.
 * buildSignedQuery joins the non-empty map entries into a key=value query and encrypts it with
 * XxteaCipher. The builder then appends a random csid, either to the returned string or as a map
 * entry.
 */
package com.amap.shiva.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.amap.shiva.crypto.DeviceInfo;
import com.amap.shiva.crypto.SignUtils;
import com.amap.shiva.crypto.XxteaCipher;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

public final class ReportBuilder {
	private static final int MAX_RETRY_COUNT = 5;
	
	private ReportBuilder() {
	}

	/** build report url
	 * @param context Context
	 * @param datamsg data
	 * @param lng lng
	 * @param lat lat
	 * @return url
	 */
	public static String buildReportUrl(Context context, String datamsg,
			String lng, String lat) {
		AppMethodBeat.i(16171);
		// Returns null for a missing context or empty message, and returns null again later if
		// signing or encryption gives an empty result.
		if (context == null || TextUtils.isEmpty(datamsg)) {
			AppMethodBeat.o(16171);
			return null;
		}
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("channel", "");
		String signCode = "";
		List<String> data = new ArrayList<String>();
		data.add("77201");
		data.add("001");
		data.add(datamsg);
		// The signature covers the list [dataId "77201", moduleId "001", message] in that order.
		String sign = SignUtils.sign(data, signCode);
		if (TextUtils.isEmpty(sign)) {
			AppMethodBeat.o(16171);
			return null;
		}
		param.put("sign", sign);
		param.put("dataId", "77201");
		param.put("moduleId", "001");
		param.put("uploadMsg", datamsg);
		param.put("deviceBrand", Build.BRAND);
		param.put("deviceModel", Build.MODEL);
		param.put("deviceName", DeviceInfo.getBluetoothName());
		param.put("osVersion", Build.VERSION.RELEASE);
		param.put("coreVersion", DeviceInfo.getKernelVersion());
		param.put("androidId", DeviceInfo.getImei(context));
		if (DeviceInfo.isRooted()) {
			param.put("isRoot", "1");
		} else {
			param.put("isRoot", "0");
		}
		if (DeviceInfo.isDebuggable(context)) {
			param.put("isEmulator", "1");
		} else {
			param.put("isEmulator", "0");
		}
		// Null or empty coordinates, like the empty channel and extdata, are dropped by
		// buildSignedQuery and never reach the payload.
		param.put("lng", lng);
		param.put("lat", lat);
		param.put("extdata", "");
		String content = buildSignedQuery(param);
		if(TextUtils.isEmpty(content)){
			AppMethodBeat.o(16171);
			return null;
		}
		// The map is no longer needed once its contents are encrypted. The csid is a fresh random
		// UUID added outside the ciphertext.
		param.clear();
		StringBuilder builder = new StringBuilder();
		builder.append(content);
		builder.append("&csid=");
		builder.append(UUID.randomUUID().toString());
		AppMethodBeat.o(16171);
		return builder.toString();
	}

	private static LinkedHashMap<String, String> buildPostParams(Context context,
																 String datamsg) {
		AppMethodBeat.i(16184);
		if (context == null || TextUtils.isEmpty(datamsg)) {
			AppMethodBeat.o(16184);
			return null;
		}
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("channel", "");
		String signCode = "";
		List<String> data = new ArrayList<String>();
		// Here the signed list starts with "10001", though the map below still sends dataId
		// "77201".
		data.add("10001");
		data.add("001");
		data.add(datamsg);
		String sign = SignUtils.sign(data, signCode);
		if (TextUtils.isEmpty(sign)) {
			AppMethodBeat.o(16184);
			return null;
		}
		param.put("sign", sign);
		param.put("dataId", "77201");
		param.put("moduleId", "001");
		param.put("uploadMsg", datamsg);
		param.put("deviceBrand", Build.BRAND);
		param.put("deviceModel", Build.MODEL);
		param.put("deviceName", DeviceInfo.getBluetoothName());
		param.put("osVersion", Build.VERSION.RELEASE);
		param.put("coreVersion", DeviceInfo.getKernelVersion());
		param.put("androidId", DeviceInfo.getImei(context));
		if (DeviceInfo.isRooted()) {
			param.put("isRoot", "1");
		} else {
			param.put("isRoot", "0");
		}
		if (DeviceInfo.isDebuggable(context)) {
			param.put("isEmulator", "1");
		} else {
			param.put("isEmulator", "0");
		}
		param.put("lng", "");
		param.put("lat", "");
		param.put("extdata", "");
		String content = buildSignedQuery(param);
		if(TextUtils.isEmpty(content)){
			AppMethodBeat.o(16184);
			return null;
		}
		// The cleared map is reused to carry the encrypted content and a fresh csid instead of the
		// plain fields.
		param.clear();
		param.put("", "2");
		param.put("", content);
		param.put("csid", UUID.randomUUID().toString());
		AppMethodBeat.o(16184);
		return param;
	}

	private static String buildSignedQuery(LinkedHashMap<String, String> param) {
		AppMethodBeat.i(16194);
		String content = "";
		// An empty map returns null, which the callers treat like an encryption failure.
		if(param.size() <= 0){
			AppMethodBeat.o(16194);
			return null;
		}
		Set<Entry<String, String>> setEntry = param.entrySet();
		Entry<String, String> entry = null;
		for (Iterator<Entry<String, String>> iterator = setEntry.iterator(); iterator
				.hasNext();) {
			entry = iterator.next();
			if (entry == null)
				continue;
			String key = entry.getKey();
			String value = entry.getValue();
			// Entries with a null or empty key or value are skipped, so optional fields can be put
			// unconditionally.
			if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
				continue;
			}
			StringBuilder builder = new StringBuilder();
			builder.append(key);
			builder.append("=");
			builder.append(value);
			builder.append("&");
			content += builder.toString();
		}
		String encryptkey = new String(shiftLetters("".toCharArray(), 21));
		// Drops the trailing '&' before encrypting. The key comes from rotating the letters of a
		// fixed string by 21 places.
		content = XxteaCipher.encryptBase64(
				content.substring(0, content.length() - 1), encryptkey, false);
		AppMethodBeat.o(16194);
		return content;
	}

	/**
	 * Rotates each ASCII letter in place by shiftAmount, wraps it within its own case, and leaves
	 * other characters unchanged. For example, 'a'+21 gives 'v', and 'x'+21 gives 141, which is
	 * above 'z', so adding 'a'-'z'-1 (-26) gives 's'.
	 */
	private static char[] shiftLetters(char[] atext, int shiftAmount) {
		for (int i = atext.length - 1; i >= 0; i--) {
			if (atext[i] >= 'A' && atext[i] <= 'Z') {
				atext[i] += shiftAmount;
				if (atext[i] > 'Z')
					atext[i] += 'A' - 'Z' - 1;
				else if (atext[i] < 'A')
					atext[i] -= 'A' - 'Z' - 1;

			} else if (atext[i] >= 'a' && atext[i] <= 'z') {
				atext[i] += shiftAmount;
				if (atext[i] > 'z')
					atext[i] += 'a' - 'z' - 1;
				else if (atext[i] < 'a')
					atext[i] -= 'a' - 'z' - 1;
			}
		}
		return atext;
	}

}
