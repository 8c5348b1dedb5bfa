package com.amap.location.support.model;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import org.json.JSONObject;

/**
 * 向模型服务查询一个模型的配置：按 mode、区域模型 id 和区域级别请求，结果为
 * {"version":..., "content":...}，交给 parseContext（失败时 result 为 false、内容为空）
 */
public abstract class ModelLoader {

    private final String mode;
    private final String url;
    private final AmapHandler handler;

    public ModelLoader(AmapLooper looper, String mode, String url) {
        this.mode = mode;
        this.url = url;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public abstract int getAreaModelId();

    public abstract int getAreaLevel();

    public abstract void parseContext(boolean result, long version, String content);

    public void toDownLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    private void download() {
        INetwork network = AmapContext.getNetwork();
        if (network == null) {
            parseContext(false, 0, null);
            return;
        }
        try {
            HttpRequest request = new HttpRequest();
            request.url = url + (url.contains("?") ? "&" : "?") + "mode=" + mode + "&id=" + getAreaModelId()
                    + "&level=" + getAreaLevel();
            HttpResponse response = network.get(request);
            if (response == null || response.errorCode != 0 || response.statusCode != 200) {
                parseContext(false, 0, null);
                return;
            }
            byte[] body = response.body != null ? response.body
                    : response.getResponseBodyBytesFromStream(response.stream, true);
            JSONObject json = new JSONObject(new String(body, "UTF-8"));
            parseContext(true, json.optLong("version", 0), json.optString("content", ""));
        } catch (Exception e) {
            parseContext(false, 0, null);
        }
    }
}
