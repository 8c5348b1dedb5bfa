package com.alibaba.security.ccrc.enums;

/**
 * 服务激活的结果
 */
public enum InitState {
    /** 本次激活成功 */
    INIT_SUCCESS,
    /** 已经激活过 */
    INITED,
    /** 激活失败 */
    INIT_FAIL
}
