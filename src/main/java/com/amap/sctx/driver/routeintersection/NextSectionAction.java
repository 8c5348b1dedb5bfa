package com.amap.sctx.driver.routeintersection;

/**
 * 注释: 路口处可选的下一段动作（类型、标题与透传数据）
 */
public class NextSectionAction {
    private String type;
    private String payload;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
