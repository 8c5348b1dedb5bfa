// Stands in for the IM SDK's AIMMediaService (com.alibaba.android.ark): media URLs and files. Media
// stay where they are on this machine.
package com.alibaba.android.ark;

public class AIMMediaService {
    /**
     * The part of a media URL that stays the same between fetches: the URL without its query.
     */
    public String GetUrlConstantPart(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }
}
