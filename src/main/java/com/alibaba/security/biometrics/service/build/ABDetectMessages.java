package com.alibaba.security.biometrics.service.build;

import android.os.Message;

/**
 * 检测流程的状态与消息：各阶段的状态共用一个状态机，消息经它交给当前状态
 */
public class ABDetectMessages {

    public static final StateMachine machine = new StateMachine();

    public static final State initialState = new InitialState(machine);

    public static final State adjustState = new PhaseState(machine, "AdjustState");

    public static final State detectState = new PhaseState(machine, "DetectState");

    public static final State actionState = new PhaseState(machine, "ActionState");

    public static final State checkState = new PhaseState(machine, "CheckState");

    public static final State finishState = new PhaseState(machine, "FinishState");

    public static final State exitState = new PhaseState(machine, "ExitState");

    /**
     * 初始化之后的阶段，只记录被进入，不处理消息
     */
    public static final class PhaseState extends StateBase {

        private final String name;

        public PhaseState(StateMachine machine, String name) {
            super(machine);
            this.name = name;
        }

        @Override
        public String getStateName() {
            return name;
        }
    }

    public static boolean sendEmptyMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        return machine.sendMessage(message);
    }

    public static boolean sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return machine.sendMessage(message);
    }
}
