package com.alibaba.security.ccrc.service.build;

import java.io.Serializable;
import java.util.List;

/**
 * 配置拉取的请求内容
 */
public class ConfigRequest implements Serializable {

    public String pId;

    public String ccrcCode;

    /** 端上插件的配置信息 */
    public List configItems;

    public ConfigRequest(String pId, String ccrcCode, List configItems) {
        this.pId = pId;
        this.ccrcCode = ccrcCode;
        this.configItems = configItems;
    }
}
