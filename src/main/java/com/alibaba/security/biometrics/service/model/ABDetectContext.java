package com.alibaba.security.biometrics.service.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次检测的上下文：当前阶段与待做的动作
 */
public class ABDetectContext {

    private static final ABDetectContext INSTANCE = new ABDetectContext();

    private ABDetectPhase currentPhase;

    private final List<Integer> actions = new ArrayList<>();

    private int actionIndex;

    public static ABDetectContext getInstance() {
        return INSTANCE;
    }

    public ABDetectPhase getCurrentPhase() {
        return currentPhase;
    }

    public void setCurrentPhase(ABDetectPhase phase) {
        this.currentPhase = phase;
    }

    public List<Integer> getActions() {
        return actions;
    }

    /**
     * 取下一个动作，没有时为 null
     */
    public Integer offerAction() {
        if (actionIndex >= actions.size()) {
            return null;
        }
        return actions.get(actionIndex++);
    }
}
