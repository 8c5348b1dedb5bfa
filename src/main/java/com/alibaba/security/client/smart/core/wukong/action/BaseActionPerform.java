package com.alibaba.security.client.smart.core.wukong.action;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.CcrcContext;
import com.alibaba.security.ccrc.service.build.MTopHttpManager;
import com.alibaba.security.ccrc.service.build.ParsedRiskResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务端下发动作的执行基类。reqUrl 为触发动作的那次上报（ParsedRiskResult 的 JSON），
 * 动作体为若干 JSON 数组；另按风险 id 记录上报成功与失败的情况。
 */
public abstract class BaseActionPerform {

    public final Context mContext;

    /** 风险 id 到上报成功的记录 */
    public final Map<String, Map<String, Object>> successTracks = new HashMap<>();

    /** 风险 id 到上报失败的记录 */
    public final Map<String, Map<String, Object>> failureTracks = new HashMap<>();

    public BaseActionPerform(Context context) {
        this.mContext = context;
    }

    public abstract String actionPerformCode();

    public abstract void doAccept(String reqUrl, ArrayList<JSONArray> actionBody);

    public MTopHttpManager getHttpManager() {
        return CcrcContext.getHttpManager();
    }

    private ParsedRiskResult parse(String reqUrl) {
        return JsonUtils.parseObject(reqUrl, ParsedRiskResult.class);
    }

    public String getPid(String reqUrl) {
        ParsedRiskResult result = parse(reqUrl);
        return result == null ? null : result.getpId();
    }

    public String getDataId(String reqUrl) {
        ParsedRiskResult result = parse(reqUrl);
        return result == null ? null : result.getSampleId();
    }

    public String getCcrcCode(String reqUrl) {
        ParsedRiskResult result = parse(reqUrl);
        return result == null ? null : result.getBizName();
    }

    public Map<String, Object> getExtras(String reqUrl) {
        ParsedRiskResult result = parse(reqUrl);
        Object extras = result == null ? null : result.getBody().get("extras");
        return extras instanceof Map ? (Map<String, Object>) extras : new HashMap<String, Object>();
    }

    /** 上报风险时随数据带上的密钥，取自触发的那次上报 */
    public String getRiskPbKey(String reqUrl) {
        ParsedRiskResult result = parse(reqUrl);
        Object key = result == null ? null : result.getBody().get("key");
        return key == null ? null : String.valueOf(key);
    }

    public synchronized Map<String, Object> getSuccessTrack(String riskId) {
        return track(successTracks, riskId);
    }

    public synchronized Map<String, Object> getFailureTrack(String riskId) {
        return track(failureTracks, riskId);
    }

    private static Map<String, Object> track(Map<String, Map<String, Object>> tracks, String riskId) {
        Map<String, Object> track = tracks.get(riskId);
        if (track == null) {
            track = new HashMap<>();
            track.put("count", 0);
            tracks.put(riskId, track);
        }
        return track;
    }

    public synchronized void updateSuccessMockTrack(Map<String, Object> track, String riskType, boolean needNotify) {
        track.put("count", (Integer) track.get("count") + 1);
        track.put("riskType", riskType);
        track.put("needNotify", needNotify);
    }

    public synchronized void updateFailureMockTrack(Map<String, Object> track, String riskType) {
        track.put("count", (Integer) track.get("count") + 1);
        track.put("riskType", riskType);
    }
}
