package com.amap.sctx.request;

/**
 * 注释: 网络请求结果的公共部分：错误码、错误信息、错误详情与数据
 */
public class ResponseBase<T> {
    public int errorCode = -1;
    public String errorMessage = "";
    public String errorDetail = "";
    public T data;
}
