package com.alibaba.security.ccrc.service.build;

import java.io.Serializable;

/**
 * 配置拉取的返回，content 为配置正文
 */
public class ConfigResponse implements Serializable {

    public String content;

    public String getContent() {
        return content;
    }
}
