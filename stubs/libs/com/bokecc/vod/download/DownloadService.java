// Stand-in for the video demo's DownloadService (not served here). DownloadController's timer
// moves the downloads, so the service only has to exist for the screen that starts it.
package com.bokecc.vod.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
