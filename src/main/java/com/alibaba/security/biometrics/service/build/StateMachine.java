package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测流程的状态机：消息交给当前状态处理；状态切换后，切换前推迟的消息按顺序交给新状态
 */
public class StateMachine {

    public State current;

    public ALBiometricsParams params;

    private final List<Message> deferred = new ArrayList<>();

    public void setParams(ALBiometricsParams params) {
        this.params = params;
    }

    public void start(State initial) {
        current = initial;
        initial.enter();
    }

    public void deferMessage(Message message) {
        Message copy = Message.obtain();
        copy.copyFrom(message);
        deferred.add(copy);
    }

    public void transitionTo(State state) {
        if (current != null) {
            current.exit();
        }
        current = state;
        state.enter();
    }

    /**
     * @return 当前状态是否处理了该消息
     */
    public boolean sendMessage(Message message) {
        State handler = current;
        boolean handled = handler != null && handler.processMessage(message);
        // Deferred messages go to the state entered after the one that deferred them.
        while (current != handler && !deferred.isEmpty()) {
            handler = current;
            List<Message> pending = new ArrayList<>(deferred);
            deferred.clear();
            for (Message m : pending) {
                handler.processMessage(m);
            }
        }
        return handled;
    }
}
