/*
 * Wraps a single PushMessage so that it can serve as the request parameters of PushExchangeRequest
 * and travel through a Parcel. The message is written as a nested Parcelable and read back with
 * PushMessage's class loader.
 */
package com.amap.sctx.request.push.exchange;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ExchangeMessageWrapper implements Parcelable, Cloneable {

    public static final Parcelable.Creator<ExchangeMessageWrapper> CREATOR;

    static {
        AppMethodBeat.i(102691);
        CREATOR = new Parcelable.Creator<ExchangeMessageWrapper>() {
            @Override
            public final ExchangeMessageWrapper createFromParcel(Parcel source) {
                AppMethodBeat.i(102656);
                AppMethodBeat.i(102654);
                ExchangeMessageWrapper wrapper = new ExchangeMessageWrapper(source);
                AppMethodBeat.o(102654);
                AppMethodBeat.o(102656);
                return wrapper;
            }

            @Override
            public final ExchangeMessageWrapper[] newArray(int size) {
                AppMethodBeat.i(102655);
                ExchangeMessageWrapper[] wrappers = new ExchangeMessageWrapper[size];
                AppMethodBeat.o(102655);
                return wrappers;
            }
        };
        AppMethodBeat.o(102691);
    }

    /**
     * May be null. writeParcelable records a null marker, and readParcelable returns null for it.
     */
    private PushMessage message = null;

    public ExchangeMessageWrapper(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102690);
        // The caller's flags are passed through to the nested message's own writeToParcel.
        dest.writeParcelable(this.message, flags);
        AppMethodBeat.o(102690);
    }

    public ExchangeMessageWrapper(Parcel in) {
        AppMethodBeat.i(102689);
        // PushMessage's class loader is needed to find its CREATOR. The system default loader may
        // not see application classes.
        this.message = in.readParcelable(PushMessage.class.getClassLoader());
        AppMethodBeat.o(102689);
    }
}
