/*
 * Handles errors raised while installing code or resources. needShowErrorReportDialog walks the
 * cause chain looking for a missing class, a missing resource or a failed native link.
 * showErrorReportDialog ends the process when it is called on the main thread. An upload thread
 * named uploadEso is started by the constructor, and by InstallErrorActivity.finish through
 * startUploadThread. When Wi-Fi is connected, that thread zips the .txt and .so files from the
 * uploadsoerr folder under the external files root into errorsoupload.jpg, capped at 2 MiB, and
 * builds a picture map from the result. DismissListener is how the thread reports that nothing was
 * zipped or that it failed, and the listener that finish passes exits the process.
 */
package com.talvovo.utils.dumpcrash;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.tool.OnInstallErrorListener;
import com.autonavi.common.tool.Utils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ErrorLogger;
import unnamed.SdCardUtils;
import unnamed.NetUtils;

public class OnInstallErrorListenerImpl implements OnInstallErrorListener {
    private static transient IpChange $ipChange;

    /**
     * The upload task calls this when no zip was produced or when the task throws. It is not
     * called after a zip has been made.
     */
    public interface DismissListener {
        void dismiss();
    }

    /**
     * onCreate ends the process at once through exitProcess. finish instead moves the app to the
     * back, waits, starts an upload whose dismiss callback exits, and then finishes.
     */
    public static class InstallErrorActivity extends Activity {
        private static transient IpChange $ipChange;

