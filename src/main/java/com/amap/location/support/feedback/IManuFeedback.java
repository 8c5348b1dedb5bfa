package com.amap.location.support.feedback;

import org.json.JSONObject;

/**
 * 厂商提供的定位问题反馈能力
 */
public interface IManuFeedback {

    /**
     * 查询 GNSS 超时未定位的原因，无结果时返回 null
     */
    JSONObject fetchGnssTimeoutReason(JSONObject params);
}
