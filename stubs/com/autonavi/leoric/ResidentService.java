// Stand-in for the Leoric keep-alive library's resident service (com.autonavi.leoric.
// ResidentService): an empty started service that the system may keep running.
package com.autonavi.leoric;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ResidentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
