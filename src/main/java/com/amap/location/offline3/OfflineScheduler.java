package com.amap.location.offline3;

import com.amap.location.e.correction.db.BadPointStore;
import com.amap.location.e.correction.model.CellRecord;
import com.amap.location.offline2.LocationConfig;
import com.amap.location.offline2.LocationConfig2;
import com.amap.location.offline2.util.NetworkUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one offline-point download at a time, off the caller's thread. A request lists the cells
 * seen since the last clean (type 0 from a Wi-Fi check, 1 a full update) and goes to downloadUrl
 * (set by the host). A failure asks for a retry; when the daily budget is used up the callback is
 * told when to check again.
 */
public class OfflineScheduler {

    public interface Callback2 {

        void onRetry();

        void onLimit(long newCheckTime);
    }

    private static final long LIMIT_RECHECK = 60 * 60 * 1000L;

    public static volatile String downloadUrl = "";

    private final LocationConfig2 config;

    private final LocationConfig networkState;

    private final Callback2 callback;

    private volatile boolean requesting;

    public OfflineScheduler(LocationConfig2 config, LocationConfig networkState, Callback2 callback) {
        this.config = config;
        this.networkState = networkState;
        this.callback = callback;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * networkType: 2 Wi-Fi, 1 mobile.
     */
    public synchronized void request(final byte type, final int networkType) {
        if (requesting) {
            return;
        }
        if (!NetworkUtils.isWithinDownloadLimit(networkState.getDownloadLimit())) {
            callback.onLimit(LIMIT_RECHECK);
            return;
        }
        requesting = true;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!download(type, networkType)) {
                        callback.onRetry();
                    }
                } finally {
                    requesting = false;
                }
            }
        });
    }

    private boolean download(byte type, int networkType) {
        INetwork network = AmapContext.getNetwork();
        if (network == null || downloadUrl.isEmpty()) {
            return false;
        }
        List<String> cellList = new ArrayList<>();
        for (CellRecord record : BadPointStore.getInstance().getScannedCells()) {
            cellList.add(record.cellId);
        }
        OfflineRequest offlineRequest = new OfflineRequest(type, new ArrayList<Long>(), cellList);
        HttpRequest request = new HttpRequest();
        request.url = downloadUrl;
        request.body = offlineRequest.toString().getBytes();
        HttpResponse response = network.post(request);
        if (response == null || response.errorCode != 0 || response.statusCode != 200) {
            ALLog.w("OfflineScheduler", "download failed");
            return false;
        }
        long size = response.body != null ? response.body.length : 0;
        NetworkUtils.addDownloaded(size, networkType == 1);
        return true;
    }
}
