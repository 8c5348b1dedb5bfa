/*
 * Copies bundled assets into a "mit_work" folder under the app's files directory.
 * copyAssetsToWorkDir gets that folder from getWorkDir and the entry list from the copylist.txt
 * asset through readCopyList, then passes both to copyAssetList. copyAssetList copies each entry
 * with copyAssetDir, which recurses into folders and calls copyAsset for single files; copyAsset
 * moves the bytes with copyStream. Failures become false results rather than exceptions, and each
 * level stops at the first entry that fails. Every public method first checks the IpChange
 * dispatcher, and all paths bracket their work with AppMethodBeat enter and exit markers that
 * share one id per method.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetCopier {
    private static transient IpChange $ipChange;

    public static boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath) {
        AppMethodBeat.i(93994);
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this key, the arguments go to the dispatcher and
        // its result is returned instead of running the body. The exit marker must still be
        // emitted before returning, as on every other return path in this class.
        if (AndroidInstantRuntime.support(ipChange, "-893487284")) {
            boolean result = (boolean)ipChange.ipc$dispatch("-893487284", new Object[]{assetManager, fromAssetPath, toPath});
            AppMethodBeat.o(93994);
            return result;
        }
        // AssetManager paths are relative, so one leading slash is removed: "/fonts/a.ttf" becomes
        // "fonts/a.ttf". An empty path is left as it is.
        if (fromAssetPath.length() > 0) {
            if (fromAssetPath.charAt(0) == '/')
                fromAssetPath = fromAssetPath.substring(1);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            String msg = "copying asset files from [" + fromAssetPath + "] to [" + toPath + "]";
            in = assetManager.open(fromAssetPath);
            (new File(toPath)).createNewFile();
            // FileOutputStream truncates an existing file, so a repeated copy overwrites it rather
            // than appending. If the parent folder is missing, createNewFile throws and false is
            // returned.
            out = new FileOutputStream(toPath);
            copyStream(in, out);
            out.flush();
            return true;
        } catch(Exception e) {
            String msg = "Abort copying asset files from [" + fromAssetPath + "] to [" + toPath + "]";
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    String msg = "" + e;
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
            AppMethodBeat.o(93994);
        }
    }

    public static void copyStream(InputStream fromStream, OutputStream toStream) throws IOException {
        AppMethodBeat.i(93997);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1152889938")) {
            ipChange.ipc$dispatch("-1152889938", new Object[]{fromStream, toStream});
            AppMethodBeat.o(93997);
            return;
        }
        // Copies in 1024-byte chunks until read reports -1, so a 2500-byte asset is written as
        // 1024, 1024 and 452 bytes. Neither stream is closed here; the caller owns them.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = fromStream.read(buffer)) != -1) {
            toStream.write(buffer, 0, bytesRead);
        }
        AppMethodBeat.o(93997);
    }

    /**
     * Copies an asset file, or an asset folder with all its contents, to the given path.
     */
    public static boolean copyAssetDir(AssetManager assetManager, String fromPath, String toPath) {
        AppMethodBeat.i(93991);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-302425234")) {
            boolean result = (boolean)ipChange.ipc$dispatch("-302425234", new Object[]{assetManager, fromPath, toPath});
            AppMethodBeat.o(93991);
            return result;
        }
        try {
            String[] files = assetManager.list(fromPath);
            // list returns an empty array for a plain file, so such a path is copied directly. An
            // empty asset folder also lands here and is handed to copyAsset.
            if (files.length == 0) {
                // File, not directory
                boolean copied = true & copyAsset(assetManager, fromPath, toPath);
                AppMethodBeat.o(93991);
                return copied;
            } else {
                // Directory
                File file = new File(toPath);
                if (!file.exists()) {
                    String msg = "create folder " + toPath;
                    // mkdirs also creates missing parents, so a nested target such as work/a/b is
                    // built in one call.
                    file.mkdirs();
                }
                for (int i = 0; i < files.length; i++) {
                    if (files[i].equals("") || files[i] == null)
                        continue;
                    // Children are joined with "/" on both sides, so "fonts" and "a.ttf" give
                    // "fonts/a.ttf". The loop stops at the first failing child, and entries copied
                    // before it stay on disk.
                    boolean b = copyAssetDir(assetManager, fromPath + "/" + files[i], toPath + "/" + files[i]);
                    if (!b) {
                        AppMethodBeat.o(93991);
                        return false;
                    }
                }
                AppMethodBeat.o(93991);
                return true;
            }
        } catch (Exception e) {
            AppMethodBeat.o(93991);
            return false;
        }
    }

    public static boolean copyAssetList(AssetManager assetManager, List<String> fromPathList, String toBasePath) {
        AppMethodBeat.i(93989);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "206071809")) {
            boolean result = (boolean)ipChange.ipc$dispatch("206071809", new Object[]{assetManager, fromPathList, toBasePath});
            AppMethodBeat.o(93989);
            return result;
        }
        boolean allSuccessful = true;
        // Each entry keeps its relative path under the base, so "fonts" goes to "<base>/fonts". An
        // empty list yields true.
        for (String fromPath : fromPathList) {
            String msg = "coping " + fromPath;
            boolean copyFlag = copyAssetDir(assetManager, fromPath, toBasePath + "/" + fromPath);
            if (!copyFlag) {
                allSuccessful = false;
                break;
            }
        }
        AppMethodBeat.o(93989);
        return allSuccessful;
    }

    /**
     * Synchronized on the class, so two callers never copy into the work folder at the same time.
     * Every call copies again and overwrites existing files.
     */
    public static synchronized boolean copyAssetsToWorkDir(Context context) {
        AppMethodBeat.i(93983);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-55274923")) {
            boolean result = (boolean)ipChange.ipc$dispatch("-55274923", new Object[]{context});
            AppMethodBeat.o(93983);
            return result;
        }
        String toBasePath = getWorkDir(context);
        AssetManager am = context.getApplicationContext().getAssets();

        boolean copyStatus = copyAssetList(am, readCopyList(am), toBasePath);
        if (!copyStatus) {
            AppMethodBeat.o(93983);
            return false;
        }

        AppMethodBeat.o(93983);
        return true;
    }

    public static List<String> readCopyList(AssetManager assetManager) {
        AppMethodBeat.i(93988);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20356737")) {
            List<String> result = (List<String>)ipChange.ipc$dispatch("20356737", new Object[]{assetManager});
            AppMethodBeat.o(93988);
            return result;
        }
        List<String> list = new ArrayList<>();
        BufferedReader r = null;
        try {
            // A missing or unreadable copylist.txt is caught below and yields an empty or partial
            // list, which copyAssetList treats as success.
            InputStream is = assetManager.open("copylist.txt");
            InputStreamReader isr = new InputStreamReader(is);
            r = new BufferedReader(isr);
            while (true) {
                String line = r.readLine();
                if (line == null) {
                    break; // End of file
                }
                // The tests use the trimmed line but the untrimmed line is stored, so "  fonts "
                // is added with its spaces.
                if (line.trim().startsWith("#"))
                    continue; // Comment
                if (line.trim().isEmpty())
                    continue; // Empty line
                list.add(line);
            }
        } catch (IOException e) {
            // do nothing
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
            AppMethodBeat.o(93988);
        }
        return list;
    }

    public static String getWorkDir(Context context) {
        AppMethodBeat.i(93987);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-802300536")) {
            String result = (String)ipChange.ipc$dispatch("-802300536", new Object[]{context});
            AppMethodBeat.o(93987);
            return result;
        }
        // Only the path is built here. The folder itself is created by mkdirs in copyAssetDir when
        // a directory entry is copied.
        String workDir = context.getApplicationContext().getFilesDir().toString() + "/"
                        + "mit_work";
        AppMethodBeat.o(93987);
        return workDir;
    }

}
