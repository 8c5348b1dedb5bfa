package com.amap.api.col.gather;

import java.util.List;
import java.util.Map;

/**
 * 网络响应
 */
public class ub {
    /** 响应体 */
    public byte[] a;
    /** 响应头 */
    public Map<String, List<String>> b;
    /** 客户端会话标识 csid */
    public String c;
    /** 服务端会话标识 gsid */
    public String d;
}
