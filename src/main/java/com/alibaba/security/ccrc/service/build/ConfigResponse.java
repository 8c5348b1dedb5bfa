package com.alibaba.security.ccrc.service.build;

import java.io.Serializable;

/**
 * 配置拉取的返回，content 为配置正文
 */
public class ConfigResponse implements Serializable {

    public String appkey;

    public String minSdkVersion;

    public String content;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(String minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
