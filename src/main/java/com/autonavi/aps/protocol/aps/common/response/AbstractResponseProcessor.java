/*
 * Base for response processors, typed by a ResponseBase result and a BaseCodec, that holds the
 * Authority subclasses use. The authority field is public and is also exposed through the final
 * getter and setter. These read and write the field directly unless AndroidInstantRuntime routes
 * the call to ipChange.ipc$dispatch.
 */
package com.autonavi.aps.protocol.aps.common.response;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.base.BaseCodec;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseBase;

/**
 * 抽象响应处理器基类
 * 功能：
 * 1. 提供响应处理的基础功能
 * 2. 管理认证信息
 * 3. 定义了泛型V（响应对象类型）和M（解码器类型）
 */
public abstract class AbstractResponseProcessor<V extends ResponseBase, M extends BaseCodec> implements ResponseProcessor<V, M> {
    // 认证信息
    public Authority authority;

    // Instant Run运行时标记
    private static transient IpChange $ipChange;

    /**
     * authority stays null until setAuthority is called or the field is assigned.
     */
    public AbstractResponseProcessor() {
    }

    /**
     * 获取认证信息
     */
    public final Authority getAuthority() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1197683275")) {
            return (Authority) ipChange.ipc$dispatch("1197683275", new Object[]{this});
        }
        return this.authority;
    }

    /**
     * 设置认证信息
     */
    public final void setAuthority(Authority authority) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1543979539")) {
            ipChange.ipc$dispatch("1543979539", new Object[]{this, authority});
            return;
        }
        this.authority = authority;
    }
}
