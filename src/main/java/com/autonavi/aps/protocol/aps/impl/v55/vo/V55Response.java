/*
 * Holds a decoded v5.5 reply and ties it to its converter: getParser returns the shared
 * ResponseConverter, whose parse casts the model back to this class and reads the body, while
 * getErrorType always reports ProtocolVersion.V55.
 */
package com.autonavi.aps.protocol.aps.impl.v55.vo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.response.ApsBaseConverter;
import com.autonavi.aps.protocol.aps.impl.v55.converter.ResponseConverter;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsPayload;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseModel;

/** Aps响应消息对象/v5.5 */
public final class V55Response extends ResponseModel {

  /**
   * When AndroidInstantRuntime reports support for a method's key, that method returns the
   * dispatch result instead of running its own body.
   */
  private static transient IpChange $ipChange;

  /** V5.5 Aps响应消息结构 */
  public ApsPayload body;

  @Override
  public final ApsBaseConverter getParser() {
    if (AndroidInstantRuntime.support($ipChange, "-942435174")) {
      return (ApsBaseConverter) $ipChange.ipc$dispatch("-942435174", new Object[] {this});
    }
    // The same instance on every call; the converter has no instance fields, so sharing it carries
    // no per-response state.
    return ResponseConverter.getInstance();
  }

  @Override
  public final ProtocolVersion getErrorType() {
    if (AndroidInstantRuntime.support($ipChange, "-877007220")) {
      return (ProtocolVersion) $ipChange.ipc$dispatch("-877007220", new Object[] {this});
    }
    return ProtocolVersion.V55;
  }

  public final ApsPayload getBody() {
    if (AndroidInstantRuntime.support($ipChange, "2065444450")) {
      return (ApsPayload) $ipChange.ipc$dispatch("2065444450", new Object[] {this});
    }
    // Null until setBody is called; ResponseConverter.decode sets it only when parsing succeeds,
    // and toResult skips all payload mapping otherwise.
    return body;
  }

  public final void setBody(ApsPayload body) {
    if (AndroidInstantRuntime.support($ipChange, "1080439782")) {
      $ipChange.ipc$dispatch("1080439782", new Object[] {this, body});
      return;
    }
    this.body = body;
  }
}
