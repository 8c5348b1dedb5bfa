/*
 * Keeps one process-wide LogConfig2 and fills it lazily from the logConfigV2 object in
 * AppInfo2.getConfigJson. getConfig returns the shared instance at once after a successful fill;
 * until then each call parses the JSON again.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogConfigManager {

	/**
	 * Shared mutable instance; every caller of getConfig receives this same object.
	 */
	public static LogConfig2 config;

	private static transient IpChange $ipChange;

	static {
		AppMethodBeat.i(4229);
		config = new LogConfig2();
		AppMethodBeat.o(4229);
	}

	public static LogConfig2 getConfig() {
		AppMethodBeat.i(4228);
		IpChange $ipChange = LogConfigManager.$ipChange;
		if (AndroidInstantRuntime.support($ipChange, "-993492844")) {
			LogConfig2 bool = (LogConfig2) $ipChange.ipc$dispatch("-993492844", new Object[0]);
			AppMethodBeat.o(4228);
			return bool;
		}

		// enabled is set only after a logConfigV2 object is found and read, so empty or malformed
		// JSON, whose JSONException is swallowed, leaves defaults and allows a retry on the next
		// call.
		if (config.enabled) {
			AppMethodBeat.o(4228);
			return config;
		}

		try {
			String logStr = AppInfo2.getConfigJson();
			if (!TextUtils.isEmpty(logStr)) {
				JSONObject logConfig = new JSONObject(logStr).optJSONObject("logConfigV2");
				if (logConfig != null) {
					// optInt with a default keeps the current value when a key is absent; the
					// single-argument reads give 0 instead, e.g. a missing "fileSize" makes
					// maxEntries 0.
					config.sampleRate = logConfig.optInt("androidSwitch", config.sampleRate);

					config.maxEntries = logConfig.optInt("fileSize"); // 每个日志文件的最大容量

					config.maxRecords = logConfig.optInt("fileCount"); // 最大可存记录

					config.maxBufferBytes = logConfig.optInt("fileUploadAllSize", config.maxBufferBytes);

					config.maxFileBytes = logConfig.optInt("fileUploadAllSizeWifi", config.maxFileBytes);

					config.flushIntervalSeconds = logConfig.optInt("uploadInterval");

					config.queueSize = logConfig.optInt("network");

					config.mode = logConfig.optInt("timing");

					config.compression = logConfig.optInt("enableTrace", config.compression);

					config.version = logConfig.optInt("oldALCSwitch", config.version);

					String level = logConfig.optString("storage", config.levelFilter);

					config.batchSize = logConfig.optInt("logCache", config.batchSize);

					// An empty "storage" string keeps the previous levelFilter.
					if (!TextUtils.isEmpty(level)) {
						config.levelFilter = level;
					}
					JSONArray arr = logConfig.optJSONArray("androidWhiteList");
					if (arr != null && arr.length() > 0) {
						// Entries are appended to excludedTags, not replacing it; an exception
						// mid-array leaves the fields already assigned.
						for (int i = 0; i < arr.length(); i++) {
							config.excludedTags.add(arr.getString(i));
						}
					}
					config.enabled = true;
				}
			}
		} catch (JSONException e) {
		}
		AppMethodBeat.o(4228);
		return config;
	}
}
