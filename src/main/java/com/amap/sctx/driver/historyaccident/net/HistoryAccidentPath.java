/*
 * Holds one path for a history accident query: a link ID string and a trace ID. It can be passed
 * through an Android Parcel. writeToParcel writes linkIds and then traceId, and the Parcel
 * constructor reads them back in that same order, so CREATOR can rebuild an equal copy.
 */
package com.amap.sctx.driver.historyaccident.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HistoryAccidentPath implements Parcelable {

    /**
     * Holds the text of a JSON array, because HistoryAccidentQueryHandler passes it to new
     * JSONArray. Text that is not a JSON array makes that body build fail.
     */
    private String linkIds;

    private String traceId;

    public final String getLinkIds() {
        return linkIds;
    }

    public final String getTraceId() {
        return traceId;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        AppMethodBeat.i(102071);
        // The order must match the Parcel constructor. Swapping either side would swap the two
        // fields on the receiving end.
        out.writeString(linkIds);
        out.writeString(traceId);
        AppMethodBeat.o(102071);
    }

    /**
     * Assigned once in the static block below. HistoryAccidentRequest uses it with
     * createTypedArrayList to rebuild each path.
     */
    public static final Parcelable.Creator<HistoryAccidentPath> CREATOR;

    static {
        AppMethodBeat.i(102072);
        CREATOR = new Parcelable.Creator<HistoryAccidentPath>() {

            private HistoryAccidentPath createPath(Parcel source) {
                AppMethodBeat.i(102067);
                HistoryAccidentPath result = new HistoryAccidentPath(source);
                AppMethodBeat.o(102067);
                return result;
            }

            @Override
            public final HistoryAccidentPath createFromParcel(Parcel source) {
                AppMethodBeat.i(102069);
                HistoryAccidentPath result = createPath(source);
                AppMethodBeat.o(102069);
                return result;
            }

            @Override
            public final HistoryAccidentPath[] newArray(int size) {
                AppMethodBeat.i(102068);
                HistoryAccidentPath[] pathArray = newPathArray(size);
                AppMethodBeat.o(102068);
                return pathArray;
            }

            private HistoryAccidentPath[] newPathArray(int size) {
                return new HistoryAccidentPath[size];
            }
        };
        AppMethodBeat.o(102072);
    }

    /**
     * Reads the fields in writeToParcel's order. A null string written there comes back as null.
     */
    public HistoryAccidentPath(Parcel source) {
        AppMethodBeat.i(102070);
        linkIds = source.readString();
        traceId = source.readString();
        AppMethodBeat.o(102070);
    }

    public HistoryAccidentPath() {
    }

    public final void setLinkIds(String linkIds) {
        this.linkIds = linkIds;
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
