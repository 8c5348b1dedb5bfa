package com.amap.sctx.request.push.exchange;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注释: 通过 exchange 接口转发给对端的消息。userType 1 为司机端、0 为乘客端；receiver 0 表示发给所有接收方；
 * data 为消息内容的 JSON 文本
 */
public class PushMessage implements Parcelable {
    public String appName;
    public String userId;
    public String orderId;
    public String sdkType;
    public int userType;
    public int msgType;
    public int reliable;
    public int receiver;
    public String data;

    public PushMessage() {
    }

    protected PushMessage(Parcel in) {
        appName = in.readString();
        userId = in.readString();
        orderId = in.readString();
        sdkType = in.readString();
        userType = in.readInt();
        msgType = in.readInt();
        reliable = in.readInt();
        receiver = in.readInt();
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(userId);
        dest.writeString(orderId);
        dest.writeString(sdkType);
        dest.writeInt(userType);
        dest.writeInt(msgType);
        dest.writeInt(reliable);
        dest.writeInt(receiver);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
