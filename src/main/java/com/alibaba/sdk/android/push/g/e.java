/*
 * Mutable holder for one operation result: a type, a status code, a message and two flags; b.a
 * reads the type, code and message through a(), b() and c().
 */
package com.alibaba.sdk.android.push.g;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class e {
    // Status code
    private int b;
    /**
     * Both flags start false and the three-argument constructor leaves them so; only their setters
     * or the five-argument a change them.
     */
    private boolean d = false;
    private boolean e = false;
    // Result type
    private int a;
    // Message text
    private String c;

    public e(int type, int code, String message) {
        this.a = type;
        this.b = code;
        this.c = message;
    }

    public int a() {
        return this.a;
    }

    public void a(int type) {
        this.a = type;
    }

    /**
     * Overwrites all five fields at once, each from the parameter in the same position.
     */
    public void a(int type, int code, String message, boolean process, boolean retry) {
        AppMethodBeat.i(21401);
        a(type);
        b(code);
        a(message);
        a(process);
        b(retry);
        AppMethodBeat.o(21401);
    }

    public void a(String message) {
        this.c = message;
    }

    public void a(boolean processed) {
        this.d = processed;
    }

    public int b() {
        return this.b;
    }

    public void b(boolean retryable) {
        this.e = retryable;
    }

    public void b(int code) {
        this.b = code;
    }

    public String c() {
        return this.c;
    }

    public boolean d() {
        return this.d;
    }

    public boolean e() {
        return this.e;
    }
}
