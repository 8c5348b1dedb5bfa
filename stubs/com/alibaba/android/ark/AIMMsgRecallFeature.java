// Stands in for the IM SDK's AIMMsgRecallFeature (com.alibaba.android.ark): who recalled a message,
// and why.
package com.alibaba.android.ark;

public class AIMMsgRecallFeature {
    public AIMMsgRecallType operatorType = AIMMsgRecallType.RECALL_TYPE_UNKNOWN;
    public String code;

    public AIMMsgRecallType getOperatorType() {
        return operatorType;
    }
}
