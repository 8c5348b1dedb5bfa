package com.amap.sctx.log;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注释: 需要写出（上报）的一条日志记录，在线程之间通过 Message/Bundle 传递
 */
public final class LogRecord implements Parcelable {
    public int level;
    public String message;
    public long time;

    public LogRecord(int level, String message) {
        this.level = level;
        this.message = message;
        this.time = System.currentTimeMillis();
    }

    protected LogRecord(Parcel in) {
        level = in.readInt();
        message = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(message);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogRecord> CREATOR = new Creator<LogRecord>() {
        @Override
        public LogRecord createFromParcel(Parcel in) {
            return new LogRecord(in);
        }

        @Override
        public LogRecord[] newArray(int size) {
            return new LogRecord[size];
        }
    };
}
