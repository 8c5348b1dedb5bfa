/*
 * Holds the error code, message, detail and adiu parsed from the user info reply and carries them
 * across a Parcel. writeToParcel writes the four fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.amap.sctx.request.aosUserInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 注释: 结果
 */
public class UserInfoResult implements Parcelable{
    /**
     * 错误码
     */
    public int errorCode;

    /**
     * 错误信息
     */
    public String errorMessage;

    /**
     * 错误细节
     */
    public String errorDetail;

    /**
     * Stays null unless the reply had errcode 10000 and a data object.
     */
    public String adiu;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A change to the field order here must be mirrored in the Parcel constructor, or values land
     * in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102764);
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(errorDetail);
        dest.writeString(adiu);
        AppMethodBeat.o(102764);
    }

    public static final Creator<UserInfoResult> CREATOR;

    static {
        AppMethodBeat.i(102765);
        // createFromParcel delegates to the Parcel constructor; newArray only allocates an array
        // of nulls.
        CREATOR = new Creator<UserInfoResult>() {
            @Override
            public UserInfoResult createFromParcel(Parcel parcel) {
                AppMethodBeat.i(102762);
                AppMethodBeat.i(102760);
                UserInfoResult result = new UserInfoResult(parcel);
                AppMethodBeat.o(102760);
                AppMethodBeat.o(102762);
                return result;
            }

            @Override
            public UserInfoResult[] newArray(int size) {
                AppMethodBeat.i(102761);
                UserInfoResult[] result = new UserInfoResult[size];
                AppMethodBeat.o(102761);
                return result;
            }
        };
        AppMethodBeat.o(102765);
    }

    public UserInfoResult() {
    }

    /**
     * Reads an int and then three strings, the same order writeToParcel uses.
     */
    public UserInfoResult(Parcel parcel) {
        AppMethodBeat.i(102763);
        errorCode = parcel.readInt();
        errorMessage = parcel.readString();
        errorDetail = parcel.readString();
        adiu = parcel.readString();
        AppMethodBeat.o(102763);
    }
}
