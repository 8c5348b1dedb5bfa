/*
 * Uploads records cached in CroStorage when the network is available. uploadCache reads all
 * entries and picks an upload method by the part of each key before the first underscore, pausing
 * 2 seconds after each upload it starts. Each upload method parses the stored value as JSON and
 * calls a CroBizApi endpoint. The entry is removed from storage when the response callback reports
 * success, or at once when a risk-data or SDK-log record lacks body or orderId. Entries that fail
 * to parse or upload stay cached for a later run.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 缓存上传类
 */
public class CacheUploadTask implements Runnable {

	@Override
	public void run() {
		// With no network the run ends at once and every entry stays cached.
		if (!NetworkUtils.isNetworkAvailable()) {
			return;
		}

		try {
			uploadCache();
		} catch (Exception e) {
			EventLogger.getInstance().logRaw("CroCacheUploadTask#run exception: " + e, null);
		}
	}


	/**
	 * 按 key 前缀分发上传缓存数据，每次上传后间隔 2 秒
	 */
	public final void uploadCache() {
		Map<String, ?> croLogMap = CroStorage.getInstance().getAll();
		if (croLogMap == null || croLogMap.size() == 0) {
			return;
		}

		EventLogger.getInstance().logRaw("CroCacheUploadTask#uploadCache count:" + croLogMap.size(), null);

		Iterator<? extends Map.Entry<String, ?>> entryIterator = croLogMap.entrySet().iterator();
		Map.Entry<String, ?> entry;
		while (entryIterator.hasNext()) {
			entry = entryIterator.next();
			try {
				String key = entry.getKey();
				// String.valueOf turns a null value into the text "null", which fails JSON parsing
				// in the upload methods and so leaves the entry in storage.
				String value = String.valueOf(entry.getValue());

				// For example "asrSdkLog_42" gives "asrSdkLog". A key without an underscore is
				// matched whole, and unknown prefixes are skipped without a pause and remain in
				// storage.
				switch (key.split("_")[0]) {
					case "asrRiskData":
						uploadRiskData(key, value);
						// The 2 second pause spaces out consecutive uploads. An
						// InterruptedException here is caught below; the interrupt status is
						// restored and the remaining entries are left for a later run.
						Thread.sleep(2000);
						break;
					case "asrSdkLog":
						uploadSdkLog(key, value);
						Thread.sleep(2000);
						break;
					case "asrRuleConfigData":
						uploadRuleConfig(key, value);
						Thread.sleep(2000);
						break;
					default:
						break;
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			} catch (Exception e) {
				EventLogger.getInstance().logRaw("CroCacheUploadTask#uploadCache exception: " + e, null);
			}
		}
	}

	// 上传风险数据
	public final void uploadRiskData(String key, String value) {
		try {
			JSONObject j = new JSONObject(value);
			String body = j.optString("body");
			String orderId = j.optString("orderId");
			// Missing fields fall back to optInt's 0 and optBoolean's false.
			int index = j.optInt("segmentIndex");
			boolean isTransfer = j.optBoolean("transfer");
			if (TextUtils.isEmpty(body) || TextUtils.isEmpty(orderId)) {
				CroStorage.getInstance().remove(key);
				return;
			}

			CroBizApi.uploadAudio(body, index, orderId, isTransfer, new RequestManager.ResultCallback() {
				@Override
				public void onResult(int statusCode, int errorCode, String errorMessage, String responseData) {
					if (CroBizApi.isSuccessResponse(statusCode, errorMessage)) {
						CroStorage.getInstance().remove(key);
					}
				}
			});
		} catch (Exception ignore) {
		}
	}

	// 上传 sdk 日志
	public final void uploadSdkLog(String key, String value) {
		try {
			JSONObject j = new JSONObject(value);
			String orderId = j.optString("orderId");
			String body = j.optString("body");
			long ts = j.optLong("ts");

			if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(body)) {
				CroStorage.getInstance().remove(key);
				return;
			}

			CroBizApi.reportSdkLogs(orderId, body, ts, new RequestManager.ResultCallback() {
				@Override
				public void onResult(int statusCode, int errorCode, String errorMessage, String responseData) {
					if (CroBizApi.isSuccessResponse(statusCode, errorMessage)) {
						CroStorage.getInstance().remove(key);
					}
				}
			});
		} catch (Exception ignore) {
		}
	}

	// 上传规则配置数据
	public final void uploadRuleConfig(String key, String value) {
		try {
			JSONObject j = new JSONObject(value);

			// Unlike the other two upload methods, this one does not check for an empty orderId or
			// body, so such records are still sent.
			String orderId = j.optString("orderId");
			String body = j.optString("body");
			long ts = j.optLong("ts");

			CroBizApi.reportConfigLog(orderId, body, ts, new RequestManager.ResultCallback() {
				@Override
				public void onResult(int statusCode, int errorCode, String errorMessage, String responseData) {
					if (CroBizApi.isSuccessResponse(statusCode, errorMessage)) {
						CroStorage.getInstance().remove(key);
					}
				}
			});
		} catch (Exception ignore) {
		}
	}
}
