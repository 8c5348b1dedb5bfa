package com.ali.security;

import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Stand-in for the runtime security SDK's protector (root, emulator, hook, memory, injection and
 * debugger checks). Each check looks at what a Java process can see: su binaries, the build's
 * emulator marks, a loaded hook framework, hook libraries mapped into the process, a debugger.
 */
public class RuntimeProtector {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"};
    private static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge",
            "com.saurik.substrate.MS"};
    private static final String[] INJECTED_LIBS = {"frida", "xposed", "substrate"};

    private String userKey;

    public void init(String key) {
        this.userKey = key;
    }

    public boolean checkRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public boolean checkEmulator() {
        return (Build.FINGERPRINT != null && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")))
                || (Build.HARDWARE != null && (Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")));
    }

    public boolean checkHook() {
        for (String name : HOOK_CLASSES) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /**
     * Whether the app's code in memory was patched; with no native side to compare against, a
     * hook framework present counts as such.
     */
    public boolean checkMem() {
        return checkHook();
    }

    public boolean checkInject() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase();
                for (String lib : INJECTED_LIBS) {
                    if (lower.contains(lib)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public boolean checkDebug() {
        return Debug.isDebuggerConnected();
    }
}
