/*
 * Holds the integer resource id for the app_name string as a constant.
 */
package com.galranex.speex;

public final class R$string {
  public static final int app_name = 2131755096;

  private R$string() {}
}
