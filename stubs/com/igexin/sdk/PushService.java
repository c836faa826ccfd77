/*
 * Stand-in for the Getui push SDK's service, which can't be had here (no registry serves the SDK
 * and its push server is out of reach). The app declares a subclass of it in its manifest.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Does nothing here, unlike the real service, which keeps the push connection.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
