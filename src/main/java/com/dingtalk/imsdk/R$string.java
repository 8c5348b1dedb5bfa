package com.dingtalk.imsdk;

public final class R$string {
  /**
   * Constant resource id; the same value as app_name in com.galranex.speex.
   */
  public static final int app_name = 2131755096;

  private R$string() {}
}
