package com.amap.location.type.location;

/**
 * 绑路后的位置：所在道路的等级、形态和连接类型
 */
public class LocationMatch extends Location {

    private byte roadClass;
    private byte formWay;
    private byte linkType;

    public byte getRoadClass() {
        return roadClass;
    }

    public void setRoadClass(byte roadClass) {
        this.roadClass = roadClass;
    }

    public byte getFormWay() {
        return formWay;
    }

    public void setFormWay(byte formWay) {
        this.formWay = formWay;
    }

    public byte getLinkType() {
        return linkType;
    }

    public void setLinkType(byte linkType) {
        this.linkType = linkType;
    }
}
