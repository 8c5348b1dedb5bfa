/*
 * Builds the common request parameter JSON. Header ids are first filled in from RequestParams when
 * HeaderConfig lacks them. fillParams then adds each missing field without overwriting values the
 * caller already set, except for a few fixed flags.
 */
package com.amap.location.fusion.iod;

import com.amap.location.fusion.gnss.RequestParams;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.util.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

// 定位请求所需相关参数
public class LocationParams {

  // 补全 HeaderConfig 中缺失的 adiu 与 tid
  public static void initHeaderIds() {
    if (TextUtils.isEmpty(HeaderConfig.getAdiu())) {
      HeaderConfig.setAdiu(RequestParams.getAdiu());
    }

    if (TextUtils.isEmpty(HeaderConfig.getTid())) {
      HeaderConfig.setTid(RequestParams.getTaobaoId());
    }
  }

  // 创建基本信息
  public static JSONObject buildParams() {
    // Must run before fillParams so that fillParams can copy the adiu and tid set here.
    initHeaderIds();
    JSONObject params = new JSONObject();
    fillParams(params);
    return params;
  }

  // 填充必要的相关参数
  public static void fillParams(JSONObject params) {
    // Any exception stops filling at that key, and the entries already put remain in params.
    try {
      // necessary params
      if (TextUtils.isEmpty(params.optString("adiu", ""))) {
        params.put("adiu", HeaderConfig.getAdiu());
      }

      if (TextUtils.isEmpty(params.optString("diu", ""))) {
        params.put("diu", HeaderConfig.getDiu());
      }

      if (TextUtils.isEmpty(params.optString("tid", ""))) {
        params.put("tid", HeaderConfig.getTid());
      }

      if (TextUtils.isEmpty(params.optString("channel", ""))) {
        params.put("channel", RequestParams.getAosChannel());
      }

      if (TextUtils.isEmpty(params.optString("dip", ""))) {
        // Device fields are URL-encoded as UTF-8 before being stored.
        params.put("dip", URLEncoder.encode(RequestParams.getDip(), "UTF-8"));
      }

      if (TextUtils.isEmpty(params.optString("div", ""))) {
        params.put("div", URLEncoder.encode(RequestParams.getDiv(), "UTF-8"));
      }

      if (TextUtils.isEmpty(params.optString("dibv", ""))) {
        params.put("dibv", URLEncoder.encode(RequestParams.getDibv(), "UTF-8"));
      }

      if (TextUtils.isEmpty(params.optString("dic", ""))) {
        params.put("dic", URLEncoder.encode(RequestParams.getDic(), "UTF-8"));
      }

      if (TextUtils.isEmpty(params.optString("diu2", ""))) {
        params.put("diu2", URLEncoder.encode(RequestParams.getMac(), "UTF-8"));
      }

      if (TextUtils.isEmpty(params.optString("diu3", ""))) {
        params.put("diu3", URLEncoder.encode(RequestParams.getIsn(), "UTF-8"));
      }

      if (TextUtils.isEmpty(params.optString("cifa", ""))) {
        params.put("cifa", RequestParams.getCifa());
      }

      // Set to the literal string Unknown only when the key is absent.
      if (!params.has("die")) {
        params.put("die", "Unknown");
      }

      if (!params.has("did")) {
        params.put("did", "Unknown");
      }

      if (!params.has("from")) {
        params.put("from", "Unknown");
      }

      // These three are overwritten on every call, regardless of the caller's value.
      params.put("netloc", "0");

      params.put("gpsstatus", "0");

      params.put("nbssid", "0");

      // not return address description
      if (!params.has("reversegeo")) {
        params.put("reversegeo", "0");
      }

      if (!params.has("wait1stwifi")) {
        params.put("wait1stwifi", "0");
      }

      if (!params.has("autoup")) {
        params.put("autoup", "1");
      }

      if (!params.has("fetchoffdatamobile")) {
        params.put("fetchoffdatamobile", "1");
      }

      // offline cell and wifi locate
      if (!params.has("enableofflineloc")) {
        params.put("enableofflineloc", "1");
      }

      // Stored as integers, unlike the string flags above, and always overwritten.
      params.put("upcolmobile", 1);
      params.put("enablegetreq", 1);

      // default location scene
      if (!params.has("loc_scene")) {
        params.put("loc_scene", "0");
      }
    } catch (Exception e) {
      /* ignore */
    }
  }
}
