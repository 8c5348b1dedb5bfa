package com.amap.sctx.driver.historyaccident;

/**
 * 注释: 路线上的一条历史事故事件：事件ID、更新时间、事件子类型、道路名、发生时间与位置
 */
public class HistoryAccidentEventInfo {
    private long eventId;
    private long updateTime;
    private int evtTypeSubId;
    private String roadName;
    private long startDate;
    private double lng;
    private double lat;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getEvtTypeSubId() {
        return evtTypeSubId;
    }

    public void setEvtTypeSubId(int evtTypeSubId) {
        this.evtTypeSubId = evtTypeSubId;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
