/*
 * Carries the inputs of a history accident query: an optional time window and a list of paths. It
 * can be passed through an Android Parcel. writeToParcel writes startTime, endTime and then the
 * path list, and the Parcel constructor reads them back in that order, rebuilding each path with
 * HistoryAccidentPath.CREATOR. HistoryAccidentQueryHandler reads the getters to build its JSON
 * body.
 */
package com.amap.sctx.driver.historyaccident.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public final class HistoryAccidentRequest implements Parcelable {

    /**
     * Goes into the body as is, and only when endTime is also non-null.
     */
    private String startTime;

    private String endTime;

    private List<HistoryAccidentPath> paths;

    public final String getStartTime() {
        return startTime;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final List<HistoryAccidentPath> getPaths() {
        return paths;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        AppMethodBeat.i(102065);
        out.writeString(startTime);
        out.writeString(endTime);
        // A null list is written as a count of -1, so createTypedArrayList reads it back as null,
        // not as an empty list.
        out.writeTypedList(paths);
        AppMethodBeat.o(102065);
    }

    /**
     * Built in the static block below. Android needs this public static field to read the class
     * back from a Parcel.
     */
    public static final Parcelable.Creator<HistoryAccidentRequest> CREATOR;

    static {
        AppMethodBeat.i(102066);
        CREATOR = new Parcelable.Creator<HistoryAccidentRequest>() {

                private HistoryAccidentRequest createRequest(Parcel source) {
                    AppMethodBeat.i(102061);
                    HistoryAccidentRequest result = new HistoryAccidentRequest(source);
                    AppMethodBeat.o(102061);
                    return result;
                }

                @Override
                public final HistoryAccidentRequest createFromParcel(Parcel source) {
                    AppMethodBeat.i(102063);
                    HistoryAccidentRequest result = createRequest(source);
                    AppMethodBeat.o(102063);
                    return result;
                }

                @Override
                public final HistoryAccidentRequest[] newArray(int size) {
                    AppMethodBeat.i(102062);
                    HistoryAccidentRequest[] historyAccidentRequestArr = newRequestArray(size);
                    AppMethodBeat.o(102062);
                    return historyAccidentRequestArr;
                }

                private HistoryAccidentRequest[] newRequestArray(int size) {
                    return new HistoryAccidentRequest[size];
                }
            };
        AppMethodBeat.o(102066);
    }

    public HistoryAccidentRequest(Parcel source) {
        AppMethodBeat.i(102064);
        startTime = source.readString();
        endTime = source.readString();
        // Relies on writeTypedList having written each element with HistoryAccidentPath's field
        // order.
        paths = source.createTypedArrayList(HistoryAccidentPath.CREATOR);
        AppMethodBeat.o(102064);
    }

    public HistoryAccidentRequest() {
    }

    public final void setPaths(List<HistoryAccidentPath> paths) {
        this.paths = paths;
    }
}
