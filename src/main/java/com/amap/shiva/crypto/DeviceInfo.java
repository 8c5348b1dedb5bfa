/*
 * Collects facts about the device: identifiers and names from Android system services and Build
 * fields, the kernel release parsed from /proc/version, and two heuristic checks for rooted or
 * debuggable builds. Methods that touch services, files or reflection catch the failures they
 * expect and fall back to an empty string, null or false, so callers should treat those values as
 * unknown. isRooted runs its checks in order and stops at the first positive one. isDebuggable
 * reads system properties through getSystemProperty. The class holds no state and cannot be
 * instantiated.
 */
package com.amap.shiva.crypto;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * A null context returns null. A SecurityException, thrown when phone-state permission is
     * missing, is logged and the initial empty value is returned. getDeviceId itself may also
     * return null.
     */
    public static String getImei(Context context) {
        AppMethodBeat.i(15289);
        if (context == null) {
            AppMethodBeat.o(15289);
            return null;
        }
        String deinfo = "";
        try {
            deinfo = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(15289);
        return deinfo;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns the adapter's name. It returns an empty string when the device has no Bluetooth
     * adapter or when reading the name throws SecurityException.
     */
    public static String getBluetoothName() {
        String name;
        AppMethodBeat.i(15291);
        String str = "";
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                name = bluetoothAdapter.getName();
            } else {
                name = str;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            name = str;
        }
        AppMethodBeat.o(15291);
        return name;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads all of /proc/version, joining its lines with no separator, then takes the token after
     * the 8-character "version ". For example, "Linux version 4.14.116-perf (gcc ...)" yields
     * "4.14.116-perf (gcc ...)" after the prefix, which is cut at the first space to give
     * "4.14.116-perf".
     */
    public static String getKernelVersion() {
        String OSKernel_VERSION = "";
        AppMethodBeat.i(15303);
        InputStream kernelVersionStream;
        try {
            kernelVersionStream = new FileInputStream("/proc/version");
        } catch (FileNotFoundException e) {
            AppMethodBeat.o(15303);
            return "";
        }
        // 8192 is the reader's buffer size in characters.
        BufferedReader kernelVersionReader = new BufferedReader(new InputStreamReader(kernelVersionStream), 8192);
        String KernelVersion = "";
        try {
            try {
                String readLine = kernelVersionReader.readLine();
                while (readLine != null) {
                    KernelVersion = KernelVersion + readLine;
                    readLine = kernelVersionReader.readLine();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                // If anything unexpected is thrown, both streams are closed and the exit hook runs
                // before the throwable is rethrown, matching the normal close below.
                kernelVersionReader.close();
                kernelVersionStream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            AppMethodBeat.o(15303);
            throw th;
        }
        try {
            kernelVersionReader.close();
            kernelVersionStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (KernelVersion != "") {
            try {
                // If no space follows the version token, indexOf(" ") returns -1 and substring
                // throws IndexOutOfBoundsException. That exception is logged and the result stays
                // empty.
                String afterVersion = KernelVersion.substring(KernelVersion.indexOf("version ") + 8);
                OSKernel_VERSION = afterVersion.substring(0, afterVersion.indexOf(" "));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(15303);
        return OSKernel_VERSION;
    }

    /**
     * The checks run in order: the test-keys build tag, then Superuser.apk, then the su
     * directories. The first one that succeeds returns true. The tag check repeats isTestKeysBuild
     * inline.
     */
    public static boolean isRooted() {
        AppMethodBeat.i(15306);
        String buildTags = Build.TAGS;
        if (!TextUtils.isEmpty(buildTags) && buildTags.contains("test-keys")) {
            AppMethodBeat.o(15306);
            return true;
        } else if (hasSuperuserApk()) {
            AppMethodBeat.o(15306);
            return true;
        } else if (hasSuBinary()) {
            AppMethodBeat.o(15306);
            return true;
        } else {
            AppMethodBeat.o(15306);
            return false;
        }
    }

    private static boolean isTestKeysBuild() {
        AppMethodBeat.i(15312);
        String buildTags = Build.TAGS;
        if (TextUtils.isEmpty(buildTags) || !buildTags.contains("test-keys")) {
            AppMethodBeat.o(15312);
            return false;
        }
        AppMethodBeat.o(15312);
        return true;
    }

    /**
     * Any exception from the file check is treated as the file being absent.
     */
    private static boolean hasSuperuserApk() {
        AppMethodBeat.i(15315);
        try {
            if (new File("/system/app/Superuser.apk").exists()) {
                AppMethodBeat.o(15315);
                return true;
            }
        } catch (Exception e) {
            // Treated as not present.
        }
        AppMethodBeat.o(15315);
        return false;
    }

    /**
     * Tests each directory in order and returns true for the first one that exists. An exception
     * stops the loop and leads to false.
     */
    private static boolean hasSuBinary() {
        AppMethodBeat.i(15318);
        String[] pathsThatCouldContainSu = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        // The bound 5 has to match the length of pathsThatCouldContainSu, or the loop will skip
        // entries or run past the end.
        for (int i = 0; i < 5; i++) {
            boolean exists;
            try {
                exists = new File(pathsThatCouldContainSu[i] + "").exists();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            if (exists) {
                AppMethodBeat.o(15318);
                return true;
            }
        }
        AppMethodBeat.o(15318);
        return false;
    }

    /**
     * Returns true when ro.debuggable is "1" or ro.secure is "0". A property that cannot be read
     * keeps the empty default, which matches neither.
     */
    public static boolean isDebuggable(Context context) {
        AppMethodBeat.i(15310);
        String debuggable = getSystemProperty(context, "ro.debuggable", "");
        String secure = getSystemProperty(context, "ro.secure", "");
        if (debuggable.equalsIgnoreCase("1") || secure.equalsIgnoreCase("0")) {
            AppMethodBeat.o(15310);
            return true;
        }
        AppMethodBeat.o(15310);
        return false;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * SystemProperties is not in the public SDK, so it is loaded by name and its static
     * get(String) is invoked through reflection. The one-argument get is used, so
     * defaultPropertyValue is returned only when reflection fails, not when a property is unset.
     */
    private static String getSystemProperty(Context context, String propertyName, String defaultPropertyValue) {
        AppMethodBeat.i(15321);
        try {
            Class clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
            defaultPropertyValue = (String) clazz.getMethod("get", new Class[]{String.class}).invoke(clazz, new Object[]{new String(propertyName)});
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        AppMethodBeat.o(15321);
        return defaultPropertyValue;
    }

    /**
     * Starts the command and collects its stdout line by line. It returns null if the process
     * cannot be started, and the lines read so far if reading fails.
     */
    private static ArrayList<String> execCommandLines(String[] command) {
        Process process;
        AppMethodBeat.i(15763);
        ArrayList<String> resultLines = new ArrayList<>();
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e2) {
            process = null;
        }
        if (process == null) {
            AppMethodBeat.o(15763);
            return null;
        }
        new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader resultReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            while (true) {
                String line = resultReader.readLine();
                if (line == null) {
                    break;
                }
                resultLines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(15763);
        return resultLines;
    }
}
