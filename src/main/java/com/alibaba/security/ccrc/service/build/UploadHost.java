package com.alibaba.security.ccrc.service.build;

import android.content.Context;

import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.IWuKongBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报所需的上下文与网络通道
 */
public class UploadHost {

    public final Context context;

    public final MTopHttpManager manager;

    public UploadHost(Context context, MTopHttpManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public static Context getClientInfo(UploadHost host) {
        return host.context;
    }

    public static MTopHttpManager getManager(UploadHost host) {
        return host.manager;
    }

    /**
     * Wraps content the same way a config request is wrapped: operation, sdk version, app key,
     * the content as JSON, and the request id.
     */
    public static Object buildPayload(UploadHost host, Object content, String bizReqId,
                                      IWuKongBridge.Type type) {
        Map<String, Object> map = new HashMap<>();
        map.put("operation", type.getOperation());
        map.put("sdkVersion", "1.0.10");
        map.put("appKey", host.context.getPackageName());
        map.put("content", JsonUtils.toJSONString(content));
        map.put("bizReqId", bizReqId);
        return map;
    }
}
