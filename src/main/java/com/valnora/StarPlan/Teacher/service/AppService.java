package com.valnora.StarPlan.Teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service, started when the login screen opens. It keeps running while the
 * app does.
 */
public class AppService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, AppService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
