/*
 * Deletes a file or a whole directory tree, depth first. deleteFolder only forwards to deleteFile,
 * which recurses into each child before deleting the directory itself, because a directory can
 * only be deleted once it is empty.
 */
package com.autonavi.common.filedownload;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class FileUtil {
    private static transient IpChange $ipChange;

    public static boolean deleteFolder(File file) {
        AppMethodBeat.i(25007);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1907722827")) {
            boolean booleanValue = (Boolean) ipChange.ipc$dispatch("-1907722827", new Object[]{file});
            AppMethodBeat.o(25007);
            return booleanValue;
        }
        boolean deleteFile = deleteFile(file);
        AppMethodBeat.o(25007);
        return deleteFile;
    }

    public static boolean deleteFile(File file) {
        AppMethodBeat.i(25011);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1679520985")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1679520985", new Object[]{file})).booleanValue();
            AppMethodBeat.o(25011);
            return booleanValue;
        } else if (file == null) {
            AppMethodBeat.o(25011);
            return false;
        } else {
            // listFiles returns null for a plain file or an unreadable directory, and then only
            // the file itself is deleted below.
            File[] listFiles = file.listFiles();
            if (file.isDirectory() && listFiles != null) {
                for (File file2 : listFiles) {
                    // Stops at the first child that fails and returns false, so a partly deleted
                    // tree can remain.
                    if (!deleteFile(file2)) {
                        AppMethodBeat.o(25011);
                        return false;
                    }
                }
            }
            // For a directory this succeeds only when every child above was removed, and its
            // result is the overall result.
            boolean delete = file.delete();
            AppMethodBeat.o(25011);
            return delete;
        }
    }
}
