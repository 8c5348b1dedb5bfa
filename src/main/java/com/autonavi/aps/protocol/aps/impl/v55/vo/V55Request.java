/*
 * Carries the v5.5 request message: the ApsMessage sits in a public field that the accessors read
 * and write, and getErrorType always reports ProtocolVersion.V55 so code working with BaseRequest
 * can tell which protocol this request uses.
 */
package com.autonavi.aps.protocol.aps.impl.v55.vo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage;
import com.autonavi.aps.protocol.aps.request.model.base.BaseRequest;

/** Aps请求消息对象/v5.5 */
public final class V55Request extends BaseRequest {

  /**
   * When AndroidInstantRuntime reports support for a method's key, that method returns what this
   * object's dispatch gives back instead of running its body.
   */
  private static transient IpChange $ipChange;

  /** V5.5 Aps消息结构 */
  public ApsMessage protocol;

  public final ApsMessage getProtocol() {
    if (AndroidInstantRuntime.support($ipChange, "-1635894366")) {
      return (ApsMessage) $ipChange.ipc$dispatch("-1635894366", new Object[] {this});
    }
    // Null until setProtocol is called, since the field has no initializer.
    return protocol;
  }

  @Override
  public final ProtocolVersion getErrorType() {
    if (AndroidInstantRuntime.support($ipChange, "-1646177235")) {
      return (ProtocolVersion) $ipChange.ipc$dispatch("-1646177235", new Object[] {this});
    }
    return ProtocolVersion.V55;
  }

  public final void setProtocol(ApsMessage protocol) {
    if (AndroidInstantRuntime.support($ipChange, "-52780602")) {
      $ipChange.ipc$dispatch("-52780602", new Object[] {this, protocol});
      return;
    }
    this.protocol = protocol;
  }
}
