package com.alibaba.security.ccrc.common.http.interfaces;

import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;

/**
 * 网络请求回调
 */
public interface OnHttpCallBack {

    void onSuccess(BaseHttpRequest request, Object result);

    void onFail(BaseHttpRequest request, String errorCode, String errorMsg);
}
