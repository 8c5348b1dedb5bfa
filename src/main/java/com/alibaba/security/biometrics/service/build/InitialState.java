/*
 * Handles messages while detection is in its init phase. On entry it marks the shared context as
 * INIT and hands native code a JSON summary of the actions and the retry limit. Messages for a
 * later step (adjust, detect, action, check, finish, exit) are deferred and the machine moves to
 * that step's state. Message 1 starts the flow. Unknown codes return false so they stay unhandled.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.jni.ALBiometricsJni;
import com.alibaba.security.biometrics.service.model.ABDetectContext;
import com.alibaba.security.biometrics.service.model.ABDetectPhase;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.common.utils.JsonUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化阶段
 *
 */
public final class InitialState extends StateBase {

    public InitialState(final StateMachine machine) {
        super(machine);
    }

    /**
     * 状态转移
     *
     * @param message 消息
     * @return 是否收到消息
     */
    @Override
    public final boolean processMessage(Message message) {
        AppMethodBeat.i(24752);
        switch (message.what) {
            case 999:
                // A null payload leaves the current parameters unchanged.
                if (message.obj != null) {
                    setParams((ALBiometricsParams) message.obj);
                }
                break;

            case 998:
                transitionTo(ABDetectMessages.finishState);
                break;

            case 2:
                // Deferring before transitionTo keeps this message for later handling instead of
                // consuming it here.
                deferMessage(message);
                transitionTo(ABDetectMessages.adjustState);
                break;

            case 3:
                deferMessage(message);
                transitionTo(ABDetectMessages.detectState);
                break;

            case 4:
                deferMessage(message);
                transitionTo(ABDetectMessages.actionState);
                break;

            case 5:
                deferMessage(message);
                transitionTo(ABDetectMessages.checkState);
                break;

            case 1:
                // With stepAdjust set, this posts 2, which this state defers to adjustState.
                // Otherwise it posts 4 carrying the context's next offered action.
                if (DetectConfig.stepAdjust) {
                    ABDetectMessages.sendEmptyMessage(2);
                } else {
                    ABDetectMessages.sendMessage(4, ABDetectContext.getInstance().offerAction());
                }
                break;

            case 100:
            case 887:
                deferMessage(message);
                transitionTo(ABDetectMessages.finishState);
                break;

            case 99:
                deferMessage(message);
                transitionTo(ABDetectMessages.exitState);
                break;

            // Code 0 is accepted and returns true with no effect.
            case 0:
                break;

            default:
                // Closes the trace mark before the early return, so every exit path pairs i with
                // o.
                AppMethodBeat.o(24752);
                return false;
        }

        AppMethodBeat.o(24752);
        return true;
    }

    /**
     * 状态进入
     *
     */
    @Override
    public final void enter() {
        AppMethodBeat.i(24736);
        super.enter();

        // 设置状态
        ABDetectContext.getInstance().setCurrentPhase(ABDetectPhase.INIT);

        // 初始化检测信息
        Map detectInfoMap = new HashMap<>();
        detectInfoMap.put("detectType", "action");
        detectInfoMap.put("actionType", JsonUtils.toJSON(ABDetectContext
                .getInstance().getActions()));
        // Counts the first try plus retries, e.g. retryThreshold 2 gives 3.
        detectInfoMap.put("maxRetryTimes", DetectConfig.retryThreshold + 1);
        ALBiometricsJni.bhL(9, JsonUtils.toJSON(detectInfoMap));

        AppMethodBeat.o(24736);
    }

    @Override
    public final String getStateName() {
        return "InitialState";
    }
}
