/*
 * Runnable that uploads whatever TrackLogManager has pending, queued on the manager's worker
 * thread by submitFlush.
 */
package com.alibaba.security.ccrc.service.build;

public class FlushTask implements Runnable {

    private TrackLogManager manager;

    public FlushTask(final TrackLogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.uploadPending();
    }
}
