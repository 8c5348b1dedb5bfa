// Stands in for the IM SDK's AIMEngine (com.alibaba.android.ark): the IM engine. Here it hands out
// one manager per user, each keeping that user's conversations and messages in memory on this
// machine, and carries a sent message to the other users of its conversation that have a manager
// here.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AIMEngine {
    private static final AIMEngine INSTANCE = new AIMEngine();
    private final HashMap<String, AIMManager> managers = new HashMap<>();

    public static AIMEngine GetInstance() {
        return INSTANCE;
    }

    public synchronized AIMManager GetIMManager(AIMUserId userId) {
        String key = key(userId);
        AIMManager manager = managers.get(key);
        if (manager == null) {
            manager = new AIMManager(userId);
            managers.put(key, manager);
        }
        return manager;
    }

    public void OnAppDidEnterBackground() {
    }

    public void OnAppWillEnterForeground() {
    }

    private static String key(AIMUserId userId) {
        return userId == null ? "" : userId.domain + "/" + userId.uid;
    }

    void deliver(AIMUserId sender, AIMConversation conv, List<AIMUserId> members, AIMMessage msg) {
        ArrayList<AIMManager> receivers = new ArrayList<>();
        synchronized (this) {
            for (AIMUserId member : members) {
                AIMManager manager = member == null ? null : managers.get(key(member));
                if (manager != null && !key(member).equals(key(sender))) {
                    receivers.add(manager);
                }
            }
        }
        for (AIMManager manager : receivers) {
            manager.GetMsgService().receive(conv, msg);
        }
    }
}
