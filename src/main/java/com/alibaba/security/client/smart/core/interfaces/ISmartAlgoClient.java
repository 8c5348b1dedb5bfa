package com.alibaba.security.client.smart.core.interfaces;

import com.alibaba.security.client.smart.core.algo.AlgoInitResult;
import com.alibaba.security.client.smart.core.algo.ClientAlgoResult;
import com.alibaba.security.wukong.model.CCRCRiskSample;

/**
 * 端上算法客户端
 */
public interface ISmartAlgoClient {

    interface OnAlgoResultListener {
        void onResult(ClientAlgoResult algoResult, CCRCRiskSample sample);

        void onInit(AlgoInitResult algoInitResult);
    }
}
