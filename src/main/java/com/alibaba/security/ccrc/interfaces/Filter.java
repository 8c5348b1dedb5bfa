package com.alibaba.security.ccrc.interfaces;

/**
 * 检测时跳过某类插件
 */
public interface Filter {

    /** @return true 表示跳过该类型 */
    boolean filter(String configType);
}
