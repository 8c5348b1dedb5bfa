// Stands in for the IM SDK's AIMMsgTextContent (com.alibaba.android.ark): a text message's content.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgTextContent {
    public String text;
    public String encode;
    public HashMap<String, String> extension;

    public AIMMsgTextContent() {
    }

    public AIMMsgTextContent(String text, String encode, HashMap<String, String> extension) {
        this.text = text;
        this.encode = encode;
        this.extension = extension;
    }
}
