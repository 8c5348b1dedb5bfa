package com.autonavi.crash.dumpcrash;

public final class R {
    private R() {
    }
}
