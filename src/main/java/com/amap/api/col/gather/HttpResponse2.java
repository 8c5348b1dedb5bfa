package com.amap.api.col.gather;

import java.util.List;
import java.util.Map;

/**
 * 注释: HttpExecutor 返回的响应（响应码、响应体与服务端/客户端会话标识）
 */
public final class HttpResponse2 {
    public int code;
    public byte[] body;
    /**
     * 与 body 相同的响应体
     */
    public byte[] data;
    public String gsid;
    public String csid;
    public Map<String, List<String>> headers;
}
