package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;

/**
 * 检测流程状态的基类，通过所属状态机切换状态、推迟消息
 */
public abstract class StateBase extends DefaultState {

    public final StateMachine machine;

    public StateBase(StateMachine machine) {
        this.machine = machine;
    }

    public void setParams(ALBiometricsParams params) {
        machine.setParams(params);
    }

    public void transitionTo(State state) {
        machine.transitionTo(state);
    }

    public void deferMessage(Message message) {
        machine.deferMessage(message);
    }

    public abstract String getStateName();
}
