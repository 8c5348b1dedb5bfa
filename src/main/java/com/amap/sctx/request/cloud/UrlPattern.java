/*
 * Holds the host and the list of white URL paths from the cloud control configuration and moves
 * them through a Parcel. The parser in CloudControlRequest fills both through the setters.
 * writeToParcel writes the host and then the list, which the Parcel constructor reads back in the
 * same order into a new CopyOnWriteArrayList.
 */
package com.amap.sctx.request.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 注释: 云控制的URL规则
 */
public class UrlPattern implements Parcelable {
    private String host;
    private CopyOnWriteArrayList<String> whiteUrls;

    public UrlPattern() {
    }

    public final String getHost() {
        return host;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this object; it is
     * null if setWhiteUrls was never called.
     */
    public final CopyOnWriteArrayList<String> getWhiteUrls() {
        return whiteUrls;
    }

    public final void setWhiteUrls(CopyOnWriteArrayList<String> whiteUrls) {
        this.whiteUrls = whiteUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102876);
        dest.writeString(host);
        // Each string is written with its type tag so readList can restore it in the same
        // position.
        dest.writeList(whiteUrls);
        AppMethodBeat.o(102876);
    }

    public static final Creator<UrlPattern> CREATOR;

    static {
        AppMethodBeat.i(102877);
        CREATOR = new Creator<UrlPattern>() {
            @Override
            public UrlPattern createFromParcel(Parcel parcel) {
                AppMethodBeat.i(102880);
                AppMethodBeat.i(102878);
                UrlPattern pattern = new UrlPattern(parcel);
                AppMethodBeat.o(102878);
                AppMethodBeat.o(102880);
                return pattern;
            }

            @Override
            public UrlPattern[] newArray(int size) {
                AppMethodBeat.i(102879);
                UrlPattern[] patterns = new UrlPattern[size];
                AppMethodBeat.o(102879);
                return patterns;
            }
        };
        AppMethodBeat.o(102877);
    }

    /**
     * A fresh list is allocated before readList fills it, so a restored pattern never has a null
     * whiteUrls.
     */
    public UrlPattern(Parcel in) {
        AppMethodBeat.i(102875);
        this.host = in.readString();
        whiteUrls = new CopyOnWriteArrayList<>();
        in.readList(whiteUrls, getClass().getClassLoader());
        AppMethodBeat.o(102875);
    }
}
