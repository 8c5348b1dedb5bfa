package com.alibaba.security.biometrics.service.build;

import android.os.Message;

/**
 * 状态机中的一个状态
 */
public interface State {

    String getSimpleName();

    /**
     * @return 是否处理了该消息
     */
    boolean processMessage(Message message);

    void enter();

    void exit();
}
