/*
 * A started, unbound service that takes a store-directory description and an upload configuration
 * from its start intent and passes them to DataProcessManager for asynchronous processing. When
 * that processing calls back, the service stops the matching start request. When the service is
 * destroyed, the whole process it runs in exits.
 */
package com.autonavi.crash.dumpcrash.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.autonavi.crash.dumpcrash.dataprocess.DataProcessManager;
import com.autonavi.crash.dumpcrash.upload.UploadConfig;
import com.autonavi.crash.dumpcrash.vo.StoreDirInfo;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.SystemUtil;

/**
 * DumpCrash Services
 *
 */

public class DumpCrashService extends Service {

    // 数据存储路径
    public static final String STORE_DIR_INFO = "StoreDirInfo";
    public static final String UPLOAD_CONFIG = "UploadConfig";
    public static final String PROCESS_NAME = "dumpcrashservice";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service only works through startService requests.
        return null;
    }

    @Override
    public void onCreate() {
        if(LogUtil.LOG_ENABLE) {
            LogUtil.i("AppDumpCrash", "DumpCrashService onCreate pid=" + Process.myPid() + ",procName=" + SystemUtil.getCurrentProcessName(this));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if(LogUtil.LOG_ENABLE) {
            LogUtil.i("AppDumpCrash", "DumpCrashService onStartCommand flags=" + flags + ",startId=" + startId);
        }
        // Stopping by this startId ends only the bad request, so starts that arrived later keep
        // the service running.
        if (intent == null || !intent.hasExtra(STORE_DIR_INFO) || !intent.hasExtra(UPLOAD_CONFIG)) {
            LogUtil.i("AppDumpCrash", "DumpCrashService param error");
            stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        StoreDirInfo storeDirInfo = (StoreDirInfo) intent.getSerializableExtra(STORE_DIR_INFO);
        UploadConfig uploadFileParams = (UploadConfig) intent.getSerializableExtra(UPLOAD_CONFIG);
        if (storeDirInfo == null || uploadFileParams == null) {
            return Service.START_NOT_STICKY;
        }
        // 数据处理
        DataProcessManager.getInstance().asyncProcess(getApplicationContext(), storeDirInfo, uploadFileParams, null, () -> stopSelfById(startId));
        // START_NOT_STICKY means the system will not restart the service with a null intent if the
        // process is killed.
        return Service.START_NOT_STICKY;
    }

    private void stopSelfById(int startId) {
        stopSelf(startId);
    }

    @Override
    public void onDestroy() {
        // System.exit(0) after the log ends the entire process, not just this service.
        LogUtil.i("AppDumpCrash", "DumpCrashService onDestroy");
        // 结束服务所在进程
        System.exit(0);
    }
}
