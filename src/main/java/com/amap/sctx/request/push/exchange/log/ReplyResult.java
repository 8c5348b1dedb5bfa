/*
 * Holds the outcome of a command reply, an int code plus message and detail strings, and makes it
 * Parcelable. CommandReplyRequest fills it from the server JSON, storing 0 when the server
 * reported success. The Parcel constructor and writeToParcel share the order code, msg, detail,
 * and CREATOR builds instances through that constructor.
 */
package com.amap.sctx.request.push.exchange.log;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReplyResult implements Parcelable {
    public int code;
    public String msg;
    public String detail;

    public ReplyResult(Parcel in) {
        AppMethodBeat.i(102673);
        // The read order mirrors writeToParcel, so a new field has to be appended at the same
        // position in both methods.
        code = in.readInt();
        msg = in.readString();
        detail = in.readString();
        AppMethodBeat.o(102673);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102674);
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(detail);
        AppMethodBeat.o(102674);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<ReplyResult> CREATOR = new Creator<ReplyResult>() {
        private ReplyResult create(Parcel in) {
            AppMethodBeat.i(102676);
            ReplyResult replyResult = new ReplyResult(in);
            AppMethodBeat.o(102676);
            return replyResult;
        }

        @Override
        public final ReplyResult createFromParcel(Parcel in) {
            AppMethodBeat.i(102678);
            ReplyResult replyResult = create(in);
            AppMethodBeat.o(102678);
            return replyResult;
        }

        @Override
        public final ReplyResult[] newArray(int size) {
            AppMethodBeat.i(102677);
            ReplyResult[] replyResultArr = new ReplyResult[size];
            AppMethodBeat.o(102677);
            return replyResultArr;
        }
    };

    /**
     * Fields start as 0 and null; parseReplyResult sets all three right after creating an
     * instance.
     */
    public ReplyResult() {
    }
}
