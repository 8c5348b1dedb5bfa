// Stands in for the IM SDK's AIMEngine (com.alibaba.android.ark): the IM engine. Here it hands out one manager per user, each keeping that user's
// conversations and messages in memory on this machine.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMEngine {
    private static final AIMEngine INSTANCE = new AIMEngine();
    private final HashMap<String, AIMManager> managers = new HashMap<>();
    private boolean background;

    public static AIMEngine GetInstance() {
        return INSTANCE;
    }

    public synchronized AIMManager GetIMManager(AIMUserId userId) {
        String key = userId == null ? "" : userId.domain + "/" + userId.uid;
        AIMManager manager = managers.get(key);
        if (manager == null) {
            manager = new AIMManager(userId);
            managers.put(key, manager);
        }
        return manager;
    }

    public void OnAppDidEnterBackground() {
        background = true;
    }

    public void OnAppWillEnterForeground() {
        background = false;
    }

    public boolean IsBackground() {
        return background;
    }
}
