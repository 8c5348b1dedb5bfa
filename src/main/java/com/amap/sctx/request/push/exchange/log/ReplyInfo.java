/*
 * Carries a reply's code, message and command id as public fields, and lets it cross process or
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor both use the
 * order code, then msg, then cmdId, which differs from the order the fields are declared in.
 * CREATOR rebuilds instances through that constructor.
 */
package com.amap.sctx.request.push.exchange.log;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReplyInfo implements Parcelable {
    public int code;
    public String cmdId;
    public String msg;

    public ReplyInfo(Parcel in) {
        AppMethodBeat.i(102670);
        // Must read in exactly the order writeToParcel writes; swapping msg and cmdId here would
        // silently exchange the two strings.
        code = in.readInt();
        msg = in.readString();
        cmdId = in.readString();
        AppMethodBeat.o(102670);
    }

    /**
     * Leaves code at 0 and both strings null until the caller fills the public fields.
     */
    public ReplyInfo() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102671);
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(cmdId);
        AppMethodBeat.o(102671);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<ReplyInfo> CREATOR = new Creator<ReplyInfo>() {
        private ReplyInfo create(Parcel in) {
            AppMethodBeat.i(102662);
            ReplyInfo replyInfo = new ReplyInfo(in);
            AppMethodBeat.o(102662);
            return replyInfo;
        }

        @Override
        public final ReplyInfo createFromParcel(Parcel in) {
            AppMethodBeat.i(102664);
            ReplyInfo replyInfo = create(in);
            AppMethodBeat.o(102664);
            return replyInfo;
        }

        @Override
        public final ReplyInfo[] newArray(int size) {
            AppMethodBeat.i(102663);
            ReplyInfo[] replyInfoArr = new ReplyInfo[size];
            AppMethodBeat.o(102663);
            return replyInfoArr;
        }
    };
}
