package com.amap.location.support.bean.gnss;

/**
 * 一条 GNSS 导航电文
 */
public class AmapGnssNavigation {

    public int type;
    public int svid;
    public int messageId;
    public int submessageId;
    public int status;
    public byte[] data;
}
