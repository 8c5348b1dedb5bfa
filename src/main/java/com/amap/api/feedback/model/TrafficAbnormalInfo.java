package com.amap.api.feedback.model;

import java.util.List;

/**
 * 交通异常反馈：事件类型、标签、描述、图片与事件发生处的定位点
 */
public class TrafficAbnormalInfo {
    private List<EventLocationInfo> eventLocationInfos;
    /** 是否在主路 */
    private int mainRoad;
    /** 是否在导航中 */
    private int onNavi;
    /** 所在车道 */
    private int driveway;
    private int eventType;
    private String eventLabel;
    /** 描述，上报时最多 256 字 */
    private String content;
    /** 图片路径，不超过 200KB 时随反馈上传 */
    private String picPath;

    public List<EventLocationInfo> getEventLocationInfos() {
        return eventLocationInfos;
    }

    public void setEventLocationInfos(List<EventLocationInfo> eventLocationInfos) {
        this.eventLocationInfos = eventLocationInfos;
    }

    public int getMainRoad() {
        return mainRoad;
    }

    public void setMainRoad(int mainRoad) {
        this.mainRoad = mainRoad;
    }

    public int getOnNavi() {
        return onNavi;
    }

    public void setOnNavi(int onNavi) {
        this.onNavi = onNavi;
    }

    public int getDriveway() {
        return driveway;
    }

    public void setDriveway(int driveway) {
        this.driveway = driveway;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
