/*
 * Starts, detects and stops DownloadAudioService: startService packs the file name and two flags
 * into the Intent extras the service reads, and stopServiceCall first asks
 * isDownloadAudioServiceRunning whether a matching service is running.
 */
package com.lorleria.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ServiceHelper {

    public static boolean isDownloadAudioServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are listed, and a match is
        // made on the full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadAudioService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void startService(Context context, String link, boolean isMyRecording, boolean isShare) {
        // From Android O a foreground start is used, which requires the service to call
        // startForeground soon after it starts, and DownloadAudioService does this in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, DownloadAudioService.class).putExtra(DownloadAudioService.DOWNLOAD_LINK, link).putExtra(DownloadAudioService.IS_MY_RECORDING, isMyRecording).putExtra(DownloadAudioService.IS_SHARE, isShare));
        } else {
            context.startService(new Intent(context, DownloadAudioService.class).putExtra(DownloadAudioService.DOWNLOAD_LINK, link).putExtra(DownloadAudioService.IS_MY_RECORDING, isMyRecording).putExtra(DownloadAudioService.IS_SHARE, isShare));
        }
    }

    public static void stopServiceCall(Context context) {
        if (isDownloadAudioServiceRunning(context)) {
            context.stopService(new Intent(context, DownloadAudioService.class));
        }
    }

}
