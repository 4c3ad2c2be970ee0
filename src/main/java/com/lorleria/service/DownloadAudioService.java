package com.lorleria.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.AppApi;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.file.FileManager;
import com.lorleria.utils.log.LogX;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * IntentService runs each queued Intent one at a time on its own worker thread. fileName,
 * isMyRecording and isShare are overwritten for every Intent, and every status broadcast echoes
 * whatever values they hold at that moment.
 */
public class DownloadAudioService extends IntentService {

    /**
     * Constant to use when passing a download link to the service.
     */
    public static final String DOWNLOAD_LINK = "fileName";

    /**
     * Constant to use when registering broadcast
     */
    public static final String DOWNLOAD_STATUS = "download_status";
    /**
     * Boolean extra on the DOWNLOAD_STATUS broadcast: true only after the whole body was written
     * and flushed.
     */
    public static final String DOWNLOAD_SUCCESS = "download_success";

    public static final String IS_MY_RECORDING = "is_my_recording";
    public static final String IS_SHARE = "is_share";

    /**
     * RxJava disposable object
     */
    private Disposable disposable;

    /**
     * FileManager object
     */
    private FileManager fileManager;

    /**
     * File related variables
     */
    String fileName;

    /**
     * Taken from the response body's contentLength(), which OkHttp reports as -1 when the length
     * is unknown. It is only used in the progress log.
     */
    long fileSize;

    private boolean isMyRecording;
    private boolean isShare;

    public DownloadAudioService() {
        // Used to name the worker thread, important only for debugging.
        super("Download Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service started with startForegroundService must call startForeground soon, or the
        // system stops it. Doing it in onCreate covers this before any Intent is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent = new Intent(this, DownloadAudioService.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            String NOTIFICATION_CHANNEL_ID = "download_audio";
            NotificationChannel notificationChannel;
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "LorleRia Download_audio", NotificationManager.IMPORTANCE_NONE);

            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);

