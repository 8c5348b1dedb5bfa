/*
 * Buffers GNSS navigation messages from the GNSS navigation-message callback and writes them as a
 * batch of timed records into a BufferBuilder. There is no Icecream path here. The callback is
 * registered by start or resume, and the started and resumed flags keep a single registration
 * until both are cleared. addMessage keeps at most config.maxCount messages by dropping the
 * oldest, and serialize writes them under the write lock and then clears the batch list.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssNavigation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;

import java.util.ArrayList;
import java.util.List;

public final class GnssNavigationCollector extends SignalCollector {

    private List<TimedValue<AmapGnssNavigation>> navigations = new ArrayList<>();
    private BatchCutter<TimedValue<AmapGnssNavigation>> buffer = new BatchCutter<>();
    private CollectorConfig config;

    private AmapGnssNavigationListener navigationListener = new AmapGnssNavigationListener() {

        @Override
        public void onGnssNavigationMessageReceived(AmapGnssNavigation event) {
            // Null events are dropped, so each buffered entry holds a non-null navigation value.
            if (event != null) {
                TimedValue<AmapGnssNavigation> navigationTimedValue = new TimedValue<>();
                navigationTimedValue.value = event;
                addMessage(navigationTimedValue);
            }
        }

        @Override
        public void onStatusChanged(int status) {
        }
    };

    public GnssNavigationCollector(AmapLooper handler, CollectorConfig config) {
        super(handler);
        this.config = config;
    }

    @Override
    public void start() {
        // If resume already registered the callback, only the flag is set.
        if (started || resumed) {
            started = true;
            return;
        }

        AmapContext.getSignalManager().getGnss().registerGnssNavigationMessageCallback(navigationListener,
                handler.getLooper());

        started = true;
    }

    @Override
    public void stop() {
        // Unregisters only when resume no longer holds the registration; started is cleared either
        // way.
        if (started && !resumed) {
            AmapContext.getSignalManager().getGnss().unregisterGnssNavigationMessageCallback(navigationListener);
        }
        started = false;
    }

    @Override
    public void resume() {
        // With maxCount of 1 or less, resume and pause are no-ops, and the callback depends on
        // start alone.
        if (config.maxCount <= 1) {
            return;
        }

        if (resumed || started) {
            resumed = true;
            return;
        }

        AmapContext.getSignalManager().getGnss().registerGnssNavigationMessageCallback(navigationListener,
                handler.getLooper());
        resumed = true;
    }

    @Override
    public void pause() {
        if (config.maxCount <= 1) {
            return;
        }

        if (resumed && !started) {
            AmapContext.getSignalManager().getGnss().unregisterGnssNavigationMessageCallback(navigationListener);
        }
        resumed = false;
    }

    /**
     * Returns the offset of a vector with one timed record per message, or -1 if any message
     * throws while being written; in that case the list is not cleared.
     */
    public int serialize(BufferBuilder builder) {
        lock.writeLock().lock();
        int entryOffset = -1;

        try {
            List<TimedValue<AmapGnssNavigation>> list = BatchCutter.takeBatch(navigations);
            int itemCount = list.size();
            int[] entries = new int[itemCount];

            for (int index = 0; index < itemCount; index++) {
                entries[index] = serializeMessage(builder, list.get(index));
            }

            entryOffset = WifiBatchTable.createIntVector5(builder, entries);
            list.clear();
        } catch (Exception e) {
            ALLog.e(logTag, e);
        } finally {
            lock.writeLock().unlock();
        }

        return entryOffset;
    }

    /**
     * Writes the payload bytes first, then the timed record that refers to them along with the
     * message's times and ids; returns -1 for a null entry.
     */
    private static int serializeMessage(BufferBuilder builder, TimedValue<AmapGnssNavigation> message) {
        int messageOffset = -1;
        if (message != null) {
            long elapsedMs = message.elapsedMs;
            long wallTimeMs = message.wallTimeMs;
            AmapGnssNavigation gnssNavigation = message.value;
            int dataOffset = TimedRecordWriter.createByteVector(builder, gnssNavigation.data);
            int messageId = gnssNavigation.messageId;
            int status = gnssNavigation.status;
            int svid = gnssNavigation.svid;
            int submessageId = gnssNavigation.submessageId;
            int type = gnssNavigation.type;

            messageOffset = TimedRecordWriter.createTimedRecord(builder, elapsedMs, wallTimeMs, messageId, status,
                    svid, submessageId, type, dataOffset);
        }
        return messageOffset;
    }

    /**
     * The read lock only keeps this out of serialize; with maxCount 4, a fifth message removes the
     * oldest.
     */
    private void addMessage(TimedValue<AmapGnssNavigation> message) {
        lock.readLock().lock();

        try {
            navigations.add(message);
            if (navigations.size() > config.maxCount) {
                navigations.remove(0);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
