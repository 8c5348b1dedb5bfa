/*
 * Turns an action body of JSON arrays into risk items and queues an upload-begin track event. It
 * then sends a single upload request through the inherited HTTP manager, with a RiskUploadCallback
 * that receives this instance, the start time, the last entry's type and callback flag, and the
 * sample id. The one reqUrl string feeds every lookup: pid, data id, ccrc code, pb key, extras and
 * the sample id parsed from it. Any throwable is caught and queued as an error event.
 */
package com.alibaba.security.ccrc.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.build.MessageBuilder;
import com.alibaba.security.ccrc.service.build.ParsedRiskResult;
import com.alibaba.security.ccrc.service.build.RiskItem;
import com.alibaba.security.ccrc.service.build.RiskUploadCallback;
import com.alibaba.security.ccrc.service.build.RiskUploadData;
import com.alibaba.security.ccrc.service.build.RiskUploadRequest;
import com.alibaba.security.ccrc.service.build.TrackLogManager;
import com.alibaba.security.client.smart.core.track.model.TrackLog;
import com.alibaba.security.client.smart.core.wukong.action.BaseActionPerform;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上报后台风险
 */
public class CCRCReportClientRiskActionPerform extends BaseActionPerform {

    public static final String TAG = "CCRCReportClientRiskActionPerform";

    public CCRCReportClientRiskActionPerform(Context context) {
        super(context);
    }

    @Override
    public String actionPerformCode() {
        return "ccrcImagePreResult";
    }

    @Override
    public void doAccept(String reqUrl, ArrayList<JSONArray> actionBody) {
        AppMethodBeat.i(14592);
        try {
            // These hold values from the last entry with at least five fields. With no such entry
            // they stay null, null and false, and an empty item list is still uploaded.
            String sequenceId = null;
            String type = null;
            boolean needCallback = false;

            List<RiskItem> riskItemList = new ArrayList<>();
            for (JSONArray bodyArray : actionBody) {
                // 字段不足5个的条目跳过
                if (bodyArray.size() < 5) {
                    continue;
                }
                // Fields are read by position with direct casts: 0 category, 1 type, 2 callback
                // flag, 3 mode, 4 extra. A mismatched element type throws ClassCastException,
                // which the outer catch turns into an error log with no upload. Example:
                // ["a","img",true,"m","x"] gives RiskItem("m","a",sampleId or "img","x").
                String category = (String) bodyArray.get(0);
                type = (String) bodyArray.get(1);
                // Depends only on reqUrl, so every entry gets the same value.
                sequenceId = getSequenceID(reqUrl);
                needCallback = (Boolean) bodyArray.get(2);
                String mode = (String) bodyArray.get(3);

                String extra = (String) bodyArray.get(4);
                // Without a non-empty sampleID in reqUrl, this entry's type becomes the item's
                // identifier.
                RiskItem riskItem = new RiskItem(
                    mode,
                    category,
                    TextUtils.isEmpty(sequenceId) ? type : sequenceId,
                    extra
                );

                // 组装风险数据
                riskItemList.add(riskItem);
            }

            // Taken before the request is built, so the cost handed to the callback covers
            // building, logging and the network call.
            final long costStartTime = System.currentTimeMillis();
            // Only the hard-coded demo package name makes this false.
            final boolean isOnline = !mContext.getPackageName().equals("com.alibaba.security.scct.demo");

            RiskUploadData data = buildRiskUploadData(reqUrl, riskItemList);
            RiskUploadRequest request = new RiskUploadRequest(data, getRiskPbKey(reqUrl), isOnline);

            // The begin event is queued before the request is issued.
            reportRiskStart(reqUrl, data, sequenceId);

            getHttpManager().request(request, new RiskUploadCallback(this, costStartTime, type,
                    reqUrl, sequenceId, needCallback)
            );
        } catch (Throwable throwable) {
            reportErrorLog(reqUrl, MessageBuilder.create("ccrcRiskAcitonPerforom fail").append(Log.getStackTraceString(throwable)).toString());
        }
        AppMethodBeat.o(14592);
    }

