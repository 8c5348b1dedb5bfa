package com.amap.location.collection.upload;

import com.amap.location.builder.UploadBufferBuilder;
import com.amap.location.collection.LocationConfig;
import com.amap.location.collection.result.CollectionResult;
import com.amap.location.support.handler.AmapLooper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Queues collected records until they ride along with an upload. getCollectionResult packs the
 * oldest records into one upload record; upload(success, batch) then drops them, or puts them back
 * at the head of the queue when the upload failed. The queue keeps at most the cache config's
 * byte limit and drops the oldest records beyond it.
 */
public class LocationUploader {

    /** Upload record type. */
    public static final int TYPE_BATCH = 2;

    private static final int MAX_BATCH_BYTES = 64 * 1024;

    private final LocationConfig config;

    private final LinkedList<CollectionResult> pending = new LinkedList<>();

    private final Map<CollectionResult, List<CollectionResult>> inFlight = new IdentityHashMap<>();

    private final UploadBufferBuilder builder = new UploadBufferBuilder();

    private long pendingBytes;

    private boolean running;

    private boolean paused;

    public LocationUploader(AmapLooper looper, LocationConfig config) {
        this.config = config;
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }

    public synchronized void shutdown() {
        running = false;
        pending.clear();
        inFlight.clear();
        pendingBytes = 0;
    }

    /**
     * Queues one record. Records are dropped while stopped or paused, or when they are empty.
     */
    public synchronized void upload(CollectionResult result) {
        AppMethodBeat.i(68030);
        if (!running || paused || result == null || result.getPayload() == null) {
            AppMethodBeat.o(68030);
            return;
        }
        pending.addLast(result);
        pendingBytes += result.getPayload().length;
        long limit = config.getCacheConfig().getMaxCacheBytes();
        while (pendingBytes > limit && pending.size() > 1) {
            pendingBytes -= pending.removeFirst().getPayload().length;
        }
        AppMethodBeat.o(68030);
    }

    /**
     * The answer for a batch from getCollectionResult: on success its records are gone, otherwise
     * they go back to the head of the queue.
     */
    public synchronized void upload(boolean success, CollectionResult batch) {
        AppMethodBeat.i(68031);
        List<CollectionResult> items = batch == null ? null : inFlight.remove(batch);
        if (items != null && !success && running) {
            for (int i = items.size() - 1; i >= 0; i--) {
                pending.addFirst(items.get(i));
                pendingBytes += items.get(i).getPayload().length;
            }
        }
        AppMethodBeat.o(68031);
    }

    /**
     * Packs the oldest queued records into one upload record, or gives null when nothing is
     * queued or the upload is paused.
     */
    public synchronized CollectionResult getCollectionResult() {
        AppMethodBeat.i(68032);
        if (!running || paused || pending.isEmpty()) {
            AppMethodBeat.o(68032);
            return null;
        }
        List<CollectionResult> items = new ArrayList<>();
        long size = 0;
        while (!pending.isEmpty()) {
            CollectionResult next = pending.getFirst();
            int length = next.getPayload().length;
            if (!items.isEmpty() && size + length > MAX_BATCH_BYTES) {
                break;
            }
            pending.removeFirst();
            pendingBytes -= length;
            size += length;
            items.add(next);
        }
        byte[] data = builder.buildUpload(builder.buildHeader(), null, items);
        if (data == null) {
            // Nothing could be encoded; the records stay queued.
            for (int i = items.size() - 1; i >= 0; i--) {
                pending.addFirst(items.get(i));
                pendingBytes += items.get(i).getPayload().length;
            }
            AppMethodBeat.o(68032);
            return null;
        }
        CollectionResult batch = new CollectionResult(TYPE_BATCH, data);
        inFlight.put(batch, items);
        AppMethodBeat.o(68032);
        return batch;
    }
}
