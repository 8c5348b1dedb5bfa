/*
 * Reads process information by running commands in a child sh process and parsing their text
 * output. getUid extracts the numeric uid from /proc/self/cgroup and caches it after the first
 * successful parse. getAppProcessNames turns that uid into an Android user name and filters the ps
 * listing by it. execShell returns null on any failure, which callers treat like empty output.
 */
package com.amap.location.sdk.shell;

import android.text.TextUtils;

import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ProcessUtils {
    /**
     * This stays null until a parse succeeds; failures return 0 without caching, so the next call
     * runs the shell again. Access is not synchronized, so concurrent first calls may each run the
     * command.
     */
    private static Integer cachedUid;

    public static int getUid() {
        AppMethodBeat.i(52864);
        if (cachedUid != null) {
            int i = cachedUid;
            AppMethodBeat.o(52864);
            return i;
        }
        String cat = execShell("cat /proc/self/cgroup");
        if (TextUtils.isEmpty(cat)) {
            AppMethodBeat.o(52864);
            return 0;
        }
        // lastIndexOf picks the final "uid" and "/pid" in the text, so with several cgroup lines
        // only the last occurrence is used.
        int uidIndex = cat.lastIndexOf("uid");
        int pidIndex = cat.lastIndexOf("/pid");
        if (uidIndex < 0) {
            AppMethodBeat.o(52864);
            return 0;
        }
        if (pidIndex <= 0) {
            pidIndex = cat.length();
        }
        //uid
        String uidStr = cat.substring(uidIndex + 4, pidIndex);
        try {
            // This strips the newline left when no "/pid" followed the uid; any other stray
            // character still fails isNumeric and yields 0.
            uidStr = uidStr.replaceAll("\n", "");
            if (!isNumeric(uidStr)) {
                AppMethodBeat.o(52864);
                return 0;
            }

            // A digit string too large for an int throws NumberFormatException, which is caught
            // below, so 0 is returned and nothing is cached.
            cachedUid = Integer.valueOf(uidStr);
            int i2 = cachedUid;
            AppMethodBeat.o(52864);
            return i2;
        } catch (Exception e) {
            ALLog.d(e);
        }

        AppMethodBeat.o(52864);
        return 0;
    }

    public static List<String> getAppProcessNames() {
        AppMethodBeat.i(52872);
        int uid = getUid();
        // Subtracts the app uid base: uid 10123 gives "u0_a123", while a uid of 0 gives
        // "u0_a-10000".
        String regex = String.format("u0_a%d", uid - 10000);
        // Word boundaries stop "u0_a12" from matching a row for "u0_a123".
        Pattern userPattern = Pattern.compile("\\b" + regex + "\\b");
        String ps = execShell("ps");
        if (ps == null || ps.isEmpty()) {
            AppMethodBeat.o(52872);
            return null;
        }
        String[] lines = ps.split("\n");
        if (lines == null || lines.length <= 0) {
            AppMethodBeat.o(52872);
            return null;
        }
        List<String> processes = new ArrayList<String>();

        for (int i = 0; i < lines.length; i++) {
            if (!userPattern.matcher(lines[i]).find()) {
                continue;
            }
            //应用名
            String app = lines[i].substring(lines[i].lastIndexOf(" ") > 0 ? lines[i].lastIndexOf(" ") + 1 : 0,
                    lines[i].length());
            // Only names containing "com." are kept, so an empty list rather than null means ps
            // produced output but no row qualified.
            if (app.contains("com.")) {
                processes.add(app);
            }
        }

        AppMethodBeat.o(52872);
        return processes;
    }

    /**
     * Writes the command and a newline to sh's stdin, then closes stdin so the shell exits after
     * one command and readStream reaches end of stream. Output is read before waitFor, so the
     * child is not left blocked on a full pipe.
     */
    private static String execShell(String command) {
        Process p = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            AppMethodBeat.i(52880);
            p = Runtime.getRuntime().exec("sh");
            outputStream = new BufferedOutputStream(p.getOutputStream());
            inputStream = new BufferedInputStream(p.getInputStream());

            outputStream.write(command.getBytes());
            outputStream.write('\n');
            outputStream.flush();
            outputStream.close();

            String str = readStream(inputStream);

            p.waitFor();

            // The finally block still runs after this return, closing both streams and destroying
            // the process.
            return str;
        } catch (Exception e) {
            // a failed command yields null
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    ALLog.d(e);
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ALLog.d(e);
                }
            }

            if (p != null) {
                p.destroy();
            }
            AppMethodBeat.o(52880);
        }

        return null;
    }

    private static boolean isNumeric(String str) {
        AppMethodBeat.i(52886);
        if (str == null || str.length() == 0) {
            AppMethodBeat.o(52886);
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                AppMethodBeat.o(52886);
                return false;
            }
        }

        AppMethodBeat.o(52886);
        return true;
    }

    /**
     * Appends 512-byte chunks decoded with the platform default charset until read returns -1. A
     * zero-length read loops again, and an I/O error keeps whatever was read so far.
     */
    private static String readStream(BufferedInputStream inputStream) {
        AppMethodBeat.i(52883);
        if (inputStream == null) {
            AppMethodBeat.o(52883);
            return "";
        }
        byte[] buffer = new byte[512];
        int count = 0;
        StringBuilder response = new StringBuilder();
        try {
            do {
                count = inputStream.read(buffer);
                if (count > 0) {
                    response.append(new String(buffer, 0, count));
                }
            } while (count >= 0);
        } catch (Exception e) {
            ALLog.d(e);
        }

        String str = response.toString();

        AppMethodBeat.o(52883);
        return str;
    }
}
