/*
 * Holds the outcome of a push exchange request (an error code, message and detail, plus two extra
 * strings) and carries it across Parcel boundaries. PushExchangeRequest.parseResult fills only the
 * first three fields. The write and read order must match.
 */
package com.amap.sctx.request.push.exchange;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ExchangeResult implements Parcelable {

    public static final Parcelable.Creator<ExchangeResult> CREATOR;

    static {
        AppMethodBeat.i(102684);
        CREATOR = new Parcelable.Creator<ExchangeResult>() {
            @Override
            public final ExchangeResult createFromParcel(Parcel source) {
                AppMethodBeat.i(102653);
                AppMethodBeat.i(102651);
                ExchangeResult req = new ExchangeResult(source);
                AppMethodBeat.o(102651);
                AppMethodBeat.o(102653);
                return req;
            }

            @Override
            public final ExchangeResult[] newArray(int size) {
                AppMethodBeat.i(102652);
                ExchangeResult[] results = new ExchangeResult[size];
                AppMethodBeat.o(102652);
                return results;
            }
        };
        AppMethodBeat.o(102684);
    }

    /**
     * Set to -1 by parseResult when the response JSON has no errcode member.
     */
    public int errCode;
    public String errMsg;
    public String errDetail;
    /**
     * parseResult does not set extraInfo or extraData, so they stay null unless a caller assigns
     * them.
     */
    public String extraInfo;
    public String extraData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102683);
        // The order is one int, then four strings. The Parcel constructor relies on this exact
        // sequence.
        dest.writeInt(this.errCode);
        dest.writeString(this.errMsg);
        dest.writeString(this.errDetail);
        dest.writeString(this.extraInfo);
        dest.writeString(this.extraData);
        AppMethodBeat.o(102683);
    }

    public ExchangeResult() {
    }

    /**
     * Mirrors writeToParcel field by field. Adding a field means appending it in both places at
     * the same position.
     */
    public ExchangeResult(Parcel in) {
        AppMethodBeat.i(102682);
        this.errCode = in.readInt();
        this.errMsg = in.readString();
        this.errDetail = in.readString();
        this.extraInfo = in.readString();
        this.extraData = in.readString();
        AppMethodBeat.o(102682);
    }
}
