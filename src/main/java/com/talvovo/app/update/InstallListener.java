package com.talvovo.app.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.common.utils.Logs;

/**
 * 监听应用安装完成（ACTION_PACKAGE_ADDED），记录新装的包名
 */
public class InstallListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        Logs.i("InstallListener", "package added: " + intent.getData().getSchemeSpecificPart());
    }
}
