package com.alibaba.security.ccrc.interfaces;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.CcrcDetectResult;

/**
 * 服务激活与检测结果的回调
 */
public interface OnCcrcCallback {

    void onInit(InitState initState, InitResult initResult);

    void onDetectResult(CcrcDetectResult detectResult);
}
