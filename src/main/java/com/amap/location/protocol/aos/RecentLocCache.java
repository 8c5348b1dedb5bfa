package com.amap.location.protocol.aos;

import com.amap.location.support.bean.location.AmapLocation;

import java.util.LinkedList;

/**
 * The most recent locations reported by the locators, newest last, at most MAX_SIZE of them.
 */
public class RecentLocCache {

    private static final int MAX_SIZE = 10;

    private static final RecentLocCache INSTANCE = new RecentLocCache();

    private final LinkedList<AmapLocation> locations = new LinkedList<>();

    public static RecentLocCache getInstance() {
        return INSTANCE;
    }

    public synchronized void add(AmapLocation location) {
        if (location == null) {
            return;
        }
        locations.addLast(location);
        while (locations.size() > MAX_SIZE) {
            locations.removeFirst();
        }
    }

}
