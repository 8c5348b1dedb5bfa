/*
 * Decides whether fixes fall inside downloaded geofences. start loads the description file for the
 * given area: with loadAreas it lists candidate areas, otherwise it lists fences. Files are cached
 * under the inner-storage "pca/" directory, checked against areaId as an MD5, and downloaded from
 * areaName when missing or mismatched. Fixes are handled on the task's handler. In area mode the
 * first fix that some area contains picks currentArea, and that area's fence file is then loaded.
 * After that, each fix sets state 1 when any fence contains it.
 */
package com.amap.api.col.gather;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GpsGatherTask extends GatherTask {
  /**
   * Filled by parseFences and read by matchesFence. A CopyOnWriteArrayList lets iteration proceed
   * while parsing appends to it.
   */
  private List<AreaInfo> fences = new CopyOnWriteArrayList<>();

  /**
   * Candidate areas filled by parseAreas; findArea consults them only when loadAreas is true.
   */
  private List<AreaInfo> areas = new CopyOnWriteArrayList<>();

  private boolean loadAreas;

  private AreaInfo area;

  /**
   * Stays null until a fix lands inside a loaded area, so every fix is offered to findArea until
   * one matches. Once it is set, fixes go to fence matching.
   */
  private AreaInfo currentArea;

  private AmapLocationListener locationListener =
    new AmapLocationListener("FenceStgy") {
      @Override
      public void onLocationChanged(final AmapLocation location) {
        if (location == null) {
          return;
        }
        if (handler != null) {
          // Posting runs the area lookup and state update on the task's looper instead of the
          // caller's thread.
          handler.post(new Runnable() {
            @Override
            public void run() {
              // First locate the area containing the fix, then load that area's fences
              if (loadAreas && currentArea == null) {
                currentArea = findArea(location);
                if (currentArea != null) {
                  loadArea(currentArea, false);
                }
                // The fix that selects the area is not matched against fences. Until the fence
                // file is parsed, fences is empty, so matchesFence yields state 0.
                return;
              }

              state = matchesFence(location) ? 1 : 0;
              if (lastState != state) {
                listener.onStateChanged();
              }
              lastState = state;
            }
          });
        }
      }

      @Override
      public void onProviderDisabled(String provider) {

      }

      @Override
      public void onProviderEnabled(String provider) {

      }

      @Override
      public void onStatusChanged(String provider, int status) {

      }
    };

  public GpsGatherTask(AmapLooper looper, GatherListener listener, boolean loadAreas, AreaInfo area) {
    super(looper, listener);
    this.loadAreas = loadAreas;
    this.area = area;
  }

  @Override
  public boolean isActive() {
    return state == 1;
  }

  @Override
  public void start() {
    IcecreamHostUtils.addLocationListener(locationListener);
    loadArea(area, loadAreas);
  }

  @Override
  public void stop() {
    IcecreamHostUtils.removeLocationListener(locationListener);
  }

  /**
   * Returns the first containing area in list order, so overlapping areas resolve to the earliest
   * parsed.
   */
  private AreaInfo findArea(AmapLocation location) {
    for (AreaInfo area : areas) {
      if (area.contains(location)) {
        return area;
      }
    }
    return null;
  }

  private boolean matchesFence(AmapLocation location) {
    for (AreaInfo fence : fences) {
      if (fence.contains(location)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Each item's "g" string gives the geometry; "md5" becomes areaId, "url" becomes areaName and
   * "c" becomes areaDesc, the cached file name. Null or unparsable items are skipped. An exception
   * ends parsing, keeps areas already added and returns false.
   */
  private boolean parseAreas(String obj) {
    try {
      JSONArray array = new JSONArray(obj);
      if (array.length() > 0) {
        for (int i = 0; i < array.length(); i++) {
          // An element that is not a JSONObject throws ClassCastException, which the catch below
          // turns into a false return.
          JSONObject item = (JSONObject) array.opt(i);
          if (item == null) {
            continue;
          }
          AreaInfo areaInfo = AreaInfo.parse(item.optString("g", ""));
          if (areaInfo != null) {
            areaInfo.areaId = item.optString("md5");
            areaInfo.areaName = item.optString("url");
            areaInfo.areaDesc = item.optString("c");
            areas.add(areaInfo);
          }
        }
      }
    } catch (Exception e) {
      ALLog.d(e);
      return false;
    }
    return true;
  }

  /**
   * area2 supplies the file name (areaDesc), expected MD5 (areaId) and download URL (areaName).
   * The loadAreas flag picks which parser reads the file.
   */
  private void loadArea(AreaInfo area2, final boolean loadAreas) {
    if (area2 == null) {
      return;
    }
    try {
      // mkdir creates only the last level, so if the parent storage path is missing the method
      // returns without loading.
      String savePath = FileUtils.getInnerStoragePath() + File.separator + "pca/";
      File saveFile = new File(savePath);
      if (!saveFile.exists() && !saveFile.mkdir()) {
        return;
      }
      boolean needDown = false;
      final File file = new File(savePath + area2.areaDesc);
      // A name such as "../x" resolves outside pca/ and is rejected before any read or download.
      if (!isInsideDir(saveFile, file)) {
        return;
      }
      // A cached file is reused only when its MD5 matches; a missing or mismatched file is fetched
      // again.
      if (!file.exists() || !Md5Util.checkFileMd5(file, area2.areaId)) {
        needDown = true;
      } else if (loadAreas) {
        parseAreas(FileUtils2.readFile(file));
      } else {
        parseFences(FileUtils2.readFile(file));
      }
      // When a download is needed but no URL is set, nothing is parsed at all.
      if (needDown && !TextUtils.isEmpty(area2.areaName)) {
        String path = file.getAbsolutePath();
        HttpRequest req = new HttpRequest();
        req.url = area2.areaName;
        DownloadManager.getInstance().download(req, path, new DownloadManager.Listener() {
          @Override
          public void onStatus(int resultCode) {
            // Result code 1 is taken as success. The file is re-verified, and a mismatch leaves
            // the lists unchanged.
            if (resultCode == 1) {
              if (Md5Util.checkFileMd5(file, area2.areaId)) {
                if (loadAreas) {
                  parseAreas(FileUtils2.readFile(file));
                } else {
                  parseFences(FileUtils2.readFile(file));
                }
              }
            } else {
              if (loadAreas) {
                // This sets state directly without touching lastState or the listener, so the
                // change surfaces only at the next comparison.
                state = 0;
              }
            }
          }
        });
      }
    } catch (Exception e) {
      ALLog.d("ice_gather", "尝试加载围栏异常:" + e);
    }
  }

  private static boolean isInsideDir(File dir, File file) throws IOException {
    // The trailing separator stops a sibling such as "pca2/x" from passing a prefix check against
    // "pca".
    String base = dir.getCanonicalPath() + File.separator;
    return file.getCanonicalPath().startsWith(base);
  }

  private void parseFences(String obj) {
    try {
      JSONArray array = new JSONArray(obj);
      for (int i = 0; i < array.length(); i++) {
        // The first unparsable fence ends the loop while keeping earlier fences; a non-object
        // element throws and is logged.
        AreaInfo areaInfo = AreaInfo.parse(((JSONObject)array.get(i)).optString("fence", ""));
        if (areaInfo == null) {
          return;
        }
        fences.add(areaInfo);
      }
    } catch (Exception e) {
      ALLog.d("ice_gather", "load fence error " + String.valueOf(e));
    }
  }
}
