/*
 * Static front for a single UpTunnel2 instance: init creates it, the add methods and cancel pass
 * data to it, and pause and resume toggle it. A read-write lock guards the core reference; init
 * takes the write lock, while senders share the read lock, so sends can run concurrently. Until
 * init has run, the senders and cancel do nothing and queryValue returns -1.
 */
package com.amap.location.uptunnel;

import com.amap.location.uptunnel.command.TunnelCommand;
import com.amap.location.uptunnel.config.TunnelDataParser;
import com.amap.location.tunnel.UpTunnel2;
import com.amap.location.support.log.ALLog;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/**
 * 管理类
 */
public class UpTunnelManager {

    public static boolean ready = false;
    public static boolean enabled = true;

    private static UpTunnel2 core;
    private static boolean paused;

    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    //初始化
    public static void init(TunnelConfig config) {
        // Only the first init creates the core; later calls, even with a different config, leave
        // it unchanged.
        lock.writeLock().lock();
        try {
            if (core == null) {
                core = new UpTunnel2(config);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    //设置为恢复状态
    public static synchronized void resume() {
        // paused starts false, so resume does nothing until pause has run. Being synchronized
        // keeps the flag check and update atomic, and the flag flips even when no core exists yet.
        if (paused) {
            lock.readLock().lock();
            try {
                if (core != null) {
                    core.resume();
                }
            } finally {
                lock.readLock().unlock();
            }
            paused = false;
            ALLog.i("UpTunnel", "upTunnel resume");
        }
    }

    //设置为暂停状态
    public static synchronized void pause() {
        if (!paused) {
            lock.readLock().lock();
            try {
                if (core != null) {
                    core.pause();
                }
            } finally {
                lock.readLock().unlock();
            }
            paused = true;
            ALLog.i("UpTunnel", "upTunnel false");
        }
    }

    public static void addString(int tag, String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        // Strings are limited by twice their char count, so any string of 200000 or more chars is
        // dropped, matching the 400000 limit on byte arrays below.
        if (data.length() * 2 >= 400000) {
            return;
        }
        lock.readLock().lock();
        try {
            if (core != null) {
                core.sendString(tag, data);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public static void addBytes(int tag, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (data.length >= 400000) {
            return;
        }
        lock.readLock().lock();
        try {
            if (core != null) {
                core.sendData(tag, data);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public static void addData(int what, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (data.length >= 400000) {
            return;
        }
        lock.readLock().lock();
        try {
            if (core != null) {
                core.sendPayload(what, data);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public static void addJson(JSONObject command) {
        // Null or empty objects are ignored. The command is parsed inside the lock, a null parse
        // result is skipped, and any exception from parsing or sending is logged rather than
        // thrown.
        if (command == null || command.length() == 0) {
            return;
        }
        lock.readLock().lock();
        try {
            if (core != null) {
                TunnelCommand config = TunnelDataParser.parse(command);
                if (config != null) {
                    core.sendCommand(config);
                }
            }
        } catch (Exception e) {
            ALLog.e("UpTunnel", e);
        } finally {
            lock.readLock().unlock();
        }
    }

    public static void cancel(int tag) {
        lock.readLock().lock();
        try {
            if (core != null) {
                core.sendTag(tag);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public static long queryValue(int value) {
        lock.writeLock().lock();
        try {
            if (core == null) {
                // Returns -1 when init has not run; otherwise returns the core's state for the
                // given key.
                return -1;
            }
            return core.queryState(value);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
