/*
 * Reads a string from LibVersionReader on this background thread and, if it is non-empty, shows it
 * in a dialog on the activity's UI thread offering a restart. Restart schedules the page-link
 * handler's launch intent one second ahead through AlarmManager and then kills the current
 * process. Cancel only dismisses the dialog. Each method first checks the IpChange hook, which can
 * replace that method's whole body.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.app.BaseMapApplication;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

/**
 * 实现libs替换（so包替换）
 * 弹出对话框提示用户重启完成加载
 */
public class LibUpdateThread extends Thread {
    private static transient IpChange $ipChange;
    public Activity activity;
    public LibUpdateThread(Activity activity){
        this.activity=activity;
    }

    /**
     * Static accessor that lets the anonymous dialog Runnable reach the activity passed to the
     * constructor.
     */
    public static Activity getActivity(LibUpdateThread thread) {
        return thread.activity;
    }

    @Override
    public void run() {
        AppMethodBeat.i(103);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1735576909")) {
            ipChange.ipc$dispatch("1735576909", new Object[]{this});
            AppMethodBeat.o(103);
            return;
        }
        String libsPath = null;
        // An IOException is printed and leaves libsPath null, which the empty check below treats
        // as nothing to show.
        try {
            libsPath = LibVersionReader.read();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null or empty text means no dialog, and the thread ends here.
        if(TextUtils.isEmpty(libsPath)){
            AppMethodBeat.o(103);
            return;
        }
        // Final copy so the anonymous Runnable can capture the text as the dialog message.
        final String message=libsPath;

        // Dialog work is posted to the UI thread; this background thread returns right after
        // posting.
        activity.runOnUiThread(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(109);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-437426086")) {
                    ipChange.ipc$dispatch("-437426086", new Object[]{this});
                    AppMethodBeat.o(109);
                    return;
                }

                AlertDialog.Builder builder=new AlertDialog.Builder(LibUpdateThread.getActivity(LibUpdateThread.this));
                builder.setTitle(".So update ");
                builder.setPositiveButton("重启加载新库", new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(111);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "575700902")) {
                            ipChange.ipc$dispatch("575700902", new Object[]{this, dialog, which});
                            AppMethodBeat.o(111);
                            return;
                        }
                        Intent intent=PatchModules.getInstance().getPageLinkHandler().createIntent(BaseMapApplication.getContext());
                        // Request code 0 with FLAG_CANCEL_CURRENT cancels any matching pending
                        // intent first, so the alarm uses this freshly built one.
                        PendingIntent restartIntent= PendingIntent.getActivity(BaseMapApplication.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        //一秒后重启，然后退出程序
                        AlarmManager mgr=(AlarmManager)BaseMapApplication.getContext().getSystemService(Context.ALARM_SERVICE);
                        // The RTC alarm at now plus 1000 ms is held by the system, so it can fire
                        // after this process is gone; if the service is null, the process is still
                        // killed without a relaunch.
                        if(mgr!=null) mgr.set(AlarmManager.RTC, System.currentTimeMillis()+1000, restartIntent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        AppMethodBeat.o(111);
                    }
                });
                builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(107);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1748326937")) {
                            ipChange.ipc$dispatch("-1748326937", new Object[]{this, dialog, which});
                            AppMethodBeat.o(107);
                            return;
                        }
                        dialog.dismiss();
                        AppMethodBeat.o(107);
                    }
                });
                builder.setMessage(message);
                // Any exception from show goes to ErrorLogger.report instead of propagating out of
                // the UI-thread Runnable.
                try {
                    builder.show();
                } catch (Exception e) {
                    ErrorLogger.report(e);
                }
                AppMethodBeat.o(109);
            }
        });
        AppMethodBeat.o(103);
    }
}
