/*
 * Downloads one file to a fixed output path and mirrors its progress into a swappable
 * RecordCallback and an optional LoadCallback. updateStatus chooses how progress is shown: status
 * 1 puts up a dialog on the weakly held activity, and status 2 swaps in a DownloadProgressState.
 * Cancelling the dialog switches to status 2 with the progress reached so far, while the download
 * goes on. startDownload builds the request and hands it to FileDownloader. Its callbacks update
 * progress, the finished flag and the current state, then cancel the request through HttpService
 * once the download ends. The static accessors let those anonymous callbacks reach the task's
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.filedownload.DownloadCallback;
import com.autonavi.common.filedownload.DownloadRequest;
import com.autonavi.common.filedownload.FileDownloader;
import com.autonavi.core.network.inter.HttpService;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class DownloadTask {
    public int progress;
    public final String url;
    public final String outputPath;
    /**
     * Only passed to each DownloadProgressState; progress itself comes from the lengths the
     * downloader reports.
     */
    public final int size;
    public final boolean cancelable;
    public LoadCallback listener;
    /**
     * Held weakly so the task does not keep the activity alive; once it has been collected,
     * updateStatus(1) shows no dialog.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Volatile so a replacement made by updateStatus or the cancel listener is visible to the
     * downloader callbacks, which re-read it through getState each time.
     */
    public volatile RecordCallback state;
    /**
     * 1 means a dialog shows progress and 2 means progress without a dialog; isDownloading is true
     * only for 2.
     */
    public int status;
    /**
     * Null until startDownload runs, so isCancelled and cancelDownload do nothing before that.
     */
    public HttpRequest request;
    /**
     * onFinish sets it from whether the file exists; onError and each startDownload clear it.
     */
    public boolean finished;

    private static transient IpChange $ipChange;


    public DownloadTask(String fileName, String url, String outputPath, int size, boolean cancelable, Activity activity, LoadCallback listener) {
        AppMethodBeat.i(81948);
        this.url = url;
        this.outputPath = outputPath;
        this.size = size;
        this.cancelable = cancelable;
        this.listener = listener;
        this.activityRef = new WeakReference<>(activity);
        AppMethodBeat.o(81948);
    }

    /**
     * Static accessors used by the anonymous callbacks below; each setter returns the value it
     * stores.
     */
    public static LoadCallback getListener(DownloadTask task) {
        return task.listener;
    }

    public static int getProgress(DownloadTask task) {
        return task.progress;
    }

    public static int setProgress(DownloadTask task, int value) {
        task.progress = value;
        return value;
    }

    public static RecordCallback getState(DownloadTask task) {
        return task.state;
    }

    public static RecordCallback setState(DownloadTask task, RecordCallback value) {
        task.state = value;
        return value;
    }

    public static String getUrl(DownloadTask task) {
        return task.url;
    }

    public static boolean setFinished(DownloadTask task, boolean value) {
        task.finished = value;
        return value;
    }

    public static HttpRequest getRequest(DownloadTask task) {
        return task.request;
    }

    public static int setStatus(DownloadTask task, int value) {
        task.status = value;
        return value;
    }

    public static String getOutputPath(DownloadTask task) {
        return task.outputPath;
    }

    public static int getSize(DownloadTask task) {
        return task.size;
    }

    public boolean isDownloading() {
        AppMethodBeat.i(81954);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1925134767")){
            boolean isDownloading = (Boolean)ipChange.ipc$dispatch("1925134767",new Object[]{this});
            AppMethodBeat.o(81954);
            return isDownloading;
        }
        boolean isDownloading = status == 2;
        AppMethodBeat.o(81954);
        return isDownloading;
    }

    public boolean isFinished() {
        AppMethodBeat.i(81953);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-439300842")){
            boolean isFinished = (Boolean)ipChange.ipc$dispatch("-439300842",new Object[]{this});
            AppMethodBeat.o(81953);
            return isFinished;
        }
        boolean isFinished = finished;
        AppMethodBeat.o(81953);
        return isFinished;
    }

    public boolean isCancelled() {
        AppMethodBeat.i(81952);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-607797957")){
            boolean isCancelled = (Boolean)ipChange.ipc$dispatch("-607797957",new Object[]{this});
            AppMethodBeat.o(81952);
            return isCancelled;
        }
        // False before startDownload has created a request.
        boolean isCancelled = request != null && request.isCancelled();
        AppMethodBeat.o(81952);
        return isCancelled;
    }

    public void updateStatus(int status) {
        AppMethodBeat.i(81951);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"668480131")){
            ipChange.ipc$dispatch("668480131",new Object[]{this,status});
            AppMethodBeat.o(81951);
            return;
        }
        // Stored before the switch, so any value other than 1 or 2 only updates the field and
        // leaves state unchanged.
        this.status = status;
        switch (status) {
            case 1:
                // If the activity has been collected, status stays 1 but state keeps its previous
                // value and no dialog appears.
                Activity activity = activityRef.get();
                if (activity == null) {
                    break;
                }
                DownloadDialog download = new DownloadDialog(activity, !cancelable);
                // Cancelling the dialog does not stop the download: status moves to 2, and a
                // DownloadProgressState seeded with the current progress takes the dialog's place,
                // so later callbacks update the new state instead.
                download.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    private static transient IpChange $ipChange;


                    @Override
                    public void onCancel(DialogInterface dialog) {
                        AppMethodBeat.i(91842);
                        IpChange ipChange = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange,"68855210")){
                            ipChange.ipc$dispatch("68855210",new Object[]{this,dialog});
                            AppMethodBeat.o(91842);
                            return;
                        }
                        setStatus(DownloadTask.this, 2);
                        DownloadProgressState downloadProgressState = new DownloadProgressState(getOutputPath(DownloadTask.this), getSize(DownloadTask.this));
                        downloadProgressState.setProgress(getProgress(DownloadTask.this));
                        RecordCallback recordCallback = getState(DownloadTask.this);
                        // Read before setState replaces it, so onFileSaved(null) reaches the
                        // cancelled dialog rather than the new state.
                        recordCallback.onFileSaved(null);
                        setState(DownloadTask.this, downloadProgressState);
                        AppMethodBeat.o(91842);
                    }
                });
                // The previous state is released before the dialog replaces it.
                if (state != null) {
                    state.release();
                }
                // The dialog becomes state even when the activity is finishing and show is
                // skipped, so progress still goes to the dialog object.
                state = download;
                if (!activity.isFinishing()) {
                    download.show();
                    // getWindow can return null; otherwise only the width is fixed from a
                    // dimension resource, and the height wraps the content.
                    Window dialogWindow = download.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setLayout(activity.getResources()
                                .getDimensionPixelOffset(R.dimen.update_downloader_dialog_width), WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            case 2:
                // Replaces state without calling release on the old one, unlike status 1.
                DownloadProgressState progress = new DownloadProgressState(outputPath, size);
                state = progress;
                break;
        }
        AppMethodBeat.o(81951);
    }

    public void startDownload() {
        AppMethodBeat.i(81949);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-210491291")){
            ipChange.ipc$dispatch("-210491291",new Object[]{this});
            AppMethodBeat.o(81949);
            return;
        }
        // Cleared first so isFinished is false while this download runs, even after an earlier
        // success.
        finished = false;
        DownloadRequest request = new DownloadRequest(outputPath);
        request.setUrl(url);
        // Stored so cancelDownload, isCancelled and the end callbacks all reach the same request.
        this.request = request;
        request.addHeader("diu", DeviceInfo2.getDiu());
        System.currentTimeMillis();


        request.getUrl();
        request.getMethod();
        request.getOutputPath();
        FileDownloader.getInstance().downLoad(request, new DownloadCallback() {

            private static transient IpChange $ipChange;


            @Override
            public void onStart(long examineCode, Map<String, List<String>> headers, int contentLengthTime) {
                AppMethodBeat.i(98391);
                IpChange ipChange = $ipChange;
                if(AndroidInstantRuntime.support(ipChange,"721718097")){
                    ipChange.ipc$dispatch("721718097",new Object[]{this,examineCode,headers,contentLengthTime});
                    AppMethodBeat.o(98391);
                    return;
                }
                AppMethodBeat.o(98391);
            }

            @Override
            public void onProgressUpdate(long contentLength, long totalLength) {
                AppMethodBeat.i(98392);
                IpChange ipChange = $ipChange;
                if(AndroidInstantRuntime.support(ipChange,"-588953471")){
                    ipChange.ipc$dispatch("-588953471",new Object[]{this,contentLength,totalLength});
                    AppMethodBeat.o(98392);
                    return;
                }
                if (DownloadTask.getListener(DownloadTask.this) != null) {
                    // The listener receives totalLength first, then contentLength.
                    DownloadTask.getListener(DownloadTask.this).onLoading(totalLength, contentLength);
                }
                // Computed in double so a partial download is not truncated to 0 before scaling:
                // 512 of 2048 bytes gives 0.25 × 100 = 25.
                DownloadTask.setProgress(DownloadTask.this, (int) ((double) contentLength / totalLength * 100d));
                if (DownloadTask.getState(DownloadTask.this) != null) {
                    DownloadTask.getState(DownloadTask.this).onProgress(DownloadTask.getProgress(DownloadTask.this));
                }
                AppMethodBeat.o(98392);
            }

            @Override
            public void onFinish(HttpResponse httpResponse) {
                AppMethodBeat.i(98393);
                IpChange ipChange = $ipChange;
                if(AndroidInstantRuntime.support(ipChange,"-1821176322")){
                    ipChange.ipc$dispatch("-1821176322",new Object[]{this,httpResponse});
                    AppMethodBeat.o(98393);
                    return;
                }
                // The listener hears onComplete before finished is set, so isFinished read inside
                // it still holds the earlier value.
                if (DownloadTask.getListener(DownloadTask.this) != null) {
                    DownloadTask.getListener(DownloadTask.this).onComplete();
                }
                File file = new File(getOutputPath(DownloadTask.this));
                // Finished is true only if a file exists at the output path when the download
                // completes.
                setFinished(DownloadTask.this, file.exists());
                if (DownloadTask.getState(DownloadTask.this) != null) {
                    DownloadTask.getState(DownloadTask.this).onFileSaved(file);
                }
                if (getRequest(DownloadTask.this) != null) {
                    HttpService.getInstance().cancel(getRequest(DownloadTask.this));
                }
                AppMethodBeat.o(98393);
            }

            @Override
            public void onError(int httpCode, int ioCode) {
                AppMethodBeat.i(98394);
                IpChange ipChange = $ipChange;
                if(AndroidInstantRuntime.support(ipChange,"2097047019")){
                    ipChange.ipc$dispatch("2097047019",new Object[]{this,httpCode,ioCode});
                    AppMethodBeat.o(98394);
                    return;
                }
                if (DownloadTask.getListener(DownloadTask.this) != null) {
                    // The listener gets a new Throwable with no message; httpCode and ioCode are
                    // not passed on.
                    DownloadTask.getListener(DownloadTask.this).onError(new Throwable());
                }
                setFinished(DownloadTask.this, false);
                // On error the state is told to stop instead of receiving a file.
                if (DownloadTask.getState(DownloadTask.this) != null) {
                    DownloadTask.getState(DownloadTask.this).onStop();
                }
                if (getRequest(DownloadTask.this) != null) {
                    HttpService.getInstance().cancel(getRequest(DownloadTask.this));
                }
                AppMethodBeat.o(98394);
            }
        });
        AppMethodBeat.o(81949);
    }

    public void cancelDownload() {
        AppMethodBeat.i(81950);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1530027361")){
            ipChange.ipc$dispatch("1530027361",new Object[]{this});
            AppMethodBeat.o(81950);
            return;
        }
        // Does nothing if startDownload never ran.
        if (request != null) {
            HttpService.getInstance().cancel(request);
        }
        AppMethodBeat.o(81950);
    }
}
