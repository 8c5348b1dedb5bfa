package com.amap.sctx.driver.historyaccident;

import java.util.List;

/**
 * 注释: 一条路线（traceId）上的历史事故：事件数与事件列表
 */
public class HistoryAccidentData {
    private int eventNum;
    private String traceId;
    private List<HistoryAccidentEventInfo> eventInfos;

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public List<HistoryAccidentEventInfo> getEventInfos() {
        return eventInfos;
    }

    public void setEventInfos(List<HistoryAccidentEventInfo> eventInfos) {
        this.eventInfos = eventInfos;
    }
}
