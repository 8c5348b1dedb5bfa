/*
 * Runnable that appends one log to TrackLogManager's pending list on the manager's worker thread,
 * where reaching 100 entries triggers an upload.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.client.smart.core.track.model.TrackLog;

public class TrackLogTask implements Runnable {

    private TrackLogManager manager;

    private TrackLog log;

    public TrackLogTask(TrackLogManager manager, final TrackLog log) {
        this.manager = manager;
        this.log = log;
    }

    @Override
    public void run() {
        manager.addToQueue(log);
    }
}