        public final void moveToBackAndUpload(final DismissListener cb) {
            AppMethodBeat.i(76546);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "237371359")) {
                ipChange.ipc$dispatch("237371359", new Object[]{this, cb});
                AppMethodBeat.o(76546);
                return;
            }
            // The sleep blocks whichever thread calls this method, so a call from finish delays
            // super.finish by at least two seconds.
            Utils.moveCurrentActivityToBack();
            try {
                // An interruption or any other Throwable from the sleep is ignored, and the upload
                // still starts.
                Thread.sleep(2000);
            } catch (Throwable th) {
            }
            // Returns as soon as the thread has started. The listener runs later, on the upload
            // thread.
            OnInstallErrorListenerImpl.startUploadThread(cb);
            AppMethodBeat.o(76546);
        }

        public void exitProcess() {
            AppMethodBeat.i(76544);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "394702576")) {
                ipChange.ipc$dispatch("394702576", new Object[]{this});
                AppMethodBeat.o(76544);
                return;
            }
            try {
                // Exits with status 0. If the exit request raises an Exception, such as a
                // SecurityException, it is logged and the method returns.
                System.exit(0);
            } catch (Exception exc) {
                ErrorLogger.logException(exc);
            }
            AppMethodBeat.o(76544);
        }

        @Override
        public void finish() {
            AppMethodBeat.i(76549);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "495613921")) {
                ipChange.ipc$dispatch("495613921", new Object[]{this});
                AppMethodBeat.o(76549);
                return;
            }
            // This listener fires only when no zip is produced or the task fails. After a
            // successful zip, this path does not end the process.
            moveToBackAndUpload(new DismissListener() {
                private static transient IpChange $ipChange;

                @Override
                public void dismiss() {
                    AppMethodBeat.i(75599);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-554336327")) {
                        ipChange.ipc$dispatch("-554336327", new Object[]{this});
                        AppMethodBeat.o(75599);
                        return;
                    }
                    System.exit(0);
                    AppMethodBeat.o(75599);
                }
            });
            // super.finish runs only after the two-second pause and after the upload thread has
            // started.
            super.finish();
            AppMethodBeat.o(76549);
        }

        @Override
        public void onCreate(Bundle bundle) {
            AppMethodBeat.i(76543);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "758687803")) {
                ipChange.ipc$dispatch("758687803", new Object[]{this, bundle});
                AppMethodBeat.o(76543);
                return;
            }
            super.onCreate(bundle);
            getIntent().getIntExtra("typevalue", 5);
            // The activity is registered globally and set so outside touches don't finish it, and
            // then exitProcess ends the process. After a normal exit, no later lifecycle step
            // runs.
            AMapAppGlobal.setActivity(this);
            setFinishOnTouchOutside(false);
            exitProcess();
            AppMethodBeat.o(76543);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // Reports focus changes to AppMethodBeat after the superclass has handled them. This
            // method has no dispatch check.
            AppMethodBeat.at(this, hasFocus);
        }
    }

    /**
     * Building the listener starts an upload thread with no DismissListener, so failures on that
     * thread are only printed.
     */
    public OnInstallErrorListenerImpl() {
        AppMethodBeat.i(98465);
        createUploadThread(null);
        AppMethodBeat.o(98465);
    }

    /**
     * Builds the upload task, starts it on a new thread named uploadEso and returns that running
     * thread. The caller must not call start again.
     */
    public static Thread createUploadThread(final DismissListener dismissListener) {
        AppMethodBeat.i(98478);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1706545115")) {
            Thread thread = (Thread) ipChange.ipc$dispatch("1706545115", new Object[]{dismissListener});
            AppMethodBeat.o(98478);
            return thread;
        }
        // Final so the anonymous task can capture it. The task creates this folder if it is
        // missing, before zipping.
        final File errorDir = new File(SdCardUtils.getExternalFilesRoot(), "uploadsoerr");
        Runnable uploadTask = new Runnable() {
            private static transient IpChange $ipChange;

            // Zips the .txt and .so files of the error directory into the given file, up to maxSize bytes.
            public boolean zipLogFiles(File file, long maxSize) {
                AppMethodBeat.i(46549);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1121746317")) {
                    boolean result = ((Boolean) ipChange.ipc$dispatch("1121746317", new Object[]{this, file, Long.valueOf(maxSize)})).booleanValue();
                    AppMethodBeat.o(46549);
                    return result;
                }
                // A local holder that pairs a file with its length. The length is read once, at
                // scan time, so sorting and the size cap use the same number.
                class FileEntry {
                    public long size;
                    public File file;
                }
                TreeSet treeSet;
                int size;
                try {
                    if (errorDir == null) {
                        AppMethodBeat.o(46549);
                        return false;
                    }
                    // listFiles returns null when the folder can't be listed. The loop then
                    // throws, and the catch below returns false.
                    File[] listFiles = errorDir.listFiles();
                    treeSet = new TreeSet(new Comparator() {
                        private static transient IpChange $ipChange;

                        public int compareLogFiles(FileEntry left, FileEntry right) {
                            AppMethodBeat.i(83363);
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1476790636")) {
                                int result = ((Integer) ipChange.ipc$dispatch("1476790636", new Object[]{this, left, right})).intValue();
                                AppMethodBeat.o(83363);
                                return result;
                            }
                            // .txt entries sort before all others. The rest sort by ascending
                            // size, and files of equal size by path, so none is dropped.
                            if (left.file.getPath().endsWith(".txt")) {
                                AppMethodBeat.o(83363);
                                return -1;
                            }
                            if (right.file.getPath().endsWith(".txt")) {
                                AppMethodBeat.o(83363);
                                return 1;
                            }
                            // Example: comparing a 300-byte .so with a 100-byte .so gives 1, so
                            // the 100-byte file comes earlier and is zipped first under the cap.
                            int result = left.size < right.size ? -1 : (left.size > right.size ? 1 : left.file.getPath().compareTo(right.file.getPath()));
                            AppMethodBeat.o(83363);
                            return result;
                        }

                        @Override
                        public int compare(Object obj, Object obj2) {
                            AppMethodBeat.i(83364);
                            int result = compareLogFiles((FileEntry) obj, (FileEntry) obj2);
                            AppMethodBeat.o(83364);
                            return result;
                        }
                    });
                    for (File child : listFiles) {
                        // Only names ending in .so or .txt are gathered. Other files are skipped,
                        // including an earlier errorsoupload.jpg in the same folder.
                        if (child.getPath().endsWith(".so") || child.getPath().endsWith(".txt")) {
                            FileEntry fileEntry = new FileEntry();
                            fileEntry.file = child;
                            fileEntry.size = child.length();
                            treeSet.add(fileEntry);
                        }
                    }
                    size = treeSet.size();
                } catch (Throwable th) {
                    AppMethodBeat.o(46549);
                    return false;
                }
                // With no matching files, no zip is written and the caller sees false.
                if (size <= 0) {
                    AppMethodBeat.o(46549);
                    return false;
                }
                ZipOutputStream zipOutputStream = null;
                try {
                    // Opening with append set to false truncates any zip left by an earlier run.
                    zipOutputStream = new ZipOutputStream(new FileOutputStream(file, false));
                    byte[] buffer = new byte[1024];
                    Iterator it = treeSet.iterator();
                    // Running total of the file sizes. Each entry's length is added before the
                    // entry is written, so the file that would pass maxSize is not zipped.
                    int totalSize = 0;
                    while (it.hasNext()) {
                        FileEntry entry = (FileEntry) it.next();
                        totalSize = (int) (((long) totalSize) + entry.size);
                        // Example: with maxSize 2097152, files of 1,500,000 and 800,000 bytes
                        // reach a total of 2,300,000 at the second file. Only the first is zipped,
                        // and the loop ends, so later files are skipped too.
                        if (((long) totalSize) > maxSize) {
                            break;
                        }
                        File source = entry.file;
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(source));
                        // Entries use the bare file name, so the zip holds the files without their
                        // folder paths.
                        zipOutputStream.putNextEntry(new ZipEntry(source.getName()));
                        while (true) {
                            // Copies in 1 KiB chunks until read returns 0 or -1 at the end of the
                            // stream.
                            int read = bufferedInputStream.read(buffer, 0, 1024);
                            if (read <= 0) {
                                break;
                            }
                            zipOutputStream.write(buffer, 0, read);
                        }
                        zipOutputStream.closeEntry();
                        // Each source stream is closed after its entry, before the next entry
                        // starts.
                        bufferedInputStream.close();
                    }
                    zipOutputStream.flush();
                } catch (Throwable th) {
                    // On any failure, the partly written zip is closed and false is returned. The
                    // file is left on disk.
                    if (zipOutputStream != null) {
                        try {
                            zipOutputStream.close();
                        } catch (Throwable e) {
                        }
                    }
                    AppMethodBeat.o(46549);
                    return false;
                }
                try {
                    // An IOException on close is ignored and the method still returns true. Any
                    // other Throwable returns false.
                    zipOutputStream.close();
                } catch (IOException e) {
                } catch (Throwable th) {
                    AppMethodBeat.o(46549);
                    return false;
                }
                AppMethodBeat.o(46549);
                return true;
            }

            @Override
            public void run() {
                AppMethodBeat.i(46555);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1956035688")) {
                    ipChange.ipc$dispatch("-1956035688", new Object[]{this});
                    AppMethodBeat.o(46555);
                    return;
                }
                try {
                    File file = null;
                    // Zipping happens only over Wi-Fi. On any other network, file stays null and
                    // the listener, if one was given, is dismissed at once.
                    if (NetUtils.isWifiConnected()) {
                        // The zip is written into the same folder it reads from, under a .jpg
                        // name.
                        File zipFile = new File(errorDir, "errorsoupload.jpg");
                        if (!zipFile.getParentFile().exists()) {
                            zipFile.getParentFile().mkdirs();
                        }
                        // 2097152 bytes is 2 MiB, the cap passed to zipLogFiles.
                        if (zipLogFiles(zipFile, 2097152)) {
                            file = zipFile;
                        }
                    }
                    // Dismissal covers both cases: no Wi-Fi, and a zip that failed or had no
                    // files.
                    if (file == null && dismissListener != null) {
                        dismissListener.dismiss();
                    }
                    if (file != null) {
                        // The path list becomes a map keyed by index as picture, picture1,
                        // picture2 and so on. With the single zip path, only the key picture is
                        // produced.
                        final ArrayList arrayList = new ArrayList();
                        arrayList.add(file.getPath());
                        final HashMap hashMap = new HashMap();
                        if (arrayList.size() > 0) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                // Empty paths are skipped, which leaves a gap in the key numbering
                                // instead of shifting later keys.
                                if (!TextUtils.isEmpty((CharSequence) arrayList.get(i))) {
                                    File picture = new File((String) arrayList.get(i));
                                    hashMap.put(i == 0 ? "picture" : "picture" + i, picture);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any failure is printed, and a listener, if given, is still dismissed, so the
                    // activity's exit listener still runs.
                    th.printStackTrace();
                    if (dismissListener != null) {
                        dismissListener.dismiss();
                    }
                }
                AppMethodBeat.o(46555);
            }
        };
        Thread thread = new Thread(uploadTask, "uploadEso");
        thread.start();
        AppMethodBeat.o(98478);
        return thread;
    }

    /**
     * Delegates to createUploadThread and returns the thread, which is already started.
     */
    public static Thread startUploadThread(DismissListener dismissListener) {
        AppMethodBeat.i(98480);
        Thread thread = createUploadThread(dismissListener);
        AppMethodBeat.o(98480);
        return thread;
    }

    /**
     * Maps the Throwable's own type to a code. 1 is Resources.NotFoundException, 2 is
     * ClassNotFoundException, 3 is NoClassDefFoundError and 4 is UnsatisfiedLinkError. Anything
     * else gives 5, including null, because instanceof is false for null.
     */
    public final int classifyError(Throwable th) {
        AppMethodBeat.i(98476);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "168101269")) {
            int result = ((Integer) ipChange.ipc$dispatch("168101269", new Object[]{this, th})).intValue();
            AppMethodBeat.o(98476);
            return result;
        }
        int type = th instanceof Resources.NotFoundException ? 1 : th instanceof ClassNotFoundException ? 2 : th instanceof NoClassDefFoundError ? 3 : th instanceof UnsatisfiedLinkError ? 4 : 5;
        AppMethodBeat.o(98476);
        return type;
    }

    @Override
    public boolean needShowErrorReportDialog(Throwable th) {
        AppMethodBeat.i(98471);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "333937748")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("333937748", new Object[]{this, th})).booleanValue();
            AppMethodBeat.o(98471);
            return result;
        }
        // Null ends the cause walk, so a chain with no matching type returns false.
        if (th == null) {
            AppMethodBeat.o(98471);
            return false;
        }
        // Example: a RuntimeException whose cause is an UnsatisfiedLinkError fails this test, so
        // the method recurses on the cause and returns true there.
        if ((th instanceof ClassNotFoundException) || (th instanceof NoClassDefFoundError) || (th instanceof Resources.NotFoundException) || (th instanceof UnsatisfiedLinkError)) {
            classifyError(th);
            AppMethodBeat.o(98471);
            return true;
        }
        // Recursion depth follows the length of the cause chain. getCause returns null at the end
        // of the chain.
        boolean result = needShowErrorReportDialog(th.getCause());
        AppMethodBeat.o(98471);
        return result;
    }

    @Override
    public void showErrorReportDialog(Throwable th) {
        AppMethodBeat.i(98477);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1293197114")) {
            ipChange.ipc$dispatch("-1293197114", new Object[]{this, th});
            AppMethodBeat.o(98477);
            return;
        }
        // With no top activity, a RuntimeException is thrown back to the caller instead of the
        // process exiting.
        if (AMapAppGlobal.getTopActivity() == null) {
            RuntimeException runtimeException = new RuntimeException("getTopActivity == null");
            AppMethodBeat.o(98477);
            throw runtimeException;
        } else if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            System.exit(0);
        }
        AppMethodBeat.o(98477);
    }
}
