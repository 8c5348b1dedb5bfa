// Stands in for the IM SDK's AIMMsgContent (com.alibaba.android.ark): a message's content, one part
// set per content type.
package com.alibaba.android.ark;

public class AIMMsgContent {
    public AIMMsgContentType contentType = AIMMsgContentType.CONTENT_TYPE_UNKNOW;
    public AIMMsgTextContent textContent;
    public AIMMsgImageContent imageContent;
    public AIMMsgAudioContent audioContent;
    public AIMMsgGeoContent geoContent;
    public AIMMsgCustomContent customContent;
}
