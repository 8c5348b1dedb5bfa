package com.alibaba.security.ccrc.common.http.model;

import java.io.Serializable;

/**
 * 返回结果的外层信封，业务数据在 data 中
 */
public class MTopParseResponse implements Serializable {

    public int code;

    public String msg;

    public Object data;
}
