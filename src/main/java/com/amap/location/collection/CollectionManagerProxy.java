/*
 * Wraps one CollectionManager behind synchronized methods, creating it on the first start with a
 * non-null config and ignoring every other call until then. It keeps its own pause state so pause
 * and resume reach the manager only on a change. A config update that flips FPS locate or track
 * collection finalizes the current manager and builds a new one on the same config, reapplying any
 * pause.
 */
package com.amap.location.collection;

import com.amap.location.collection.result.CollectionResult;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class CollectionManagerProxy {

    /**
     * Kept here so a replacement manager built by restartCollection inherits the pause.
     */
    private boolean paused;
    private boolean started;
    private LocationConfig config;
    private CollectionManager collection;

    public synchronized void start(LocationConfig localConfig) {
        // Later starts are ignored even with a different config; updateConfig is the path for
        // changing it.
        if (!started && localConfig != null) {
            started = true;
            config = localConfig;
            collection = new CollectionManager(config);
            collection.start2();
        }
    }

    public synchronized void pause() {
        if (!started) {
            return;
        }
        if (!paused) {
            collection.pauseCollection();
            paused = true;
            ALLog.i("CollectionManagerProxy", "collection pause");
        }
    }

    public synchronized void resume() {
        if (!started) {
            return;
        }
        if (paused) {
            collection.resumeCollection();
            paused = false;
            ALLog.i("CollectionManagerProxy", "collection resume");
        }
    }

    public synchronized void updateConfig(JSONObject configJson) {
        if (started) {
            boolean enableLocate = config.getHotGridConfig().isEnableLocate();
            boolean trackEnable = config.getCollectorConfig().isTrackEnabled();
            // The config object is changed in place, so the running manager also sees changes that
            // do not trigger a restart.
            ConfigApplier.applyConfig(configJson, config);
            if (config.getHotGridConfig().isEnableLocate() != enableLocate || config
                    .getCollectorConfig().isTrackEnabled() != trackEnable) {
                restartCollection();
            }
        }
    }

    public synchronized void uploadResult(boolean isForeground, CollectionResult result) {
        if (started) {
            collection.uploadResult(isForeground, result);
        }
    }

    public synchronized CollectionResult getCollectionResult() {
        CollectionResult result = null;
        if (started) {
            result = collection.getLatestResult();
        }
        return result;
    }

    private synchronized void restartCollection() {
        if (started) {
            // requestStart finalizes the old manager's thread; the new manager starts its own
            // thread, and a pause set before its looper is ready is applied to the uploader in its
            // looper callback.
            collection.requestStart();
            collection = new CollectionManager(config);
            collection.start2();
            if (paused) {
                collection.pauseCollection();
            }
        }
    }

    public static String getVersion() {
        return "v75";
    }

}
