package com.alibaba.security.ccrc.common.http;

import android.content.Context;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;

/**
 * 网络请求管理基类
 */
public abstract class BaseHttpManager {

    public final Context context;

    public BaseHttpManager(Context context) {
        this.context = context;
    }

    /**
     * 发起请求
     */
    public void request(BaseHttpRequest request, OnHttpCallBack callBack) {
        doPostRequest(request, callBack);
    }

    public abstract void doPostRequest(BaseHttpRequest request, OnHttpCallBack listener);
}
