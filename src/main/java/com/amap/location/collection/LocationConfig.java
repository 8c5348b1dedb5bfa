/*
 * Holds the location collection settings as one LocationConfig that owns three sub-configs:
 * HotGridConfig, CollectorConfig and CacheConfig. The constructor creates them once and they are
 * never replaced, and ConfigApplier changes them through their setters. HotGridConfig keeps its
 * switch, URL, thresholds, ratio, map and expiry in static fields, so those are shared by every
 * instance in the process, while its other flags belong to one config.
 */
package com.amap.location.collection;

import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

/**
 * 配置类
 */
public class LocationConfig {

  /**
   * These static flags are shared across the process and do not depend on any instance.
   */
  public static boolean logEnabled = true;
  public static boolean debugEnabled = false;

  /**
   * The overall switch starts off and changes only through setEnabled.
   */
  private boolean enabled = false;

  /**
   * 热点图相关配置
   */
  private final HotGridConfig hotGridConfig;

  /**
   * 采集相关配置
   */
  private final CollectorConfig collectorConfig;

  /**
   * 缓存相关配置
   */
  private final CacheConfig cacheConfig;

  public LocationConfig() {
    AppMethodBeat.i(67821);
    enabled = false;
    hotGridConfig = new HotGridConfig();
    collectorConfig = new CollectorConfig();
    cacheConfig = new CacheConfig();
    AppMethodBeat.o(67821);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public HotGridConfig getHotGridConfig() {
    return hotGridConfig;
  }

  public CollectorConfig getCollectorConfig() {
    return collectorConfig;
  }

  public CacheConfig getCacheConfig() {
    return cacheConfig;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * 热点图
   */
  public static class HotGridConfig {
    /**
     * 是否使用热点图，默认为否
     */
    private static boolean switchOn = false;

    /**
     * 是否采集，默认为true
     */
    private boolean enableCollect = true;

    /**
     * 是否定位，默认为是
     */
    private boolean enableLocate = true;

    /**
     * 是否上传，默认为true
     */
    private boolean enableUpload = true;

    /**
     * cfup开关，默认为true
     */
    private boolean cfupEnabled = true;

    /**
     * 超时限制，默认为20s
     */
    private int timeout = 20000;

    /**
     * 热点上报url
     */
    private static String url = "https://aloc-gnss-eph.amap.com/collect-hot-grid";

    /**
     * 热点阈值
     */
    private static int[] thresholds = new int[4];

    /**
     * Stays 0 until setRatio is called.
     */
    private static double ratio = 0;

    /**
     * Null until setHotGridMap is called, so readers must handle null.
     */
    private static Map<Integer, Integer> hotGridMap;

    /**
     * 热点的过期时间，单位小时
     */
    private static int expireHours = 7 * 24;

    /**
     * 是否开启热点模式，默认为否
     */
    private boolean hotEnabled = false;

    public static Map<Integer, Integer> getHotGridMap() {
      return hotGridMap;
    }

    /**
     * Returns the static array itself, so a caller that writes into it changes the thresholds for
     * every reader.
     */
    public static int[] getThresholds() {
      return thresholds;
    }

    public static double getRatio() {
      return ratio;
    }

    /**
     * Defaults to 7 * 24 = 168 hours, which is one week.
     */
    public static int getExpireHours() {
      return expireHours;
    }

    public static String getUrl() {
      return url;
    }

    public static boolean isSwitchOn() {
      return switchOn;
    }

    public boolean isEnableLocate() {
      return enableLocate;
    }

    public boolean isEnableUpload() {
      return enableUpload;
    }

    public boolean isEnableCollect() {
      return enableCollect;
    }

    public boolean isCfupEnabled() {
      return cfupEnabled;
    }

    /**
     * In milliseconds: 20000 is the 20 second default.
     */
    public int getTimeout() {
      return timeout;
    }

    public boolean isHotEnabled() {
      return hotEnabled;
    }

    public static void setHotGridMap(Map<Integer, Integer> hotGridMap) {
      HotGridConfig.hotGridMap = hotGridMap;
    }

    public static void setSwitchOn(boolean switchOn) {
      HotGridConfig.switchOn = switchOn;
    }

    public void setCfupEnabled(boolean cfupEnabled) {
      this.cfupEnabled = cfupEnabled;
    }

    /**
     * Needs at least four strings and uses only the first four, in order. A zero leaves the
     * existing entry as it is. A non-numeric string makes parseInt throw NumberFormatException
     * after the earlier entries are already written. Example: {"5","0","7","9"} sets entries 0, 2
     * and 3 to 5, 7 and 9 and keeps entry 1.
     */
    public static void setThresholds(String[] thresholds) {
      AppMethodBeat.i(67788);
      if (thresholds == null || thresholds.length < 4) {
        AppMethodBeat.o(67788);
        return;
      }
      for (int i = 0; i < 4; i++) {
        int value = Integer.parseInt(thresholds[i]);
        if (value != 0) {
          HotGridConfig.thresholds[i] = value;
        }
      }
      AppMethodBeat.o(67788);
    }

    public static void setRatio(double ratio) {
      HotGridConfig.ratio = ratio;
    }

    public void setEnableCollect(boolean enableCollect) {
      this.enableCollect = enableCollect;
    }

    public static void setExpireHours(int expireHours) {
      HotGridConfig.expireHours = expireHours;
    }

    public static void setUrl(String url) {
      HotGridConfig.url = url;
    }
  }

  /**
   * 采集相关的
   */
  public static class CollectorConfig {

    /**
     * 是否使用debug日志，默认否
     */
    private boolean debugLog = false;

    /**
     * Starts at -1 before any level is set. It is volatile, so a value written by setLevel is seen
     * by other threads that read it.
     */
    public volatile byte level = (byte) -1;

    /**
     * 本地压缩的开关
     */
    private boolean compressEnabled = false;

    /**
     * GNSS 轨迹采集的开关，默认开
     */
    private boolean trackEnabled = true;

    public boolean isTrackEnabled() {
      return trackEnabled;
    }

    /**
     * Sets the GNSS track switch trackEnabled, which defaults to true.
     */
    public void setEnabled(boolean enabled) {
      this.trackEnabled = enabled;
    }

    public byte getLevel() {
      return level;
    }

    public boolean isDebugLog() {
      return debugLog;
    }

    public boolean isCompressEnabled() {
      return compressEnabled;
    }

    /**
     * Null or empty input is ignored. Byte.parseByte accepts only -128 to 127, so an input such as
     * "200" or "abc" is logged and the old level is kept.
     */
    public void setLevel(String level) {
      AppMethodBeat.i(67812);
      if (level == null || level.equals("")) {
        AppMethodBeat.o(67812);
        return;
      }
      try {
        this.level = Byte.parseByte(level);
      } catch (Exception e) {
        ALLog.e("colconfig", e);
        AppMethodBeat.o(67812);
        return;
      }
      AppMethodBeat.o(67812);
    }

    public void setDebugLog(boolean debugLog) {
      this.debugLog = debugLog;
    }
  }

  /**
   * 缓存相关的
   */
  public static class CacheConfig {

    private boolean uploadEnabled = true;

    /**
     * 是否启动时清空
     */
    private boolean clearOnStart = false;

    /**
     * 缓存限制
     */
    private int maxCacheBytes = 10 * 1024 * 1024;

    /**
     * 缓存剩余最小空间
     */
    private int minFreeBytes = 300 * 1024;

    /**
     * 重试次数
     */
    private int retryCount = 5;

    /**
     * 缓存是否压缩
     */
    private boolean compressed = false;

    /**
     * Defaults to 300 * 1024 = 307,200 bytes.
     */
    public int getMinFreeBytes() {
      return minFreeBytes;
    }

    public int getRetryCount() {
      return retryCount;
    }

    public boolean isCompressed() {
      return compressed;
    }

    public boolean isClearOnStart() {
      return clearOnStart;
    }

    /**
     * Defaults to 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public int getMaxCacheBytes() {
      return maxCacheBytes;
    }

    /**
     * 缓存开关，默认开
     */
    private boolean enabled = true;

    /**
     * Sets the cache switch, which defaults to true.
     */
    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public void setUploadEnabled(boolean uploadEnabled) {
      this.uploadEnabled = uploadEnabled;
    }

    public void setClearOnStart(boolean clearOnStart) {
      this.clearOnStart = clearOnStart;
    }
  }
}
