// Stands in for the IM SDK's AIMNewMessage (com.alibaba.android.ark): a message that has arrived.
package com.alibaba.android.ark;

public class AIMNewMessage {
    public AIMMessage msg;

    public AIMNewMessage(AIMMessage msg) {
        this.msg = msg;
    }
}
