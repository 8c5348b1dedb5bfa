/*
 * Wraps the UrlPattern part of the cloud control configuration so it can travel inside a
 * CloudControlResult through a Parcel. The pattern is written as a nested Parcelable, and on the
 * read side UrlPattern's class loader is used so its CREATOR can be resolved.
 */
package com.amap.sctx.request.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 云控制的全部内容
 */
public class CloudConfig2 implements Parcelable {
    /**
     * Null until setUrlPattern is called; parseUrlPattern in CloudControlRequest sets it once per
     * parsed reply.
     */
    private UrlPattern urlPattern;

    public CloudConfig2() {
    }

    public final UrlPattern getUrlPattern() {
        return urlPattern;
    }

    public final void setUrlPattern(UrlPattern urlPattern) {
        this.urlPattern = urlPattern;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102873);
        // A null pattern is written as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(this.urlPattern, flags);
        AppMethodBeat.o(102873);
    }

    public CloudConfig2(Parcel in) {
        AppMethodBeat.i(102872);
        this.urlPattern = in.readParcelable(UrlPattern.class.getClassLoader());
        AppMethodBeat.o(102872);
    }

    public static final Creator<CloudConfig2> CREATOR;

    static {
        AppMethodBeat.i(102874);
        // createFromParcel delegates to the Parcel constructor; newArray only allocates an array
        // of nulls.
        CREATOR = new Creator<CloudConfig2>() {
            @Override
            public CloudConfig2 createFromParcel(Parcel parcel) {
                AppMethodBeat.i(102883);
                AppMethodBeat.i(102881);
                CloudConfig2 config2 = new CloudConfig2(parcel);
                AppMethodBeat.o(102881);
                AppMethodBeat.o(102883);
                return config2;
            }

            @Override
            public CloudConfig2[] newArray(int size) {
                AppMethodBeat.i(102882);
                CloudConfig2[] config2s = new CloudConfig2[size];
                AppMethodBeat.o(102882);
                return config2s;
            }
        };
        AppMethodBeat.o(102874);
    }
}