    private RiskUploadData buildRiskUploadData(String reqUrl, List<RiskItem> riskItemList) {
        AppMethodBeat.i(14475);
        // The session id is the raw reqUrl, and the timestamp is taken here, slightly after
        // costStartTime. Items and extras are stored as JSON strings.
        RiskUploadData data = new RiskUploadData(mContext, getCcrcCode(reqUrl));
        data.setPid(getPid(reqUrl));
        data.setRiskItems(JsonUtils.toJSONString(riskItemList));
        data.setSessionId(reqUrl);
        data.setTimestamp(System.currentTimeMillis());
        data.setExtras(JsonUtils.toJSONString(getExtras(reqUrl)));
        AppMethodBeat.o(14475);
        return data;
    }

    private String getSequenceID(String reqUrl) {
        AppMethodBeat.i(14464);
        // reqUrl is parsed as JSON. The sample id sits at body.extras.sampleID, and null is
        // returned when the parse yields null, extras is absent or the id is empty.
        ParsedRiskResult parsedRiskResult = JsonUtils.parseObject(reqUrl,ParsedRiskResult.class);

        if (parsedRiskResult != null) {
            Map<String, Object> extras = (Map<String, Object>)parsedRiskResult.getBody().get("extras");
            if (extras != null) {
                String sampleID = (String) extras.get("sampleID");
                if (!TextUtils.isEmpty(sampleID)) {
                    // The exit mark is repeated before this early return so that i(14464) stays
                    // paired with o(14464).
                    AppMethodBeat.o(14464);
                    return sampleID;
                }
            }
        }
        AppMethodBeat.o(14464);
        return null;
    }

    private void reportErrorLog(String reqUrl, String msg) {
        AppMethodBeat.i(14523);
        TrackLog log = TrackLog.newBuilder()
                .setpId(getPid(reqUrl))
                .setDataId(getDataId(reqUrl))
                .setCcrcCode(getCcrcCode(reqUrl))
                .setPhase("error")
                .setOperation("error")
                .addParam("errorMsg", msg)
                .build();
        TrackLogManager.enqueueLog(log);
        AppMethodBeat.o(14523);
    }

    /**
     * Queues a detect-phase risk_upload_end event with status 0 on success and -1 otherwise,
     * carrying the response, message, elapsed time and sample id. It is the only reporting method
     * callable from outside this class.
     */
    public final void reportRiskEnd(String reqUrl, boolean isSuccess, Object response, String msg, long costTime, String sequenceId) {
        AppMethodBeat.i(14510);
        TrackLog log = TrackLog.newBuilder()
                .setpId(getPid(reqUrl))
                .setDataId(getDataId(reqUrl))
                .setCcrcCode(getCcrcCode(reqUrl))
                .setPhase("detect")
                .setOperation("risk_upload_end")
                .setStatus(isSuccess ? 0 : -1)
                .setTag("MTOP")
                .addParam("response", response)
                .addParam("errorMsg", msg)
                .addParam("costTime", costTime)
                .addParam("sampleID", sequenceId)
                .build();
        TrackLogManager.enqueueLog(log);
        AppMethodBeat.o(14510);
    }

    /**
     * The begin event always records status 0, and the sample id in it may be null.
     */
    private void reportRiskStart(String reqUrl, RiskUploadData data, String sequenceId) {
        AppMethodBeat.i(14487);
        TrackLog log = TrackLog.newBuilder()
                .setpId(getPid(reqUrl))
                .setDataId(getDataId(reqUrl))
                .setCcrcCode(getCcrcCode(reqUrl))
                .setPhase("detect")
                .setOperation("risk_upload_begin")
                .setStatus(0)
                .setTag("MTOP")
                .addParam("sampleID", sequenceId)
                .build();
        TrackLogManager.enqueueLog(log);
        AppMethodBeat.o(14487);
    }

}
