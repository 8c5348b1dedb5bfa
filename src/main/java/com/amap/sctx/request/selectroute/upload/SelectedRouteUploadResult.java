package com.amap.sctx.request.selectroute.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.ResponseBase;

/**
 * 注释: 上传选中路线的结果，data 为上传的路线ID
 */
public class SelectedRouteUploadResult extends ResponseBase<String> implements Parcelable {

    public SelectedRouteUploadResult() {
    }

    protected SelectedRouteUploadResult(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();
        errorDetail = in.readString();
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(errorDetail);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectedRouteUploadResult> CREATOR = new Creator<SelectedRouteUploadResult>() {
        @Override
        public SelectedRouteUploadResult createFromParcel(Parcel in) {
            return new SelectedRouteUploadResult(in);
        }

        @Override
        public SelectedRouteUploadResult[] newArray(int size) {
            return new SelectedRouteUploadResult[size];
        }
    };
}
