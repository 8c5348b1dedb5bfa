package com.amap.location.offline2.store;

import com.amap.location.e.correction.model.CellRecord;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the cell records that disagreed with network fixes and uploads them to uploadUrl (set
 * by the host), one record per line as CellRecord's text. Records stay queued when the upload
 * fails.
 */
public class OfflineManager {

    private static final int MAX_PENDING = 500;

    private static final OfflineManager INSTANCE = new OfflineManager();

    public static volatile String uploadUrl = "";

    private final List<CellRecord> pending = new ArrayList<>();

    public static OfflineManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(CellRecord record) {
        if (record == null) {
            return;
        }
        pending.add(record);
        while (pending.size() > MAX_PENDING) {
            pending.remove(0);
        }
    }

    public void upload() {
        INetwork network = AmapContext.getNetwork();
        List<CellRecord> batch;
        synchronized (this) {
            if (network == null || uploadUrl.isEmpty() || pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        StringBuilder body = new StringBuilder();
        for (CellRecord record : batch) {
            body.append(record.toString()).append('\n');
        }
        HttpRequest request = new HttpRequest();
        request.url = uploadUrl;
        request.body = body.toString().getBytes();
        HttpResponse response = network.post(request);
        if (response == null || response.errorCode != 0 || response.statusCode != 200) {
            ALLog.w("OfflineManager", "upload failed");
            synchronized (this) {
                pending.addAll(0, batch);
            }
        }
    }
}
