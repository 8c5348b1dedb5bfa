/*
 * Holds the upload URL, the request parameter values and a custom-API flag. It is Serializable so
 * DumpCrashService can receive it as an intent extra and read it back with getSerializableExtra
 * before handing it on to the uploaders.
 */
package com.autonavi.crash.dumpcrash.upload;

import java.io.Serializable;

public class UploadConfig implements Serializable{
    private String Url;
    private String platform; //app平台
    private String channel; //渠道信息
    private String type; //崩溃类型
    private String key; //密钥
    /**
     * Stays 0 unless setParamProduct is called, since it is a primitive.
     */
    private int product; //app产品id
    /**
     * Defaults to false, so the standard API path applies unless setIsCustomApi(true) is called.
     */
    private boolean isCustomApi;

    public void setIsCustomApi(boolean b) {
        this.isCustomApi = b;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public boolean getIsCustomApi() {
        return isCustomApi;
    }

    public int getParamProduct() {
        return product;
    }

    public String getParamChannel() {
        return channel;
    }

    public void setParamChannel(String channel) {
        this.channel = channel;
    }

    public void setParamProduct(int product) {
        this.product = product;
    }

    public String getParamKey() {
        return key;
    }

    public void setParamKey(String key) {
        this.key = key;
    }

    public String getParamType() {
        return type;
    }

    public void setParamType(String type) {
        this.type = type;
    }

    public String getParamPlatform() {
        return platform;
    }

    public void setParamPlatform(String platform) {
        this.platform = platform;
    }

}
