// Stand-in for the EMAS push SDK's message service (com.aliyun.ams.emas.push.AgooMessageIntentService):
// a started service; with no push channel no message arrives.
package com.aliyun.ams.emas.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AgooMessageIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
