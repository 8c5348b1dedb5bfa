// Stand-in for the EMAS push SDK's message (com.aliyun.ams.emas.push.notification.CPushMessage):
// id, title and content, read back from a parcel in that order.
package com.aliyun.ams.emas.push.notification;

import android.os.Parcel;

public class CPushMessage {
    private String messageId;
    private String title;
    private String content;

    public CPushMessage() {
    }

    public CPushMessage(Parcel parcel, Object unused) {
        this.messageId = parcel.readString();
        this.title = parcel.readString();
        this.content = parcel.readString();
    }

    public void writeToParcel(Parcel parcel) {
        parcel.writeString(messageId);
        parcel.writeString(title);
        parcel.writeString(content);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
