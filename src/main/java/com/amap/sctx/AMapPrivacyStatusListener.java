package com.amap.sctx;

/**
 * 注释: 隐私合规状态回调，true 表示已同意。
 */
public interface AMapPrivacyStatusListener {
    void privacyStatusCallback(boolean agreed);
}
