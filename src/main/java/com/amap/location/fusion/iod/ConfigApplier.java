/*
 * Pushes fusion settings from a JSON config into a LocationFusion instance and into static flags
 * read elsewhere. Absent keys fall back to the defaults passed to opt, or keep the current static
 * value.
 */
package com.amap.location.fusion.iod;

import com.amap.location.fusion.LocationFusion;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

// 定位融合相关配置的应用
public class ConfigApplier {

  public static boolean keepAlgoSoft = false;

  public static boolean keepAlgoDrift = false;

  // cellFresh 配置值
  public static int cellFreshMs = 10000;

  public static void applyConfig(LocationFusion locFusion, JSONObject config) {
    if (locFusion == null) {
      return;
    }

    if (config == null) {
      // An empty object makes every option below take its default: passive mode on, an empty
      // forceOnline object and scene 0.
      config = new JSONObject();
    }

    // 处理相关配置
    try {
      locFusion.setPassiveMode(config.optBoolean("nlhttps", true));
      locFusion.updateConfig(optSubObject(config, "forceOnline"));
      locFusion.setScene(config.optInt("gnss_signal_collect_mode", 0));
      FilterConfig.enabled = config.optBoolean("filter", FilterConfig.enabled);
      // The keepAlgo flags are read only for product id 8; otherwise they keep their last values.
      if(HeaderConfig.getProductId()==8){
        keepAlgoSoft = config.optBoolean("keepAlgoSoft", keepAlgoSoft);
        keepAlgoDrift = config.optBoolean("KeepAlgoDrift", keepAlgoDrift);
      }
    } catch (Exception ex) {
      // Setters that ran before the exception stay applied.
      ALLog.d(ex);
    }
  }

  private static JSONObject optSubObject(JSONObject object, String key) {
    JSONObject ret = object.optJSONObject(key);
    return ret != null ? ret : new JSONObject();
  }

  // 应用相关配置
  public static void applyCellFresh(JSONObject config) {
    // A null config throws here and leaves cellFreshMs unchanged; a missing key also keeps the
    // current value.
    try {
      cellFreshMs = config.optInt("cellFresh", cellFreshMs);
    } catch (Exception ex) {
      /* ignore */
    }
  }
}
