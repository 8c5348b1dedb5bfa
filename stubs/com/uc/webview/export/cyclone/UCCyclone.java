// Stand-in for the UC web core's file utility (com.uc.webview.export.cyclone.UCCyclone): J deletes
// a file or directory tree.
package com.uc.webview.export.cyclone;

import java.io.File;

public class UCCyclone {
    /**
     * Deletes target (a File or a path) and everything under it. With keepRoot the directory itself
     * stays and only its contents go. keep, when given, is left in place with what it holds (and so
     * are the directories above it).
     */
    public static void J(Object target, boolean keepRoot, File keep) {
        if (target == null) {
            return;
        }
        File file = target instanceof File ? (File) target : new File(target.toString());
        delete(file, keepRoot, keep == null ? null : keep.getAbsoluteFile());
    }

    private static boolean delete(File file, boolean keepSelf, File keep) {
        if (keep != null && file.getAbsoluteFile().equals(keep)) {
            return false;
        }
        boolean emptied = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                emptied &= delete(child, false, keep);
            }
        }
        if (keepSelf || !emptied) {
            return false;
        }
        return file.delete() || !file.exists();
    }
}
