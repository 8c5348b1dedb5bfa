/*
 * Keeps the latest message for each of the result types 1 to 4, stamped with the time it was
 * stored. A store replaces the earlier entry of that type. A lookup returns an entry only while it
 * is younger than five seconds. Expired entries are not removed, just ignored on read.
 */
package com.alibaba.sdk.android.push.g;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentHashMap;

public class f {
    /**
     * ConcurrentHashMap lets stores and lookups from different threads use the map without extra
     * locking.
     */
    private ConcurrentHashMap<Integer, a> a;

    public f() {
        AppMethodBeat.i(26755);
        this.a = new ConcurrentHashMap();
        AppMethodBeat.o(26755);
    }

    public class a {
        private String b;
        private String c;
        private long d;

        public a(String code, String message, long timestamp) {
            this.b = code;
            this.c = message;
            this.d = timestamp;
        }

        public String a() {
            return this.c;
        }

        public long b() {
            return this.d;
        }
    }

    // Entries older than five seconds count as expired
    private boolean a(long timestamp, long now) {
        // The bound is inclusive: for an entry stored at 1000 ms, a read at 5999 ms still gets the
        // entry, while a read at 6000 ms gets null.
        return now - timestamp >= 5000;
    }

    public a a(int type) {
        AppMethodBeat.i(26761);
        if (this.a == null) {
            AppMethodBeat.o(26761);
            return null;
        }
        a entry = this.a.get(type);
        if (entry == null) {
            AppMethodBeat.o(26761);
            return null;
        } else if (a(entry.b(), System.currentTimeMillis())) {
            AppMethodBeat.o(26761);
            return null;
        } else {
            AppMethodBeat.o(26761);
            return entry;
        }
    }

    public void a(int errorCode, String errorMessage) {
        AppMethodBeat.i(26759);
        if (this.a == null) {
            AppMethodBeat.o(26759);
            return;
        }
        long now = System.currentTimeMillis();
        // Codes outside 1 to 4 are ignored and leave the map untouched; the stored code string is
        // the decimal type, e.g. "3".
        if (errorCode != 1) {
            if (errorCode == 2) {
                this.a.put(Integer.valueOf(2), new a(String.valueOf(2), errorMessage, now));
            } else if (errorCode != 3) {
                if (errorCode == 4) {
                    this.a.put(Integer.valueOf(4), new a(String.valueOf(4), errorMessage, now));
                }
            } else {
                this.a.put(Integer.valueOf(3), new a(String.valueOf(3), errorMessage, now));
            }
        } else {
            this.a.put(Integer.valueOf(1), new a(String.valueOf(1), errorMessage, now));
        }
        AppMethodBeat.o(26759);
    }
}
