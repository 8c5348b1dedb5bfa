/*
 * Process-wide holder for the IWuKongBridge set by the host; requests go to it and are dropped
 * without notice while no bridge is set.
 */
package com.alibaba.security.ccrc.service.build;

import android.content.Context;

import com.alibaba.security.ccrc.service.IWuKongBridge;
import com.tencent.matrix.trace.core.AppMethodBeat;

/** 协议管理类 */
public class WuKongBridgeManager {

  public IWuKongBridge bridge;

  /**
   * The holder's static initializer runs on first use of the class, so the singleton is created
   * lazily and the JVM's class initialization guards it without explicit locks.
   */
  public static final class SingletonHolder {
    public static final WuKongBridgeManager INSTANCE;

    static {
      AppMethodBeat.i(15878);
      INSTANCE = new WuKongBridgeManager();
      AppMethodBeat.o(15878);
    }

    public static WuKongBridgeManager getInstance() {
      return INSTANCE;
    }
  }

  public WuKongBridgeManager() {}

  public static WuKongBridgeManager getInstance() {
    // 使用内部类对象持有单例
    return SingletonHolder.INSTANCE;
  }

  public void setBridge(IWuKongBridge bridge) {
    this.bridge = bridge;
  }

  public void sendRequest(int type, String content, IWuKongBridge.OnWuKongBridgeListener listener) {
    AppMethodBeat.i(15885);
    // Copied to a local so the null check and the call see the same bridge even if setBridge runs
    // concurrently.
    IWuKongBridge bridge = this.bridge;
    if (bridge != null) {
      bridge.request(IWuKongBridge.Type.get(type), content, listener);
    }
    AppMethodBeat.o(15885);
  }

  public String getAppPackageName(Context context) {
    AppMethodBeat.i(15890);
    // The bridge only acts as a gate here: when one is set, the package name comes from the given
    // Context, not from the bridge.
    if (bridge == null) {
      AppMethodBeat.o(15890);
      return "";
    } else {
      String ret = context.getPackageName();
      AppMethodBeat.o(15890);
      return ret;
    }
  }
}
