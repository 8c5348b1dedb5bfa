/*
 * Video helpers built on fixed folders under the external files root. compressVideo re-encodes a
 * file through VideoCompressor with a capped bitrate, getBitrate and getDuration read container
 * metadata, and saveThumbnail grabs a frame with getVideoFrame and writes it as a JPEG. The
 * file-producing methods return the output path only when that file exists and is non-empty,
 * otherwise null. Each MediaMetadataRetriever is released in a finally block through
 * releaseRetriever.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class VideoUtils {
    private static transient IpChange $ipChange;
    /**
     * All four paths end with the separator so file names can be appended directly; with root "/r"
     * they are "/r/", "/r/video/", "/r/video/compress/" and "/r/video/thumb/".
     */
    public static String videoRootDir;
    public static String videoDir;
    public static String compressDir;
    public static String thumbDir;

    static {
        AppMethodBeat.i(58382);
        // Computed once when the class loads, so later changes to the external root are not picked
        // up.
        String root = SdCardUtils.getExternalFilesRoot();
        String separator = File.separator;
        videoRootDir = root + separator;
        videoDir = VideoUtils.videoRootDir + "video" + separator;
        compressDir = VideoUtils.videoDir + "compress" + separator;
        thumbDir = VideoUtils.videoDir + "thumb" + separator;
        AppMethodBeat.o(58382);
    }

    public static String compressVideo(Context context, String videoPath, String target) {
        AppMethodBeat.i(58368);
        IpChange change = VideoUtils.$ipChange;
        if (AndroidInstantRuntime.support(change, "-793702722")) {
            String dispatched = (String) change.ipc$dispatch("-793702722", new Object[]{context, videoPath, target});
            AppMethodBeat.o(58368);
            return dispatched;
        }

        String none = null;
        if(TextUtils.isEmpty(videoPath)) {
            AppMethodBeat.o(58368);
            return none;
        }

        String sourcePath = videoPath.startsWith("file://") ? videoPath.substring(7) : videoPath;
        if(!new File(sourcePath).exists()) {
            AppMethodBeat.o(58368);
            return none;
        }

        // The compression folder is created even when an explicit target lies elsewhere.
        File compressFolder = new File(VideoUtils.compressDir);
        if(!compressFolder.exists()) {
            compressFolder.mkdirs();
        }

        if(TextUtils.isEmpty(target)) {
            // Without a target, output goes to the compression folder, named by the current
            // millisecond time plus ".mp4".
            target = VideoUtils.compressDir + System.currentTimeMillis() + ".mp4";
        }
        else {
            // The parent folder is everything before the last "/", so the target must contain one;
            // "/out/v.mp4" gives "/out".
            String targetDir = target.substring(0, target.lastIndexOf("/"));
            File targetFolder = new File(targetDir);
            if(!targetFolder.exists()) {
                targetFolder.mkdirs();
            }
        }

        try {
            VideoCompressor.Builder builder = VideoCompressor.with(context);
            builder.setInputPath(sourcePath);
            builder.setOutputPath(target);
            // A failure while reading the bitrate is caught below, and the method then returns
            // null.
            int sourceBitrate = VideoUtils.getBitrate(context, sourcePath);
            // The bitrate is capped at 2,000,000: a 5,000,000 source is set to 2,000,000, an
            // 800,000 source keeps 800,000, and a value of 0 or less leaves the builder's own
            // setting.
            int bitrate = 2000000;
            if(sourceBitrate > 0) {
                if(sourceBitrate <= bitrate) {
                    bitrate = sourceBitrate;
                }

                builder.setBitrate(bitrate);
            }

            builder.compress();
            File output = new File(target);
            // The result is checked right after compress returns, so a path is reported only when
            // a non-empty file already exists there.
            if(output.exists()) {
                if(output.length() <= 0) {
                    AppMethodBeat.o(58368);
                    return none;
                }

                AppMethodBeat.o(58368);
                return target;
            }

            AppMethodBeat.o(58368);
            return none;
        }
        catch(Exception e) {
        }

        // Only an exception from the try block reaches here, and it gives null.
        AppMethodBeat.o(58368);
        return none;
    }

    public static int getBitrate(Context context, String file) {
        AppMethodBeat.i(58371);
        IpChange change = VideoUtils.$ipChange;
        if (AndroidInstantRuntime.support(change, "-722188225")) {
            int dispatched = (Integer) change.ipc$dispatch("-722188225", new Object[]{context, file});
            AppMethodBeat.o(58371);
            return dispatched;
        }

        // Reads metadata key 20 as an int; an absent value makes parseInt throw, and the exception
        // leaves this method after the retriever is released.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int bitrate;
        try {
            mmr.setDataSource(context, Uri.fromFile(new File(file)));
            bitrate = Integer.parseInt(mmr.extractMetadata(20));
        } finally {
            releaseRetriever(mmr);
        }
        AppMethodBeat.o(58371);
        return bitrate;
    }

    public static int getDuration(Context context, String file) {
        AppMethodBeat.i(58372);
        IpChange change = VideoUtils.$ipChange;
        if (AndroidInstantRuntime.support(change, "908737826")) {
            int dispatched = (Integer) change.ipc$dispatch("908737826", new Object[]{context, file});
            AppMethodBeat.o(58372);
            return dispatched;
        }

        // Works like getBitrate but reads metadata key 9.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int duration;
        try {
            mmr.setDataSource(context, Uri.fromFile(new File(file)));
            duration = Integer.parseInt(mmr.extractMetadata(9));
        } finally {
            releaseRetriever(mmr);
        }
        AppMethodBeat.o(58372);
        return duration;
    }

    public static Bitmap getVideoFrame(String videoPath) {
        AppMethodBeat.i(58378);
        IpChange change = VideoUtils.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1599480048")) {
            Bitmap dispatched = (Bitmap) change.ipc$dispatch("-1599480048", new Object[]{videoPath});
            AppMethodBeat.o(58378);
            return dispatched;
        }

        if(TextUtils.isEmpty(videoPath)) {
            AppMethodBeat.o(58378);
            return null;
        }

        String sourcePath = videoPath.startsWith("file://") ? videoPath.substring(7) : videoPath;
        if(!new File(sourcePath).exists()) {
            AppMethodBeat.o(58378);
            return null;
        }

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            media.setDataSource(sourcePath);
            // The retriever is released before the frame is returned; the bitmap is kept and may
            // be null when no frame is found.
            frame = media.getFrameAtTime(1L, 2);
        } finally {
            releaseRetriever(media);
        }
        AppMethodBeat.o(58378);
        return frame;
    }

    public static String saveThumbnail(String videoPath, String thumbDir, String fileName) {
        AppMethodBeat.i(58376);
        IpChange change = VideoUtils.$ipChange;
        if (AndroidInstantRuntime.support(change, "-75594262")) {
            String dispatched = (String) change.ipc$dispatch("-75594262", new Object[]{videoPath, thumbDir, fileName});
            AppMethodBeat.o(58376);
            return dispatched;
        }

        String none = null;
        Bitmap thumb = VideoUtils.getVideoFrame(videoPath);
        // With no frame, nothing is written and no folder is created.
        if(thumb == null) {
            AppMethodBeat.o(58376);
            return none;
        }

        if(TextUtils.isEmpty(thumbDir)) {
            // An empty directory falls back to the shared thumb folder.
            thumbDir = VideoUtils.thumbDir;
        }

        if(TextUtils.isEmpty(fileName)) {
            // "/v/clip.mp4" gives "clip", and "/v.d/clip" gives "clip".
            fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
            if (fileName.lastIndexOf(".") >= 0) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
        }

        File dr = new File(thumbDir);
        if(!dr.exists()) {
            dr.mkdirs();
        }

        // The bitmap is recycled right after saving because this method does not use it again; the
        // saved file is then checked for existence and a non-zero size.
        String thumbPath = BitmapUtils.saveBitmapToDir(thumbDir, thumb, fileName + ".jpg");
        thumb.recycle();
        File thumbFile = new File(thumbPath);
        if(thumbFile.exists()) {
            if(thumbFile.length() <= 0) {
                AppMethodBeat.o(58376);
                return none;
            }

            AppMethodBeat.o(58376);
            return thumbPath;
        }

        AppMethodBeat.o(58376);
        return none;
    }

    /**
     * Exceptions from release are swallowed so that a finally block calling this cannot replace
     * the exception or result of its try block.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
        }
    }
}
