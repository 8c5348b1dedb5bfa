package com.alibaba.security.client.smart.core.algo;

import java.util.HashMap;
import java.util.Map;

/**
 * 端上算法对一个样本的检测结果
 */
public class ClientAlgoResult {

    public String algoCode;

    public Object result;

    public String dataId;

    public static ClientAlgoResult obtain(String algoCode, Object result, String dataId) {
        ClientAlgoResult algoResult = new ClientAlgoResult();
        algoResult.algoCode = algoCode;
        algoResult.result = result;
        algoResult.dataId = dataId;
        return algoResult;
    }

    public String getAlgoCode() {
        return algoCode;
    }

    public Object getResult() {
        return result;
    }

    public String getDataId() {
        return dataId;
    }

    /**
     * 对齐后上报的推理数据：算法、数据 id 与结果
     */
    public Map<String, Object> alignInferData() {
        Map<String, Object> data = new HashMap<>();
        data.put("algoCode", algoCode);
        data.put("dataId", dataId);
        data.put("result", result);
        return data;
    }
}
