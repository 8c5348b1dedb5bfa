package com.amap.sctx.request.userinfo.upload;

import com.amap.sctx.request.ResponseBase;

/**
 * 注释: 上报用户位置的结果，只有错误码、错误信息与详情
 */
public final class UploadUserInfoResponse extends ResponseBase<Object> {
}
