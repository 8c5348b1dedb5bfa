// Stand-in for the MNN inference engine (com.taobao.android.mnn.MNNForwardType): the backend a
// session runs on.
package com.taobao.android.mnn;

public enum MNNForwardType {
    FORWARD_CPU(0);

    public final int type;

    MNNForwardType(int type) {
        this.type = type;
    }
}