            Notification notification = notificationBuilder.setContentTitle(getText(R.string.app_name))
                    .setContentText(getText(R.string.buffering_audio))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            // The notification id must not be 0, because startForeground rejects id 0.
            startForeground(12, notification);
        }

        // local Dagger 2 objects
        fileManager = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build()
                .provideFileManager();

        LogX.E("onCreate -> Service Started");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Extracting the file name and flags passed by the caller
        if (intent.getExtras() != null) {
            // The same string is appended to the download URL and used as the local file name.
            fileName = intent.getStringExtra(DOWNLOAD_LINK);
            isMyRecording = intent.getBooleanExtra(IS_MY_RECORDING, false);
            isShare = intent.getBooleanExtra(IS_SHARE, false);
            LogX.E("fileName -> " + fileName);
            LogX.E("isMyRecording -> " + isMyRecording);
            LogX.E("isShare -> " + isShare);

            // if given fileName is null exit
            if (fileName == null) {
                stopSelf();
                return;
            }

            // if given fileName is empty exit
            if (fileName.isEmpty()) {
                stopSelf();
                return;
            }
            startDownload();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The super call queues the Intent for onHandleIntent. Without it, no download would
        // start.
        super.onStartCommand(intent, flags, startId);

        // If the service is killed while processing an Intent, that Intent is delivered again
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startDownload() {
        // Creating single use observable for the our call
        LorleRiaApp.getInstance().getApi().downloadFile(AppApi.AUDIO_URL + fileName)
                // Results are delivered on this worker thread, so the body is read and the file
                // written off the main thread
                .observeOn(Schedulers.trampoline())
                // The network request itself runs on this worker thread too, so onHandleIntent
                // returns only once the file is written, and the next Intent waits until then
                .subscribeOn(Schedulers.trampoline())
                // Performing the request
                .subscribe(new SingleObserver<ResponseBody>() {
                    // Kept so the callbacks can tell whether the download was cancelled, and so
                    // writeFileToDisk can dispose it afterwards.
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Assigning the received disposable to the instance variable
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        // Checking that the task has not been cancelled
                        if (!disposable.isDisposed()) {

                            LogX.E("startDownload -> server contacted and has file");

                            boolean writtenToDisk = writeFileToDisk(responseBody);

                            // if writing the file failed, stop the service
                            if (!writtenToDisk) {
                                stopSelf();
                            }
                            LogX.E("startDownload -> File download was a success? -> " + writtenToDisk);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Checking that the task has not been cancelled
                        if (!disposable.isDisposed()) {

                            LogX.E("startDownload onFailure -> server contact failed with " + e.getMessage());
                            // showError is queued on the main looper and runs after this callback
                            // returns.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    LorleRiaApp.getInstance().showError(e);
                                }
                            });
                            sendDownloadStatusBroadCast(false);
                            stopSelf();
                        }
                    }
                });
    }

    /**
     * Returns true only when the whole body was copied. Every path sends a status broadcast, and
     * the inner finally stops the service whether or not the copy succeeded.
     */
    private boolean writeFileToDisk(ResponseBody responseBody) {

        try {
            //Local file to hold download
            File outputFile;
            if (isMyRecording)
                outputFile = new File(fileManager.getUploadFolderPath(), fileName);
            else
                outputFile = new File(fileManager.getDownloadFolderPath(), fileName);

            // Making sure the file ends up inside its target folder
            File baseDir = new File(isMyRecording ? fileManager.getUploadFolderPath() : fileManager.getDownloadFolderPath(), ".");
            // This rejects names that resolve outside the target folder. For example, "../a.mp3"
            // resolves to the parent folder, so the check throws, and the outer catch broadcasts
            // false without creating a file.
            String basePath = baseDir.getCanonicalPath();
            // The trailing separator keeps a sibling such as ".../downloads2/x" from passing a
            // check against ".../downloads".
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!outputFile.getCanonicalPath().startsWith(basePrefix)) {
                throw new IOException("Invalid file name: " + fileName);
            }

            LogX.E("outputFile -> " + outputFile.getAbsolutePath());
            // Creating streaming objects
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Creating primitive array for streaming
                byte[] buffer = new byte[4096];

                // Populating/getting information about the downloading file
                fileSize = responseBody.contentLength();

                // Opening the input and output streams
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(outputFile);

                // Creating a variable that will keep track of how much of the file has been downloaded
                // This is in raw number of bytes format
                long downloadedFileSize = 0;

                // Beginning the download
                while (true) {

                    // Reading data from the stream
                    int read = inputStream.read(buffer);

                    // if read is equal to -1 we have reached the end of the file
                    if (read == -1) {
                        break;
                    }

                    // Adding read data to the output stream
                    outputStream.write(buffer, 0, read);

                    // Increasing the count that keeps track of how much of the file has been downloaded
                    downloadedFileSize += read;

                    // Logging current progress
                    LogX.E("writeFileToDisk -> file download: " + downloadedFileSize + " of " + fileSize);
                }

                // Flushing the output stream
                outputStream.flush();

                // Download has been completed, so send download complete broadcast
                sendDownloadStatusBroadCast(true);

                return true;
            } catch (Exception e) {
                // Error was encountered during file download
                sendDownloadStatusBroadCast(false);
                e.printStackTrace();

                return false;
            } finally {
                // If we still have active stream.. forcefully close these streams
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                // The subscription is disposed here, so a later callback sees isDisposed() and
                // does nothing.
                if (disposable != null)
                    disposable.dispose();
                stopSelf();
            }
        } catch (Exception e) {
            // Error was encountered during file download
            sendDownloadStatusBroadCast(false);
            return false;
        }
    }

    /**
     * Echoes the request's name and flags so receivers can match the result to their request.
     * LocalBroadcastManager delivers it only inside this app's process.
     */
    private void sendDownloadStatusBroadCast(boolean success) {
        LogX.E("sendDownloadStatusBroadCast -> Broadcasting message");

        // Creating the intent and adding information inside the intent so we can deliver this to main activity
        Intent intent = new Intent(DOWNLOAD_STATUS);
        intent.putExtra(DOWNLOAD_SUCCESS, success);
        intent.putExtra(IS_SHARE, isShare);
        intent.putExtra(IS_MY_RECORDING, isMyRecording);
        intent.putExtra(DOWNLOAD_LINK, fileName);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification posted in onCreate.
            stopForeground(true);
        }
    }
}
